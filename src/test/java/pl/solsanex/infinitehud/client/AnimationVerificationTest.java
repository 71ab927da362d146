package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class AnimationVerificationTest {
    @Test
    @Timeout(120)
    void harnessRunsToItsEnd() throws Exception {
        Files.deleteIfExists(Path.of("../art/animation-frames/039.png"));
        System.setProperty("infinitehud.verifyClient", "true");
        System.setProperty("infinitehud.verifyAnimation", "true");
        Main.main(new String[0]);
        assertTrue(Files.exists(Path.of("../art/animation-frames/039.png")));
    }
}
