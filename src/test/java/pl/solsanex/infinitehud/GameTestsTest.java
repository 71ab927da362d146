/*
 * Runs every registered game test and expects runAll to report zero failures. Separately, it calls
 * each registered test function on a fresh server's overworld and checks that the player list ends
 * empty.
 */
package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.GameTestRunner;

import org.junit.jupiter.api.Test;

class GameTestsTest {
    @Test
    void everyRegisteredGameTestPasses() {
        assertEquals(0, GameTestRunner.runAll());
    }

    @Test
    void gameTestsLeaveNoPlayerOnTheServer() {
        var server = Host.server(true);
        // All the tests share one server, so a player left behind by any one of them shows up in
        // the final list.
        for (var test : Registries.TEST_FUNCTION.entries().values()) test.accept(new GameTestHelper(server.overworld()));
        assertEquals(List.of(), server.getPlayerList().getPlayers());
    }
}
