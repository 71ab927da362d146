/*
 * Feeds two typed lines through standard input to the full client start: a mana command, then a
 * chat message mentioning Dev. After the client returns, it checks the player's mana and the chat
 * history read through the ChatHistoryAccess mixin. It also checks that the example picture was
 * saved and that setting mana on the client player throws.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import pl.solsanex.infinitehud.api.ManaApi;
import pl.solsanex.infinitehud.mixin.ChatHistoryAccess;

class ExampleTest {
    @Test
    void typedCommandReachesTheHudAndTypedChatShowsWithItsSender() throws Exception {
        Files.deleteIfExists(Path.of("../art/example.png"));
        // The command is typed first, yet its reply sits at index 1. The later chat message sits
        // at the front, so the history lists the newest first.
        System.setIn(new ByteArrayInputStream("/infinitehud mana @s set 250\nHello @Dev, ready?\n".getBytes(StandardCharsets.UTF_8)));
        Main.main(new String[0]);
        var mc = Minecraft.getInstance();
        assertEquals(250, ManaApi.current(mc.player));
        var messages = ((ChatHistoryAccess) mc.gui.hud.getChat()).infinitehud$messages();
        assertEquals("Mana updated: 1", messages.get(1).content().getString());
        assertTrue(ChatUi.hasAvatar(messages.getFirst()));
        assertEquals("Dev: Hello @Dev, ready?", ChatUi.presentation(messages.getFirst()).getString());
        assertTrue(Files.exists(Path.of("../art/example.png")));
        // ManaApi.set rejects the client-side player with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ManaApi.set(mc.player, 1));
    }
}
