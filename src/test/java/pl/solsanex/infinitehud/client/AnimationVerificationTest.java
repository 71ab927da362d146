package pl.solsanex.infinitehud.client;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class AnimationVerificationTest {
    @Test
    @Timeout(120)
    void harnessRunsToItsEnd() throws Exception {
        Client.verify("animation-frames/039.png", "infinitehud.verifyClient", "infinitehud.verifyAnimation");
    }
}
