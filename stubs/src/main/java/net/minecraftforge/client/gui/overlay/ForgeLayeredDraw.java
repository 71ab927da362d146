// Stand-in for the host (Forge): a tree of named HUD layers drawn in order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class ForgeLayeredDraw {
    public static final Identifier HOTBAR_AND_DECOS = id("hotbar_and_decos"), HOTBAR = id("hotbar"), BACKGROUND = id("background"),
            CONTEXTUAL_INFO = id("contextual_info"), HEALTH_BAR = id("health_bar"), VEHICLE_HEALTH = id("vehicle_health"), EXPERIENCE_LEVEL = id("experience_level"),
            SELECTED_ITEM_NAME = id("selected_item_name"), CHAT = id("chat");
    private final Map<Identifier, Layer> layers = new LinkedHashMap<>();
    private final Map<Identifier, ForgeLayeredDraw> children = new LinkedHashMap<>();

    @FunctionalInterface
    public interface Layer {
        void extract(GuiGraphicsExtractor graphics, DeltaTracker delta);
    }

    private static Identifier id(String path) { return Identifier.withDefaultNamespace(path); }

    public ForgeLayeredDraw add(Identifier id, Layer layer) { layers.put(id, layer); return this; }

    public ForgeLayeredDraw add(Identifier id, ForgeLayeredDraw child) { children.put(id, child); return add(id, child::extract); }

    public Layer getLayer(Identifier id) { return layers.get(id); }

    public ForgeLayeredDraw getChild(Identifier id) { return children.get(id); }

    public void replace(Identifier parent, Identifier id, Layer layer) {
        getChild(parent).layers.replace(id, layer);
    }

    public void extract(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        for (Layer layer : layers.values()) layer.extract(graphics, delta);
    }
}
