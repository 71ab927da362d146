// Stand-in for the host (Minecraft): the in-game GUI: the open screen, the HUD layers, toasts and chat listener.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.chat.ChatListener;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

public class Gui {
    private final Minecraft minecraft;
    public final Hud hud;
    private final ToastManager toastManager = new ToastManager();
    private final ChatListener chatListener = new ChatListener();
    private final ForgeLayeredDraw layers = new ForgeLayeredDraw();
    private Screen screen;

    // The vanilla layers, then mods add or replace theirs once.
    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        hud = new Hud(minecraft);
        layers.add(ForgeLayeredDraw.HOTBAR_AND_DECOS, new ForgeLayeredDraw()
                .add(ForgeLayeredDraw.HOTBAR, hud::extractHotbar)
                .add(ForgeLayeredDraw.BACKGROUND, hud::extractExperienceBarBackground)
                .add(ForgeLayeredDraw.EXPERIENCE_LEVEL, hud::extractExperienceLevel)
                .add(ForgeLayeredDraw.CONTEXTUAL_INFO, hud::extractExperienceBar)
                .add(ForgeLayeredDraw.HEALTH_BAR, hud::extractPlayerHealth)
                // The stand-in has no vehicles, and its items carry no names to show on selection.
                .add(ForgeLayeredDraw.VEHICLE_HEALTH, (g, d) -> {})
                .add(ForgeLayeredDraw.SELECTED_ITEM_NAME, (g, d) -> {}));
        layers.add(ForgeLayeredDraw.CHAT, hud::extractChat);
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(layers));
    }

    public Screen screen() { return screen; }
    // No loading overlay: the stand-in loads no resource packs.
    public Object overlay() { return null; }
    public ToastManager toastManager() { return toastManager; }
    public ChatListener chatListener() { return chatListener; }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }

    public void extractLayers(GuiGraphicsExtractor g, DeltaTracker delta) { layers.extract(g, delta); }

    public void tick() { hud.tick(); }
}
