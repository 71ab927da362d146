// Stand-in for the host (Minecraft): runs every registered test function on one server and reports each.
package net.minecraft.gametest.framework;

import java.nio.file.Path;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class GameTestRunner {
    public static int runAll() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of("gametest-world"), new LevelSettings("gametest", GameType.SURVIVAL,
                new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), true, WorldDataConfiguration.DEFAULT));
        int failed = 0;
        for (Map.Entry<Identifier, Consumer<GameTestHelper>> test : Registries.TEST_FUNCTION.entries().entrySet()) {
            GameTestHelper helper = new GameTestHelper(server.overworld());
            String failure = "did not succeed";
            try {
                test.getValue().accept(helper);
                // Each test gets just this one server tick, whereas Minecraft's runner keeps
                // ticking until the test succeeds or times out.
                server.tickServer();
                if (helper.succeeded) failure = null;
            } catch (Throwable e) {
                failure = e instanceof GameTestAssertException ? e.getMessage() : e.toString();
            }
            if (failure != null) failed++;
            System.out.println(test.getKey() + (failure == null ? " passed" : " FAILED: " + failure));
        }
        System.out.println(Registries.TEST_FUNCTION.entries().size() - failed + " passed, " + failed + " failed");
        server.stop();
        return failed;
    }
}
