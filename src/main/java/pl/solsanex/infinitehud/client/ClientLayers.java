/*
 * Reworks the vanilla hotbar-group HUD layers while HudRenderer is active: the health layer draws
 * the custom HUD plus air bubbles, the experience level is hidden, and four other layers are
 * shifted upward. Each wrapper captures the original layer before replacing it and delegates to
 * that original when the custom HUD is inactive.
 */
package pl.solsanex.infinitehud.client;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.infinitehud.InfiniteHud;

@Mod.EventBusSubscriber(modid = InfiniteHud.ID, value = Dist.CLIENT)
public final class ClientLayers {
    @SubscribeEvent
    public static void layers(AddGuiOverlayLayersEvent e) {
        var root = e.getLayeredDraw();
        var cluster = root.getChild(ForgeLayeredDraw.HOTBAR_AND_DECOS);
        // Without the hotbar group, nothing is replaced.
        if (cluster == null) return;

        // Captured before replace so the wrapper can still call the vanilla layer.
        var health = cluster.getLayer(ForgeLayeredDraw.HEALTH_BAR);
        root.replace(ForgeLayeredDraw.HOTBAR_AND_DECOS, ForgeLayeredDraw.HEALTH_BAR, (g, d) -> {
            if (!HudRenderer.active()) { health.extract(g, d); return; }
            HudRenderer.draw(g);
            var m = Minecraft.getInstance();
            // Air bubbles move with the HUD's offset so they stay above it.
            m.gui.hud.extractAirBubbles(g, m.player, 0, g.guiHeight() - 59 - HudRenderer.offsetY(g.guiHeight()), g.guiWidth() / 2 + 91);
        });

        var level = cluster.getLayer(ForgeLayeredDraw.EXPERIENCE_LEVEL);
        root.replace(ForgeLayeredDraw.HOTBAR_AND_DECOS, ForgeLayeredDraw.EXPERIENCE_LEVEL, (g, d) -> {
            if (!HudRenderer.active()) level.extract(g, d);
        });

        for (var id : new Identifier[]{ForgeLayeredDraw.BACKGROUND, ForgeLayeredDraw.CONTEXTUAL_INFO,
                ForgeLayeredDraw.VEHICLE_HEALTH, ForgeLayeredDraw.SELECTED_ITEM_NAME}) {
            var original = cluster.getLayer(id);
            root.replace(ForgeLayeredDraw.HOTBAR_AND_DECOS, id, (g, d) -> {
                if (!HudRenderer.active()) { original.extract(g, d); return; }
                g.pose().pushMatrix();
                // Moves these layers up by 29 plus the HUD offset, so they clear the custom HUD.
                g.pose().translate(0, -29 - HudRenderer.offsetY(g.guiHeight()));
                original.extract(g, d);
                g.pose().popMatrix();
            });
        }
    }
}
