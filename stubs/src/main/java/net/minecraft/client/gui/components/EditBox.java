// Stand-in for the host (Minecraft): a one-line text input box (the cursor stays at the end).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox {
    private final Font font;
    private int x, y, width, height, maxLength = 32;
    private String value = "";
    private Component hint;
    private boolean focused, bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component narration) {
        this.font = font; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public String getValue() { return value; }
    public void setHint(Component hint) { this.hint = hint; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; setValue(value); }
    public void insertText(String text) { setValue(value + text); }

    public void setValue(String text) {
        text = text.substring(0, Math.min(text.length(), maxLength));
        boolean changed = !text.equals(value);
        value = text;
        if (changed && responder != null) responder.accept(text);
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        int tx = x, ty = y, fit = width / 6;
        if (bordered) {
            g.fill(x, y, x + width, y + height, focused ? -1 : 0xFFA0A0A0);
            g.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
            tx += 4; ty += (height - 8) / 2; fit -= 1;
        }
        String shown = value.substring(Math.max(0, value.length() - Math.max(1, fit)));
        if (value.isEmpty() && hint != null && !focused) g.text(font, hint, tx, ty, 0xFF707070);
        else g.text(font, shown, tx, ty, 0xFFE0E0E0, true);
        if (focused) g.fill(tx + font.width(shown), ty - 1, tx + font.width(shown) + 1, ty + 10, 0xFFD0D0D0);
    }
}
