// Stand-in for the host (Minecraft): the normal preset's dimensions (the stand-in server builds the overworld only).
package net.minecraft.world.level.levelgen.presets;

import java.util.List;
import net.minecraft.resources.Identifier;

public final class WorldPresets {
    public static List<Identifier> createNormalWorldDimensions(Object registries) { return List.of(Identifier.withDefaultNamespace("overworld")); }
}
