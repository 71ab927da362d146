// Stand-in for the host (Minecraft): the vanilla HUD drawings (plain shapes) and the chat it shows.
package net.minecraft.client.gui;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Hud {
    private final Minecraft minecraft;
    private final ChatComponent chat;
    private int guiTicks;

    Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
        chat = new ChatComponent(minecraft);
    }

    public ChatComponent getChat() { return chat; }
    public int getGuiTicks() { return guiTicks; }

    void tick() { guiTicks++; }

    private LocalPlayer player() { return minecraft.player; }

    void extractHotbar(GuiGraphicsExtractor g, DeltaTracker delta) {
        int x = g.guiWidth() / 2 - 91, y = g.guiHeight() - 22;
        g.fill(x, y, x + 182, y + 22, 0xB0303030);
        for (int i = 0; i < 9; i++) {
            int sx = x + 1 + i * 20;
            g.outline(sx, y + 1, 20, 20, 0xFF8B8B8B);
            // No item models: a square tinted from the item id.
            ItemStack stack = player().getInventory().getItem(i);
            if (!stack.isEmpty()) g.fill(sx + 2, y + 3, sx + 18, y + 19, 0xFF000000 | stack.getItem().toString().hashCode() & 0x7F7F7F);
        }
        g.outline(x + player().getInventory().getSelectedSlot() * 20, y, 22, 22, 0xFFFFFFFF);
    }

    void extractExperienceBarBackground(GuiGraphicsExtractor g, DeltaTracker delta) {
        g.fill(g.guiWidth() / 2 - 91, g.guiHeight() - 29, g.guiWidth() / 2 + 91, g.guiHeight() - 24, 0xFF1E1E1E);
    }

    void extractExperienceBar(GuiGraphicsExtractor g, DeltaTracker delta) {
        int x = g.guiWidth() / 2 - 91;
        g.fill(x + 1, g.guiHeight() - 28, x + 1 + (int) (player().experienceProgress * 180), g.guiHeight() - 25, 0xFF80FF20);
    }

    void extractExperienceLevel(GuiGraphicsExtractor g, DeltaTracker delta) {
        if (player().experienceLevel > 0) g.centeredText(minecraft.font, "" + player().experienceLevel, g.guiWidth() / 2, g.guiHeight() - 35, 0xFF80FF20);
    }

    // Hearts and absorption, armor above them, food on the right; ten icons each, two points per icon.
    void extractPlayerHealth(GuiGraphicsExtractor g, DeltaTracker delta) {
        if (!minecraft.gameMode.canHurtPlayer()) return;
        LocalPlayer p = player();
        int left = g.guiWidth() / 2 - 91, right = g.guiWidth() / 2 + 91, y = g.guiHeight() - 39;
        icons(g, left, y, 8, (int) Math.ceil(p.getHealth() / p.getMaxHealth() * 20), 0xFFD82B2B);
        int top = y - 10;
        if (p.getAbsorptionAmount() > 0) icons(g, left, top, 8, (int) Math.ceil(Math.min(20, p.getAbsorptionAmount())), 0xFFE8C53A);
        if (p.getAbsorptionAmount() > 0) top -= 10;
        if (p.getArmorValue() > 0) icons(g, left, top, 8, Math.min(20, p.getArmorValue()), 0xFFC6C6C6);
        icons(g, right - 9, y, -8, p.getFoodData().getFoodLevel(), 0xFFB0703A);
    }

    private static void icons(GuiGraphicsExtractor g, int x, int y, int step, int points, int color) {
        for (int i = 0; i < 10; i++, x += step) {
            g.fill(x, y, x + 9, y + 9, 0xFF000000);
            int filled = Math.clamp(points - 2L * i, 0, 2);
            int from = step < 0 && filled == 1 ? x + 5 : x + 1;
            if (filled > 0) g.fill(from, y + 1, from + (filled == 2 ? 7 : 3), y + 8, color);
        }
    }

    // Bubbles show while air runs low under water; the stand-in world has no water, so air stays full and none show.
    public void extractAirBubbles(GuiGraphicsExtractor g, Player player, int vehicleHearts, int y, int x) {}

    // The chat screen draws the chat in front itself; otherwise recent lines show and fade.
    void extractChat(GuiGraphicsExtractor g, DeltaTracker delta) {
        if (!(minecraft.gui.screen() instanceof ChatScreen)) chat.extractRenderState(g, minecraft.font, guiTicks, -1, -1, ChatComponent.DisplayMode.BACKGROUND, false);
    }
}
