package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.NavigableMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/** Starts the client as the client start does, creates a fresh survival world, runs each step on its tick after joining, then stops. */
final class Client {
    static void play(NavigableMap<Integer, Consumer<Minecraft>> steps) throws InterruptedException {
        ModLoader.load(Dist.CLIENT);
        Minecraft mc = new Minecraft("Dev");
        mc.gui.setScreen(new TitleScreen());
        int[] tick = {0};
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> {
            if (mc.player == null) {
                mc.createWorldOpenFlows().createFreshLevel("test-" + System.nanoTime(), new LevelSettings("Test", GameType.SURVIVAL,
                        new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), true, WorldDataConfiguration.DEFAULT),
                        new WorldOptions(0L, false, false), WorldPresets::createNormalWorldDimensions, mc.gui.screen());
                return;
            }
            var step = steps.get(tick[0]++);
            if (step != null) step.accept(mc);
            if (tick[0] > steps.lastKey()) mc.stop();
        });
        mc.run();
    }

    static ServerPlayer serverPlayer(Minecraft mc) {
        return mc.getSingleplayerServer().getPlayerList().getPlayers().getFirst();
    }

    /** The colour of the last drawn frame at a GUI position. */
    static int pixel(Minecraft mc, int x, int y) {
        int scale = mc.getWindow().getGuiScale();
        return mc.gameRenderer.mainRenderTarget().image.getRGB(x * scale, y * scale) & 0xFFFFFF;
    }

    /** Runs the client start with the harness's properties set to true and checks that its last picture was written. */
    static void verify(String lastPicture, String... properties) throws Exception {
        Path picture = Path.of("../art/" + lastPicture);
        Files.deleteIfExists(picture);
        for (String property : properties) System.setProperty(property, "true");
        Main.main(new String[0]);
        assertTrue(Files.exists(picture));
    }
}
