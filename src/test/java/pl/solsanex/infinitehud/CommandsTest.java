/*
 * Drives the mod's mana command through the server's command dispatcher and checks two things: the
 * chat reply Steve receives, and the mana stored on each player. Each test instance gets a fresh
 * server with commands allowed and two joined players. A command that fails leaves Steve at 1000
 * mana.
 */
package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import pl.solsanex.infinitehud.api.ManaApi;

class CommandsTest {
    private final MinecraftServer server = Host.server(true);
    private final net.minecraft.server.level.ServerPlayer steve = Host.join(server, "Steve");
    private final net.minecraft.server.level.ServerPlayer alex = Host.join(server, "Alex");

    /**
     * Drains Steve's queued packets first, so getFirst returns the first chat line this command
     * produced. Replies are always read from Steve's connection, even for a command that names
     * Alex.
     */
    private String run(net.minecraft.commands.CommandSourceStack source, String command) {
        Host.chatSent(steve);
        server.getCommands().performPrefixedCommand(source, command);
        return Host.chatSent(steve).getFirst();
    }

    @Test
    void setAndRefillForOneAndSeveralPlayers() {
        // The selector @a matches both joined players, so the reply counts 2.
        assertEquals("Mana updated: 2", run(steve.createCommandSourceStack(), "/infinitehud mana @a set 250"));
        assertEquals(250, ManaApi.current(steve));
        assertEquals(250, ManaApi.current(alex));
        // Refilling Alex brings only Alex back to 1000, while Steve stays at 250.
        assertEquals("Mana refilled: 1", run(steve.createCommandSourceStack(), "/infinitehud mana Alex refill"));
        assertEquals(1000, ManaApi.current(alex));
        assertEquals(250, ManaApi.current(steve));
    }

    @Test
    void badInputAndMissingPermissionChangeNothing() {
        var op = steve.createCommandSourceStack();
        assertTrue(run(op, "/infinitehud mana @s set -1").contains("must not be less than 0.0"));
        assertTrue(run(op, "/infinitehud mana @s set lots").contains("Expected double"));
        assertTrue(run(op, "/infinitehud mana Herobrine set 5").contains("No player was found"));
        // At permission level 1 the command is reported as unknown rather than as a permission
        // error.
        assertTrue(run(op.withPermission(1), "/infinitehud mana @s set 5").startsWith("Unknown or incomplete command"));
        assertEquals(1000, ManaApi.current(steve));
    }
}
