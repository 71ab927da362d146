// Stand-in for the host (Minecraft): the title screen, a plain screen with the game's name.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.literal("Minecraft")); }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        g.fill(0, 0, width, height, 0xFF2B3A4A);
        g.text(font, title, (width - font.width(title)) / 2, height / 3, 0xFFFFFFFF);
        super.extractRenderState(g, mouseX, mouseY, partial);
    }
}
