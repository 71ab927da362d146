package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.gametest.framework.GameTestRunner;

import org.junit.jupiter.api.Test;

class GameTestsTest {
    @Test
    void everyRegisteredGameTestPasses() {
        assertEquals(0, GameTestRunner.runAll());
    }
}
