/*
 * Passes each client chat message and its sender to ChatUi.remember, the same call the
 * verification's locally added samples use.
 */
package pl.solsanex.infinitehud.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.infinitehud.InfiniteHud;

@Mod.EventBusSubscriber(modid = InfiniteHud.ID, value = Dist.CLIENT)
public final class ChatEvents {
	@SubscribeEvent
	public static void received(ClientChatReceivedEvent e) {
		ChatUi.remember(e.getMessage(), e.getSender());
	}
}
