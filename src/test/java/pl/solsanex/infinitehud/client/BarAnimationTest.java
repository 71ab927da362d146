/*
 * Pins down BarAnimation.step through its Target and Frame records. The first step, and any step
 * with animation disabled, copies the target with no glow. Later steps ease exponentially towards
 * the target and light a glow only on the bar that changed. A level change restarts xp from empty,
 * and the frame time is clamped.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BarAnimationTest {
    /**
     * The first argument is health and the fourth is xp progress, as the frame accessors below
     * show. The last argument is the level.
     */
    private static final BarAnimation.Target FULL = new BarAnimation.Target(1, 0, 1, 0.5, 3);

    @Test
    void firstStepAndDisabledStepsSnap() {
        BarAnimation animation = new BarAnimation();
        BarAnimation.Frame first = animation.step(FULL, 0.05, true, 0.18);
        assertEquals(new BarAnimation.Frame(1, 0, 1, 0.5, 0, 0, 0, 0.05), first);
        BarAnimation.Frame disabled = animation.step(new BarAnimation.Target(0.2, 0.1, 0.3, 0.4, 3), 0.05, false, 0.18);
        assertEquals(new BarAnimation.Frame(0.2, 0.1, 0.3, 0.4, 0, 0, 0, 0.05), disabled);
    }

    @Test
    void changesGlowAndEaseTowardsTheTarget() {
        BarAnimation animation = new BarAnimation();
        animation.step(FULL, 0.05, true, 0.1);
        BarAnimation.Frame frame = animation.step(new BarAnimation.Target(0.5, 0, 1, 0.5, 3), 0.05, true, 0.1);
        // With delta 0.05 and time constant 0.1 the exponent is -0.5, so health moves 1 - e^-0.5,
        // about 39%, from 1 towards 0.5 and ends near 0.803.
        assertEquals(1 - 0.5 * -Math.expm1(-0.5), frame.health(), 1e-12);
        // The health glow decays as exp(-delta/0.24), so after one 0.05 step it is about 0.812.
        assertEquals(Math.exp(-0.05 / 0.24), frame.healthGlow(), 1e-12);
        assertEquals(0, frame.manaGlow());
        assertEquals(0, frame.xpGlow());
    }

    @Test
    void levelChangeRefillsXpFromEmpty() {
        BarAnimation animation = new BarAnimation();
        animation.step(FULL, 0.05, true, 0.1);
        BarAnimation.Frame frame = animation.step(new BarAnimation.Target(1, 0, 1, 0.5, 4), 0.05, true, 0.1);
        // Going from level 3 to 4 restarts xp at 0, so one step reaches 0.5 × 0.3935, about 0.197.
        assertEquals(0.5 * -Math.expm1(-0.5), frame.xp(), 1e-12);
        assertTrue(frame.xpGlow() > 0);
    }

    @Test
    void frameTimeIsClamped() {
        BarAnimation animation = new BarAnimation();
        // A 10-second delta is held to 0.25.
        assertEquals(0.25, animation.step(FULL, 10, true, 0.1).time());
        assertEquals(0.25, animation.step(FULL, -1, true, 0.1).time());
    }
}
