// Stand-in for the host (Minecraft): the chat screen: one input line with command suggestions.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    protected EditBox input;
    private CommandSuggestions commandSuggestions;
    private ChatComponent.DisplayMode displayMode = ChatComponent.DisplayMode.FOREGROUND;

    public ChatScreen(String initial, boolean draft) { super(Component.translatable("chat_screen.title")); }

    @Override
    protected void init() {
        input = new EditBox(font, 4, height - 12, width - 4, 12, Component.translatable("chat.editBox"));
        input.setResponder(value -> commandSuggestions.updateCommandInfo());
        addRenderableWidget(input);
        commandSuggestions = new CommandSuggestions(minecraft, input, font);
        setInitialFocus(input);
    }

    @Override
    public void removed() { minecraft.gui.hud.getChat().resetChatScroll(); }

    // Enter sends the line and closes the chat.
    public boolean keyPressed(int key) {
        if (key != 257) return false;
        handleChatInput(input.getValue(), true);
        minecraft.gui.setScreen(null);
        return true;
    }

    // The mod's mixin takes over the wheel and the drawing (chat, input, suggestions) at HEAD; vanilla's bodies are left out.
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) { return false; }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {}

    // Spaces around the line are trimmed; "/" starts a command.
    public void handleChatInput(String message, boolean addToHistory) {
        message = message.trim();
        if (message.isEmpty()) return;
        if (addToHistory) minecraft.gui.hud.getChat().addRecentChat(message);
        if (message.startsWith("/")) minecraft.player.connection.sendCommand(message.substring(1));
        else minecraft.player.connection.sendChat(message);
    }
}
