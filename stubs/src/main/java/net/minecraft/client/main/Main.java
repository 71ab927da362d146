// Stand-in for the host (Minecraft): the client start.
// Without -Dinfinitehud.verifyClient it plays the example: a fresh survival world with commands, each line of
// standard input typed into chat with Enter, three seconds of play, one screenshot (../art/example.png).
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = new Minecraft("Dev");
        minecraft.gui.setScreen(new TitleScreen());
        if (!Boolean.getBoolean("infinitehud.verifyClient")) example(minecraft);
        minecraft.run();
    }

    private static void example(Minecraft minecraft) {
        Queue<String> lines = new ArrayDeque<>(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().toList());
        int[] left = {-1};
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> {
            if (minecraft.player == null) {
                minecraft.createWorldOpenFlows().createFreshLevel("example-" + System.currentTimeMillis(),
                        new LevelSettings("Example", GameType.SURVIVAL, new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), true, WorldDataConfiguration.DEFAULT),
                        new WorldOptions(System.nanoTime(), true, false), WorldPresets::createNormalWorldDimensions, minecraft.gui.screen());
                return;
            }
            // One line per tick, typed key by key into a newly opened chat and sent with Enter; then three seconds of play.
            if (left[0] < 0) {
                String line = lines.poll();
                if (line != null) {
                    ChatScreen chat = new ChatScreen("", false);
                    minecraft.gui.setScreen(chat);
                    for (char c : line.toCharArray()) chat.charTyped(c);
                    chat.keyPressed(257);
                } else left[0] = 60;
            } else if (left[0]-- == 0) {
                Screenshot.takeScreenshot(minecraft.gameRenderer.mainRenderTarget(), image -> {
                    try (image) {
                        Path path = Path.of("../art/example.png");
                        Files.createDirectories(path.getParent());
                        image.writeToFile(path);
                        System.out.println("Screenshot: " + path.toAbsolutePath().normalize());
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                });
                minecraft.stop();
            }
        });
    }
}
