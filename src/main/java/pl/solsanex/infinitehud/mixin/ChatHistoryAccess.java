/*
 * Exposes two private ChatComponent fields, the full message list and the visible-message filter,
 * as interface methods that Mixin implements on the chat component at runtime.
 */
package pl.solsanex.infinitehud.mixin;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ChatComponent.class, remap = false)
public interface ChatHistoryAccess {
    @Accessor("allMessages")
    List<GuiMessage> infinitehud$messages();

    @Accessor("visibleMessageFilter")
    Predicate<GuiMessage> infinitehud$filter();
}
