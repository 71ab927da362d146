// Stand-in for the host (Minecraft): a GUI screen holding its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<EditBox> children = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        focused = null;
        init();
    }

    protected void init() {}

    public List<EditBox> children() { return children; }

    protected <T extends EditBox> T addRenderableWidget(T widget) { children.add(widget); return widget; }

    protected void setInitialFocus(EditBox widget) { (focused = widget).setFocused(true); }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        for (EditBox child : children) child.extractRenderState(g, mouseX, mouseY, partial);
    }

    /**
     * Any character goes to the focused box and the call always reports it handled; Minecraft's
     * box drops characters not allowed in chat and stops at its length limit.
     */
    public boolean charTyped(char c) {
        focused.insertText(String.valueOf(c));
        return true;
    }

    public void removed() {}
}
