/*
 * Checks ChatScroll's target and its eased position. add keeps the target between 0 and the given
 * maximum. clamp lowers both target and position, anchor sets both at once, and update eases
 * position towards target with time constant 0.085.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatScrollTest {
    @Test
    void addAndClampStayInRange() {
        ChatScroll scroll = new ChatScroll();
        // 5 is past the maximum of 3, so the target stops at 3.
        scroll.add(5, 3);
        assertEquals(3, scroll.target());
        scroll.add(-10, 3);
        assertEquals(0, scroll.target());
        scroll.add(3, 3);
        scroll.update(1);
        scroll.clamp(1);
        assertEquals(1, scroll.target());
        assertEquals(1, scroll.position());
    }

    @Test
    void anchorShiftsWithoutAnimating() {
        ChatScroll scroll = new ChatScroll();
        scroll.anchor(2);
        assertEquals(2, scroll.target());
        assertEquals(2, scroll.position());
    }

    @Test
    void updateEasesAndSettles() {
        ChatScroll scroll = new ChatScroll();
        scroll.add(1, 10);
        scroll.update(0.05);
        // After 0.05 s the position covers 1 - e^(-0.05/0.085), about 0.445, of the gap to target
        // 1.
        assertEquals(-Math.expm1(-0.05 / 0.085), scroll.position(), 1e-12);
        // A negative delta leaves the position where it was.
        scroll.update(-1);
        assertEquals(-Math.expm1(-0.05 / 0.085), scroll.position(), 1e-12);
        // A 5-second step settles exactly on the target of 1.
        scroll.update(5);
        assertEquals(1, scroll.position());
    }
}
