/*
 * Exercises the server-side mana and health jobs through real ticks, respawns, dimension changes
 * and relogs. Tests write Config values directly. Each test instance has its own server, and the
 * later tests restore no config values.
 */
package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

import pl.solsanex.infinitehud.api.ManaAccess;
import pl.solsanex.infinitehud.api.ManaApi;

class ServerJobsTest {
    private final MinecraftServer server = Host.server(false);

    @Test
    void manaRegeneratesPerTickUpToMaxWhileAlive() {
        // 20 per second at 20 ticks per second is 1 per tick, so ten ticks take 100 to 110.
        Config.MANA_REGEN.set(20.0);
        var player = Host.join(server, "Steve");
        ManaApi.set(player, 100);
        for (int i = 0; i < 10; i++) server.tickServer();
        assertEquals(110, ManaApi.current(player), 1e-9);
        // 999.5 plus 1 would be 1000.5, which is capped at the maximum of 1000.
        ManaApi.set(player, 999.5);
        server.tickServer();
        assertEquals(1000, ManaApi.current(player));
        ManaApi.set(player, 100);
        // A dead player gains no mana on the tick.
        player.setHealth(0);
        server.tickServer();
        assertEquals(100, ManaApi.current(player));
        player.setHealth(20);
        // With regen at 0, a living player stays at 100.
        Config.MANA_REGEN.set(0.0);
        server.tickServer();
        assertEquals(100, ManaApi.current(player));
    }

    @Test
    void manaIsSentOnLoginOnChangeRespawnAndDimensionChange() {
        var player = Host.join(server, "Steve");
        // Login sends the starting 1000 exactly once.
        assertEquals(List.of(1000.0), Host.manaSent(player));
        ManaApi.set(player, 400);
        for (int i = 0; i < 10; i++) server.tickServer();
        // Ten ticks after one set give a single packet, so mana is sent when it changes, not on
        // every tick.
        assertEquals(List.of(400.0), Host.manaSent(player));
        // The respawned player is a new object, and it receives its own copy of the current mana.
        var respawned = server.getPlayerList().respawn(player, true);
        assertEquals(List.of(400.0), Host.manaSent(respawned));
        // Moving to another level sends the unchanged 400 again.
        respawned.changeDimension(new ServerLevel(server));
        assertEquals(List.of(400.0), Host.manaSent(respawned));
    }

    @Test
    void returningFromTheEndKeepsCurrentManaAndHealthAndDeathRefillsThem() {
        Config.START_HP.set(64.0);
        var player = Host.join(server, "Steve");
        // The +500 modifier raises maximum mana to 1500, which the death refill must reach.
        player.getAttribute(InfiniteHud.MAX_MANA.getHolder().orElseThrow())
                .addPermanentModifier(new AttributeModifier(Identifier.fromNamespaceAndPath("test", "ring"), 500, AttributeModifier.Operation.ADD_VALUE));
        ManaApi.set(player, 300);
        player.setHealth(54);
        // Respawning with true, the End-return case, keeps the current 300 mana and 54 health
        // instead of refilling them.
        var kept = server.getPlayerList().respawn(player, true);
        server.tickServer();
        assertEquals(300, ManaApi.current(kept));
        assertEquals(54, kept.getHealth());
        kept.setHealth(5);
        // Respawning after death, with false, refills mana to the raised 1500 and health to
        // START_HP's 64.
        var reborn = server.getPlayerList().respawn(kept, false);
        server.tickServer();
        assertEquals(1500, ManaApi.current(reborn));
        assertEquals(64, reborn.getHealth());
    }

    @Test
    void manaAndStartingHealthSurviveLogoutAndLogin() {
        Config.START_HP.set(40.0);
        var player = Host.join(server, "Steve");
        ManaApi.set(player, 321);
        server.getPlayerList().remove(player);
        // START_HP drops to 20 before the rejoin, yet maximum health stays at 40. That 40 is the
        // base 20 plus a START_HEALTH modifier of 20, so the starting value is fixed at first
        // join.
        Config.START_HP.set(20.0);
        // Rejoining with the same GameProfile restores 321 mana and the initialized flag.
        var back = Host.join(server, player.getGameProfile());
        assertEquals(321, ManaApi.current(back));
        assertTrue(((ManaAccess) back).infinitehud$isInitialized());
        assertEquals(40, back.getMaxHealth());
        assertEquals(20, back.getAttribute(Attributes.MAX_HEALTH).getModifier(ServerEvents.START_HEALTH).amount());
    }
}
