// Stand-in for the host (Minecraft): the client start.
// Without -Dinfinitehud.verifyClient it plays the example: a fresh survival world with commands, each line of
// standard input typed into chat with Enter, three seconds of play, one screenshot (../art/example.png).
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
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
        int name = Arrays.asList(args).indexOf("--username");
        Minecraft minecraft = new Minecraft(name >= 0 && name + 1 < args.length ? args[name + 1] : "Dev");
        minecraft.gui.setScreen(new TitleScreen());
        if (!Boolean.getBoolean("infinitehud.verifyClient")) example(minecraft);
        minecraft.run();
    }

    private static void example(Minecraft minecraft) {
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (Exception ignored) {
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        int[] left = {-1};
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> {
            if (minecraft.player == null) {
                if (minecraft.gui.screen() instanceof TitleScreen) minecraft.createWorldOpenFlows().createFreshLevel("example-" + System.currentTimeMillis(),
                        new LevelSettings("Example", GameType.SURVIVAL, new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), true, WorldDataConfiguration.DEFAULT),
                        new WorldOptions(System.nanoTime(), true, false), WorldPresets::createNormalWorldDimensions, minecraft.gui.screen());
                return;
            }
            // One line per tick, typed key by key into a newly opened chat and sent with Enter; then three seconds of play.
            if (left[0] < 0) {
                Optional<String> line = lines.poll();
                if (line != null && line.isPresent()) {
                    Screen chat = new ChatScreen("", false);
                    minecraft.gui.setScreen(chat);
                    for (char c : line.get().toCharArray()) chat.charTyped(c);
                    chat.keyPressed(257);
                } else if (line != null) left[0] = 60;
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
