/*
 * Runs the client harness's default verification pass and passes if it writes the poison-recovered
 * gameplay picture.
 */
package pl.solsanex.infinitehud.client;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class HudVerificationTest {
    @Test
    @Timeout(120)
    void harnessRunsToItsEnd() throws Exception {
        Client.verify("gameplay-poison-recovered-1.5.3.png", "infinitehud.verifyClient");
    }
}
