/*
 * Checks HudMath's shared bar for health and absorption, and its compact number format.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HudMathTest {
    @Test
    void healthAndAbsorptionShareOneBar() {
        // 16 of 20 health plus 4 absorption gives a bar 24 units long, with gold taking 4/24 and
        // red 16/24.
        HudMath.HealthFill fill = HudMath.health(16, 20, 4);
        assertEquals(4 / 24.0, fill.gold(), 1e-12);
        assertEquals(0.8 * 20 / 24.0, fill.red(), 1e-12);
        // Health above the maximum fills red to 1, and negative absorption gives no gold.
        assertEquals(new HudMath.HealthFill(1, 0), HudMath.health(30, 20, -5));
        // A maximum below 1 counts as 1, so no division by zero.
        assertEquals(new HudMath.HealthFill(0.5, 0), HudMath.health(0.5, 0, 0));
    }

    @Test
    void numbersAcrossTheirBranches() {
        assertEquals("9999", HudMath.number(9999));
        assertEquals("12.5", HudMath.number(12.5));
        // Negative values show as 0.
        assertEquals("0", HudMath.number(-3));
        assertEquals("45k", HudMath.number(45_000));
        assertEquals("1.5M", HudMath.number(1_500_000));
        assertEquals("250B", HudMath.number(250e9));
        // 999,960 would round to 1000k, so it moves up a unit to 1.0M. In the same way, 999.96e18
        // passes Qi and goes to scientific notation.
        assertEquals("1.0M", HudMath.number(999_960));
        assertEquals("999Qi", HudMath.number(999e18));
        assertEquals("1.0e+21", HudMath.number(999.96e18));
        assertEquals("1.0e+21", HudMath.number(1e21));
        assertEquals("?", HudMath.number(Double.NaN));
        assertEquals("?", HudMath.number(Double.POSITIVE_INFINITY));
    }
}
