/*
 * Runs the client harness with the chat pass enabled and passes only if its final closed, faded
 * chat picture is written.
 */
package pl.solsanex.infinitehud.client;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ChatVerificationTest {
    @Test
    @Timeout(120)
    void harnessRunsToItsEnd() throws Exception {
        Client.verify("chat-closed-faded-1.5.1.png", "infinitehud.verifyClient", "infinitehud.verifyChatClient");
    }
}
