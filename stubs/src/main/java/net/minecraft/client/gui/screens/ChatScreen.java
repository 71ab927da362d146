// Stand-in for the host (Minecraft): the chat screen: one input line with command suggestions, the chat in front.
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
    private final String initial;

    public ChatScreen(String initial, boolean draft) {
        super(Component.translatable("chat_screen.title"));
        this.initial = initial;
    }

    @Override
    protected void init() {
        input = new EditBox(font, 4, height - 12, width - 4, 12, Component.translatable("chat.editBox"));
        input.setMaxLength(256);
        input.setBordered(false);
        input.setValue(initial);
        input.setResponder(value -> commandSuggestions.updateCommandInfo());
        addRenderableWidget(input);
        commandSuggestions = new CommandSuggestions(minecraft, input, font);
        commandSuggestions.updateCommandInfo();
        setInitialFocus(input);
    }

    // The typed text survives a resize.
    @Override
    public void resize(int width, int height) {
        String value = input.getValue();
        super.resize(width, height);
        input.setValue(value);
    }

    @Override
    public void removed() { minecraft.gui.hud.getChat().resetChatScroll(); }

    @Override
    public boolean keyPressed(int key) {
        if (key != 257 && key != 335) return super.keyPressed(key);
        // Enter sends the line and closes the chat.
        handleChatInput(input.getValue(), true);
        if (minecraft.gui.screen() == this) minecraft.gui.setScreen(null);
        return true;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        vertical = Math.clamp(vertical, -1, 1);
        if (commandSuggestions.mouseScrolled(vertical)) return true;
        minecraft.gui.hud.getChat().scrollChat((int) (minecraft.hasShiftDown() ? vertical : vertical * 7));
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        minecraft.gui.hud.getChat().extractRenderState(g, font, minecraft.gui.hud.getGuiTicks(), mouseX, mouseY, displayMode, minecraft.hasShiftDown());
        g.fill(2, height - 14, width - 2, height - 2, 0x80000000);
        super.extractRenderState(g, mouseX, mouseY, partial);
        commandSuggestions.extractRenderState(g, mouseX, mouseY);
    }

    // Spaces are trimmed and collapsed; "/" starts a command.
    public void handleChatInput(String message, boolean addToHistory) {
        message = message.trim().replaceAll("\\s+", " ");
        if (message.isEmpty()) return;
        if (addToHistory) minecraft.gui.hud.getChat().addRecentChat(message);
        if (message.startsWith("/")) minecraft.player.connection.sendCommand(message.substring(1));
        else minecraft.player.connection.sendChat(message);
    }
}
