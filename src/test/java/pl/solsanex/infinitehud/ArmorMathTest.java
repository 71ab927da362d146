package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArmorMathTest {
    @Test
    void vanillaRangeFollowsTheVanillaFormula() {
        // 20 - 10/2 = 15 armor points, so 1 - 15/25 = 0.4 remains.
        assertEquals(0.4, ArmorMath.remainingFraction(10, 20, 0), 1e-12);
        // A huge hit is held to the 20% floor of the armor: 10 * 0.2 = 2 points, 0.92 remains.
        assertEquals(0.92, ArmorMath.remainingFraction(1000, 10, 0), 1e-12);
        // Toughness widens the divisor: 8 / (2 + 8/4) = 2, so 10 - 2 = 8 points, 0.68 remains.
        assertEquals(0.68, ArmorMath.remainingFraction(8, 10, 8), 1e-12);
        assertEquals(1.0, ArmorMath.remainingFraction(5, 0, 0), 1e-12);
    }

    @Test
    void armorPastTwentyKeepsScalingDown() {
        assertEquals(0.4 * 0.5, ArmorMath.remainingFraction(10, 45, 0), 1e-12);
        double last = ArmorMath.remainingFraction(10, 20, 0);
        for (double armor : new double[] {21, 30, 100, 1e6, 1e30}) {
            double now = ArmorMath.remainingFraction(10, armor, 0);
            assertTrue(now > 0 && now < last, "armor " + armor);
            last = now;
        }
    }
}
