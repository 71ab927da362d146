// Stand-in for the host (Minecraft): a world's data packs and features (only the default here).
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
