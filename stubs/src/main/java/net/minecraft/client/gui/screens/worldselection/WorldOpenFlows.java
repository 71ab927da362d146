// Stand-in for the host (Minecraft): creating a new singleplayer world and joining it.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Path;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) { this.minecraft = minecraft; }

    // The stand-in server builds the overworld alone, so the dimensions and generation options are not consulted.
    public void createFreshLevel(String levelId, LevelSettings settings, WorldOptions options, Function<Object, ?> dimensions, Screen parent) {
        minecraft.doWorldLoad(new MinecraftServer(Path.of("saves", levelId), settings));
    }
}
