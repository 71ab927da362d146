// Stand-in for the host (Minecraft): the toasts shown at the top right of the screen.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class ToastManager {
    private final List<Component> toasts = new ArrayList<>();

    /**
     * Titles stay until removed; Minecraft's toasts hide themselves once their display time ends.
     */
    public void addToast(Component title) { toasts.add(title); }
    public void remove(Component title) { toasts.remove(title); }
    public void clear() { toasts.clear(); }

    public void extractRenderState(GuiGraphicsExtractor g, Font font) {
        for (int i = 0; i < toasts.size(); i++) {
            int x = g.guiWidth() - 160, y = i * 32;
            g.fill(x, y, x + 160, y + 32, 0xE0202020);
            g.outline(x, y, 160, 32, 0xFF808080);
            g.text(font, toasts.get(i), x + 8, y + 12, 0xFFFFFF00);
        }
    }
}
