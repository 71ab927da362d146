package pl.solsanex.infinitehud.client;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;

/** Accessor for the chat screen's input box and its command suggestions. */
public interface ChatInputAccess {
	/**
	 * Implemented on the chat screen, since callers cast the current screen to it.
	 */
	EditBox infinitehud$input();

	CommandSuggestions infinitehud$suggestions();
}
