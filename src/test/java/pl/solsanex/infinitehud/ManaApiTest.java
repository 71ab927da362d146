/*
 * Checks the mana API's bounds on one player of a server with commands disabled. Adds are clamped
 * to the range 0 to 1000, and consume refuses when mana is short. A stored value above the maximum
 * reads back as 1000. NaN, infinite or negative amounts throw and leave mana unchanged.
 */
package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import pl.solsanex.infinitehud.api.ManaAccess;
import pl.solsanex.infinitehud.api.ManaApi;

class ManaApiTest {
    private final ServerPlayer player = Host.join(Host.server(false), "Steve");

    @Test
    void addAndConsumeClampToTheRange() {
        ManaApi.add(player, -5000);
        assertEquals(0, ManaApi.current(player));
        ManaApi.add(player, 1e300);
        assertEquals(1000, ManaApi.current(player));
        assertTrue(ManaApi.consume(player, 1000));
        // After all 1000 has been consumed, even 0.5 is refused and consume returns false.
        assertFalse(ManaApi.consume(player, 0.5));
        ((ManaAccess) player).infinitehud$setMana(5000);
        assertEquals(1000, ManaApi.current(player));
    }

    @Test
    void invalidValuesAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> ManaApi.set(player, Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> ManaApi.add(player, Double.POSITIVE_INFINITY));
        assertThrows(IllegalArgumentException.class, () -> ManaApi.consume(player, -1));
        assertThrows(IllegalArgumentException.class, () -> ManaApi.consume(player, Double.NaN));
        assertEquals(1000, ManaApi.current(player));
    }
}
