// Stand-in for the host (Minecraft): a one-line text input box (the cursor stays at the end).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox {
    private final Font font;
    private int x, y, width;
    private String value = "";
    private boolean focused;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component narration) {
        this.font = font; this.x = x; this.y = y; this.width = width;
    }

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public String getValue() { return value; }
    // A hint shows only while the box is unfocused; the chat's box always has focus, so it is never drawn.
    public void setHint(Component hint) {}
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void insertText(String text) { setValue(value + text); }

    public void setValue(String text) {
        value = text;
        responder.accept(text);
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        g.text(font, value, x, y, 0xFFE0E0E0, true);
        if (focused) g.fill(x + font.width(value), y - 1, x + font.width(value) + 1, y + 10, 0xFFD0D0D0);
    }
}
