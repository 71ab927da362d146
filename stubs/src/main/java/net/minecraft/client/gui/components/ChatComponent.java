// Stand-in for the host (Minecraft): the chat history, the sent-message history and the chat's size.
package net.minecraft.client.gui.components;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.chat.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;

public class ChatComponent {
    public static final Identifier GO_TO_RESTRICTIONS_SCREEN = Identifier.withDefaultNamespace("go_to_restrictions_screen");
    public static final Identifier QUEUE_EXPAND_ID = Identifier.withDefaultNamespace("expand_chat_queue");
    private final Minecraft minecraft;
    private final List<String> recentChat = new ArrayList<>();
    private final List<GuiMessage> allMessages = new ArrayList<>();
    private Predicate<GuiMessage> visibleMessageFilter;

    public enum DisplayMode {
        FOREGROUND(true), BACKGROUND(false);

        public final boolean foreground, showRestrictedPrompt;

        DisplayMode(boolean foreground) { this.foreground = foreground; showRestrictedPrompt = false; }
    }

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
        // The chat visibility option: SYSTEM keeps only system lines, HIDDEN none.
        visibleMessageFilter = m -> switch (minecraft.options.chatVisibility().get()) {
            case FULL -> true;
            case SYSTEM -> m.source() == GuiMessageSource.SYSTEM;
            case HIDDEN -> false;
        };
    }

    // The mod's mixin takes over the drawing, the click regions, the scrolling and the page size at HEAD, and draws
    // the chat from allMessages; vanilla's wrapped lines, scroll position and drawing are left out.
    public void extractRenderState(GuiGraphicsExtractor g, Font font, int ticks, int mouseX, int mouseY, DisplayMode mode, boolean insertions) {}

    public void captureClickableText(ActiveTextCollector output, int screenHeight, int ticks, DisplayMode mode) {}

    public void scrollChat(int amount) {}

    public void resetChatScroll() {}

    public void refreshTrimmedMessages() {}

    public int getLinesPerPage() { return (int) (getHeight() / (9 * (minecraft.options.chatLineSpacing().get() + 1))); }

    public void addMessage(Component content) {
        addMessageToQueue(new GuiMessage(minecraft.gui.hud.getGuiTicks(), content, null, GuiMessageSource.SYSTEM, GuiMessageTag.system()));
    }

    public void addPlayerMessage(Component content, MessageSignature signature, GuiMessageTag tag) {
        addMessageToQueue(new GuiMessage(minecraft.gui.hud.getGuiTicks(), content, signature, GuiMessageSource.PLAYER, tag));
    }

    /**
     * Messages pile up here without bound; Minecraft's chat drops the oldest once it holds more
     * than 100.
     */
    private void addMessageToQueue(GuiMessage message) { allMessages.addFirst(message); }

    public void clearMessages(boolean clearHistory) {
        allMessages.clear();
        if (clearHistory) recentChat.clear();
    }

    public void deleteMessage(MessageSignature signature) {
        if (allMessages.removeIf(m -> signature.equals(m.signature()))) refreshTrimmedMessages();
    }

    public List<String> getRecentChat() { return recentChat; }

    /**
     * Every line is kept, repeats included; Minecraft skips a line equal to the last one sent and
     * keeps at most 100.
     */
    public void addRecentChat(String message) { recentChat.add(message); }

    public double getScale() { return minecraft.options.chatScale().get(); }

    public int getWidth() { return (int) Math.floor(minecraft.options.chatWidth().get() * 280 + 40); }

    public int getHeight() {
        return (int) Math.floor((minecraft.gui.screen() instanceof ChatScreen ? minecraft.options.chatHeightFocused() : minecraft.options.chatHeightUnfocused()).get() * 160 + 20);
    }
}
