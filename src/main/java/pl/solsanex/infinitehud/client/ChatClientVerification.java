/*
 * Drives a scripted chat session with one call per client tick. Tick 0 saves options and seeds
 * history, and later fixed ticks scroll, type, resize and delete, checking ChatUi layout and
 * behaviour with require and saving screenshots. Any failed check throws IllegalStateException.
 * From tick 225 it waits for a message sent through the server to fade, then restores the pause
 * option and stops the client.
 */
package pl.solsanex.infinitehud.client;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

import pl.solsanex.infinitehud.Config;
import pl.solsanex.infinitehud.mixin.ChatHistoryAccess;

/** Client-side chat verification, driven tick by tick; captures screenshots and stops the client when done. */
public final class ChatClientVerification {
	/**
	 * Sent through the chat screen at tick 0; tick 25 checks it in history with an avatar and in
	 * the sent-message list.
	 */
	private static final String NETWORK = "Wiadomość przez serwer @Dev";
	/**
	 * Sent with chat closed at tick 66; its arrival and fade are checked from tick 85 on.
	 */
	private static final String PASSIVE = "Nowa wiadomość przy zamkniętym czacie!";
	private static final ClickEvent LINK = new ClickEvent.OpenUrl(URI.create("https://example.com"));
	/**
	 * Attached to one sample so that tick 66 can delete that message by signature.
	 */
	private static final MessageSignature SIGNATURE = new MessageSignature(new byte[256]);

	/**
	 * Saved at tick 0; the scale is restored at tick 55 and the pause option at the end.
	 */
	private static int originalScale;
	private static boolean originalPauseOnLostFocus;

	private static void require(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	private static List<GuiMessage> messages(Minecraft mc) {
		return ((ChatHistoryAccess) mc.gui.hud.getChat()).infinitehud$messages();
	}

	/**
	 * Builds a player line in vanilla form with a rank tag, registers it with ChatUi under the
	 * local player and adds it straight to chat without the network.
	 */
	private static void sample(Minecraft mc, Component body, MessageSignature signature) {
		MutableComponent visible = Component.translatable(
				"chat.type.text",
				Component.literal("[VIP] " + mc.player.getGameProfile().name()),
				body);
		ChatUi.remember(visible, mc.player.getUUID());
		mc.gui.hud.getChat().addPlayerMessage(visible, signature, GuiMessageTag.chatNotSecure());
	}

	public static void tick(Minecraft mc, int tick) {
		ChatComponent chat = mc.gui.hud.getChat();
		// Keeps the chat screen open from tick 1 to 65, because the input, suggestion and layout
		// checks read it; tick 66 closes it on purpose.
		if (tick > 0 && tick < 66 && !(mc.gui.screen() instanceof ChatScreen)) {
			mc.gui.setScreen(new ChatScreen("", false));
		}

		if (tick == 0) {
			originalScale = mc.options.guiScale().get();
			originalPauseOnLostFocus = mc.options.pauseOnLostFocus;
			// Lets the client keep ticking when its window loses focus.
			mc.options.pauseOnLostFocus = false;
			chat.clearMessages(false);

			// Twelve long lines overfill the compact history, so scrolling has somewhere to go.
			for (int i = 0; i < 12; i++) {
				sample(mc, Component.literal("Wiadomość " + i + ": test przewijania historii i zawijania dłuższego tekstu."), null);
			}
			sample(mc, Component.literal("@Dev, gotowy na wyprawę?"), null);
			sample(mc, Component.literal("Usuwana wiadomość"), SIGNATURE);
			// The screen is opened first so the next line can send NETWORK through its normal
			// input path.
			mc.gui.setScreen(new ChatScreen("", false));
			((ChatScreen) mc.gui.screen()).handleChatInput(NETWORK, true);
		}

		if (tick == 10) {
			// Scrolls a fractional 3.5 rows; one tick later the rendered offset must lie strictly
			// between 0 and this target, which shows that it eases rather than jumps.
			ChatUi.scroll(chat, 3.5);
		}
		if (tick == 11) {
			require(
					ChatUi.displayedScrollOffset() > 0.0
							&& ChatUi.displayedScrollOffset() < ChatUi.scrollOffset(),
					"Rendered scroll must animate towards its fractional target");
			capture(mc, "chat-smooth-scroll-1.5.1.png");
		}
		if (tick == 20) {
			chat.resetChatScroll();
		}

		if (tick == 25) {
			require(messages(mc).stream().anyMatch(m -> m.content().getString().contains(NETWORK) && ChatUi.hasAvatar(m)), "Real server chat must retain sender head metadata");
			require(messages(mc).stream().filter(ChatUi::hasAvatar).noneMatch(m -> ChatUi.presentation(m).getString().startsWith("[VIP]")), "No rank prefix in player presentation");
			require(chat.getRecentChat().contains(NETWORK), "Native sent-message history must work");
			ChatScreen screen = (ChatScreen) mc.gui.screen();
			EditBox input = ((ChatInputAccess) screen).infinitehud$input();
			ChatUi.Layout l = ChatUi.layout(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
			require(input.getY() == l.inputY() && input.getX() == l.inputX(), "Input must align with framed chat");
			require(screen.children().size() == 1, "No settings or channel buttons should be added");
			require(l.width() <= 240 && l.lines() <= 4, "Default open chat must remain compact");
			// The chat bottom plus 10 must stay at or above the point 48 pixels, plus the HUD
			// offset, up from the screen bottom.
			require(l.bottom() + 10 <= mc.getWindow().getGuiScaledHeight() - 48 - HudRenderer.offsetY(mc.getWindow().getGuiScaledHeight()), "Chat must stay above HP");
			capture(mc, "chat-open-1.5.1.png");
		}

		if (tick == 28) {
			chat.scrollChat(3);
			require(ChatUi.scrollOffset() > 0.0, "Mouse/page scrolling must reach history");
			chat.resetChatScroll();
			require(ChatUi.scrollOffset() == 0.0, "Closing/reset must return to latest messages");

			sample(mc, Component.literal("Link").withStyle(Style.EMPTY.withClickEvent(LINK)), null);
			ChatUi.Layout l = ChatUi.layout(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
			// Aims 3 pixels past the scaled width of the sender name and separator, into the link
			// body, and 4 pixels below the top of the last history line, where the newest sample
			// sits.
			int x = l.textX() + (int) (mc.font.width(mc.player.getGameProfile().name() + ": ") * l.scale()) + 3;
			int y = l.historyBottom() - l.lineHeight() + 4;
			ActiveTextCollector.ClickableStyleFinder finder = new ActiveTextCollector.ClickableStyleFinder(mc.font, x, y);
			chat.captureClickableText(finder, mc.getWindow().getGuiScaledHeight(), mc.gui.hud.getGuiTicks(), ChatComponent.DisplayMode.FOREGROUND);
			require(finder.result() != null && LINK.equals(finder.result().getClickEvent()), "Link hit testing must match custom chat positions");
		}

		if (tick == 32) {
			((ChatInputAccess) mc.gui.screen()).infinitehud$input().setValue("/gi");
		}
		if (tick == 43) {
			CommandSuggestions suggestions = ((ChatInputAccess) mc.gui.screen()).infinitehud$suggestions();
			// Forces the suggestion list open for the typed "/gi" before checking it.
			suggestions.showSuggestions(false);
			require(suggestions.isVisible(), "Vanilla command completion must remain available");
			capture(mc, "chat-command-suggestions-1.5.1.png");
		}
		if (tick == 47) {
			((ChatInputAccess) mc.gui.screen()).infinitehud$input().setValue("");
			// Scale 1 changes the scaled window size, so tick 55 can check that the input follows
			// the new layout.
			mc.options.guiScale().set(1);
		}
		if (tick == 55) {
			ChatUi.Layout l = ChatUi.layout(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
			require(((ChatInputAccess) mc.gui.screen()).infinitehud$input().getY() == l.inputY(), "Input must follow GUI resize");
			capture(mc, "chat-scale-1-1.5.1.png");
			mc.options.guiScale().set(originalScale);
		}

		if (tick == 66) {
			chat.deleteMessage(SIGNATURE);
			require(messages(mc).stream().noneMatch(m -> m.content().getString().contains("Usuwana wiadomość")), "Native signed-message deletion must remove visible content");

			int offset = Config.OFFSET_Y.get();
			try {
				// Four viewports and three requested offsets give twelve layouts; the finally
				// block restores the configured offset even when a check throws.
				for (int[] viewport : new int[][] {{320, 240}, {427, 240}, {640, 360}, {960, 540}}) {
					for (int requested : new int[] {0, 40, 200}) {
						Config.OFFSET_Y.set(requested);
						ChatUi.Layout l = ChatUi.layout(viewport[0], viewport[1]);
						require(l.top() >= 0 && l.bottom() + 10 <= viewport[1] - 48 - HudRenderer.offsetY(viewport[1]), "Chat must not overlap HP across sizes/offsets");
					}
				}
			} finally {
				Config.OFFSET_Y.set(offset);
			}

			// Closes the chat screen and clears history, so the message sent next arrives with
			// chat closed.
			mc.gui.setScreen(null);
			chat.clearMessages(false);
			mc.player.connection.sendChat(PASSIVE);
		}

		if (tick == 85) {
			require(messages(mc).stream().anyMatch(m -> m.content().getString().contains(PASSIVE) && ChatUi.hasAvatar(m)), "Closed chat must receive real new player messages");
			capture(mc, "chat-closed-new-message-1.5.1.png");
		}
		if (tick == 185) {
			capture(mc, "chat-fading-1.5.1.png");
		}
		// Runs every tick from 225 until the message is at least 140 GUI ticks old, the age at
		// which opacity reaches zero, or until tick 625; past that limit the expiry check fails.
		if (tick >= 225) {
			GuiMessage newest = messages(mc).stream()
					.filter(m -> m.content().getString().contains(PASSIVE))
					.findFirst()
					.orElseThrow();
			int age = mc.gui.hud.getGuiTicks() - newest.addedTime();
			if (age < 140 && tick < 625) {
				return;
			}

			require(ChatText.opacity(age) == 0.0f, "Passive message must expire");
			capture(mc, "chat-closed-faded-1.5.1.png");
			System.out.println(
					"INFINITEHUD_CHAT_CLIENT_PASSED: real server transport, skins, no rank/buttons, "
							+ "history, scroll, links, command suggestions, resize, deletion, fade, HUD clearance");
			mc.options.pauseOnLostFocus = originalPauseOnLostFocus;
			mc.stop();
		}
	}

	/**
	 * Saves the main render target under ../art, relative to the working directory, and creates
	 * folders as needed; try-with-resources closes the image, and any write failure is rethrown
	 * unchecked.
	 */
	private static void capture(Minecraft mc, String name) {
		Screenshot.takeScreenshot(mc.gameRenderer.mainRenderTarget(), img -> {
			try {
				try (img) {
					Path path = Path.of("../art/" + name);
					Files.createDirectories(path.getParent());
					img.writeToFile(path);
					System.out.println("CHAT_CAPTURE: " + name);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
