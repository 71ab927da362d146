// Stand-in for the host (Minecraft): the chat history, its wrapped lines, scrolling and the vanilla chat drawing.
package net.minecraft.client.gui.components;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.chat.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2f;

public class ChatComponent {
    public static final Identifier GO_TO_RESTRICTIONS_SCREEN = Identifier.withDefaultNamespace("go_to_restrictions_screen");
    public static final Identifier QUEUE_EXPAND_ID = Identifier.withDefaultNamespace("expand_chat_queue");
    private static final int MAX = 100;
    private final Minecraft minecraft;
    private final List<String> recentChat = new ArrayList<>();
    private final List<GuiMessage> allMessages = new ArrayList<>();
    private final List<GuiMessage.Line> trimmedMessages = new ArrayList<>();
    private Predicate<GuiMessage> visibleMessageFilter;
    private int chatScrollbarPos;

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

    public void extractRenderState(GuiGraphicsExtractor g, Font font, int ticks, int mouseX, int mouseY, DisplayMode mode, boolean insertions) {
        if (minecraft.options.chatVisibility().get() == Options.ChatVisiblity.HIDDEN) return;
        g.pose().pushMatrix();
        g.pose().translate(4, g.guiHeight() - 40).scale((float) getScale());
        int lineHeight = getLineHeight();
        double opacity = minecraft.options.chatOpacity().get() * 0.9 + 0.1, background = minecraft.options.textBackgroundOpacity().get();
        for (int i = 0; i < getLinesPerPage() && i + chatScrollbarPos < trimmedMessages.size(); i++) {
            GuiMessage.Line line = trimmedMessages.get(i + chatScrollbarPos);
            double fade = mode.foreground ? 1 : Math.pow(Math.clamp((1 - (ticks - line.addedTime()) / 200.0) * 10, 0, 1), 2);
            int y = -(i + 1) * lineHeight;
            if (fade * opacity <= 0.01) continue;
            g.fill(-4, y, getWidth() + 4, y + lineHeight, (int) (255 * fade * background) << 24);
            if (line.tag() != null) g.fill(-4, y, -2, y + lineHeight, (int) (255 * fade * opacity) << 24 | line.tag().indicatorColor());
            g.text(font, line.content(), 0, y + (lineHeight - 8) / 2, (int) (255 * fade * opacity) << 24 | 0xFFFFFF);
        }
        g.pose().popMatrix();
    }

    public void captureClickableText(ActiveTextCollector output, int screenHeight, int ticks, DisplayMode mode) {
        if (!mode.foreground) return;
        var parameters = output.defaultParameters();
        Matrix3x2f pose = new Matrix3x2f(parameters.pose()).translate(4, screenHeight - 40).scale((float) getScale());
        for (int i = 0; i < getLinesPerPage() && i + chatScrollbarPos < trimmedMessages.size(); i++) {
            output.accept(TextAlignment.LEFT, 0, -(i + 1) * getLineHeight() + (getLineHeight() - 8) / 2, parameters.withPose(pose), trimmedMessages.get(i + chatScrollbarPos).content());
        }
    }

    public void addMessage(Component content) {
        addMessageToQueue(new GuiMessage(minecraft.gui.hud.getGuiTicks(), content, null, GuiMessageSource.SYSTEM, GuiMessageTag.system()));
    }

    public void addPlayerMessage(Component content, MessageSignature signature, GuiMessageTag tag) {
        addMessageToQueue(new GuiMessage(minecraft.gui.hud.getGuiTicks(), content, signature, GuiMessageSource.PLAYER, tag));
    }

    private void addMessageToQueue(GuiMessage message) {
        allMessages.addFirst(message);
        while (allMessages.size() > MAX) allMessages.removeLast();
        if (visibleMessageFilter.test(message)) addMessageToDisplayQueue(message);
    }

    private void addMessageToDisplayQueue(GuiMessage message) {
        List<FormattedCharSequence> lines = minecraft.font.split(message.content(), (int) Math.floor(getWidth() / getScale()));
        // A scrolled-up view moves along, so the lines on screen stay put.
        if (chatScrollbarPos > 0 && isChatFocused()) scrollChat(lines.size());
        for (int i = 0; i < lines.size(); i++) trimmedMessages.addFirst(new GuiMessage.Line(message.addedTime(), lines.get(i), message.tag(), i == lines.size() - 1));
        while (trimmedMessages.size() > MAX) trimmedMessages.removeLast();
    }

    public void refreshTrimmedMessages() {
        trimmedMessages.clear();
        for (GuiMessage message : allMessages.reversed()) if (visibleMessageFilter.test(message)) addMessageToDisplayQueue(message);
    }

    public void clearMessages(boolean clearHistory) {
        trimmedMessages.clear();
        allMessages.clear();
        if (clearHistory) recentChat.clear();
    }

    public void scrollChat(int amount) {
        chatScrollbarPos = Math.max(0, Math.min(chatScrollbarPos + amount, trimmedMessages.size() - getLinesPerPage()));
    }

    public void resetChatScroll() { chatScrollbarPos = 0; }

    public int getLinesPerPage() { return getHeight() / getLineHeight(); }

    private int getLineHeight() { return (int) (9 * (minecraft.options.chatLineSpacing().get() + 1)); }

    public void deleteMessage(MessageSignature signature) {
        if (allMessages.removeIf(m -> signature.equals(m.signature()))) refreshTrimmedMessages();
    }

    public List<String> getRecentChat() { return recentChat; }

    public void addRecentChat(String message) {
        if (!recentChat.isEmpty() && recentChat.getLast().equals(message)) return;
        if (recentChat.size() >= MAX) recentChat.removeFirst();
        recentChat.add(message);
    }

    public double getScale() { return minecraft.options.chatScale().get(); }

    public int getWidth() { return (int) Math.floor(minecraft.options.chatWidth().get() * 280 + 40); }

    public int getHeight() {
        return (int) Math.floor((isChatFocused() ? minecraft.options.chatHeightFocused() : minecraft.options.chatHeightUnfocused()).get() * 160 + 20);
    }

    private boolean isChatFocused() { return minecraft.gui.screen() instanceof ChatScreen; }
}
