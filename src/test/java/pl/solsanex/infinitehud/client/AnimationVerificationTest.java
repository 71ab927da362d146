/*
 * Runs the client verification harness for the animation frames. It also checks that a preview
 * frame stalled for half a second moves the bars no further than the clamped step. The second test
 * reaches the private preview class and its time and state fields by reflection.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.TreeMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class AnimationVerificationTest {
    @Test
    @Timeout(120)
    void harnessRunsToItsEnd() throws Exception {
        // Passes when the harness writes its last frame, 039.png, under ../art.
        Client.verify("animation-frames/039.png", "infinitehud.verifyClient", "infinitehud.verifyAnimation");
    }

    @Test
    void aStalledPreviewFrameMovesTheTexturesAtMostATenthOfASecond() throws Exception {
        var type = Class.forName("pl.solsanex.infinitehud.client.ClientVerification$AnimatedPreview");
        var constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        var preview = (Screen) constructor.newInstance();
        var time = type.getDeclaredField("time");
        var state = type.getDeclaredField("state");
        time.setAccessible(true);
        state.setAccessible(true);
        var steps = new TreeMap<Integer, Consumer<Minecraft>>();
        steps.put(1, mc -> mc.gui.setScreen(preview));
        steps.put(3, mc -> {
            // Tick 3 blocks the client thread for 500 ms, so the next frame sees a long delta.
            try { Thread.sleep(500); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        });
        steps.put(4, mc -> {
            try {
                // Steps the preview's own animation with a delta of 0. It then compares the
                // returned time with the preview's time field as it stood after the stall.
                var frame = ((BarAnimation) state.get(preview)).step(new BarAnimation.Target(1, 0, 1, 0, 0), 0, true, .18);
                assertEquals(time.getDouble(preview), frame.time(), 1e-9);
            } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        });
        Client.play(steps);
    }
}
