// Stand-in for the host (Minecraft): the client's end of the connection to the integrated server.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.network.SimpleChannel;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final MinecraftServer server;
    private final EmbeddedChannel channel;
    private final GameProfile profile;
    private final Map<UUID, PlayerInfo> playerInfo = new LinkedHashMap<>();

    public ClientPacketListener(Minecraft minecraft, MinecraftServer server, EmbeddedChannel channel, GameProfile profile) {
        this.minecraft = minecraft; this.server = server; this.channel = channel; this.profile = profile;
    }

    /**
     * The level, game mode and player are built here without a login packet and synced at once by
     * the first tick; Minecraft's client builds them from the server's login packet.
     */
    public void handleLogin() {
        minecraft.level = new ClientLevel();
        minecraft.gameMode = new MultiPlayerGameMode();
        minecraft.player = new LocalPlayer(minecraft.level, profile, this);
        tick();
    }

    // What the server sent since the last tick, then the player list and player state its update packets would carry.
    public void tick() {
        for (Object packet; (packet = channel.readOutbound()) != null; ) {
            switch (packet) {
                case ByteBuf buf -> { try { SimpleChannel.receive(buf); } finally { buf.release(); } }
                case ClientboundPlayerChatPacket chat -> show(chat.content(), chat.sender(), true);
                case ClientboundSystemChatPacket chat -> show(chat.content(), new UUID(0, 0), false);
                default -> {}
            }
        }
        playerInfo.keySet().retainAll(server.getPlayerList().getPlayers().stream().map(ServerPlayer::getUUID).toList());
        for (ServerPlayer p : server.getPlayerList().getPlayers()) playerInfo.computeIfAbsent(p.getUUID(), id -> new PlayerInfo(p.getGameProfile()));
        if (self() instanceof ServerPlayer self) {
            minecraft.player.syncFrom(self);
            minecraft.gameMode.setLocalMode(self.gameMode());
        }
    }

    private void show(Component content, UUID sender, boolean player) {
        Component message = ClientChatReceivedEvent.BUS.post(new ClientChatReceivedEvent(content, sender)).getMessage();
        // Chat arrives unsigned, which vanilla marks as not secure.
        if (player) minecraft.gui.hud.getChat().addPlayerMessage(message, null, GuiMessageTag.chatNotSecure());
        else minecraft.gui.hud.getChat().addMessage(message);
    }

    private ServerPlayer self() { return server.getPlayerList().getPlayer(profile.id()); }

    public PlayerInfo getPlayerInfo(UUID id) { return playerInfo.get(id); }
    public Collection<PlayerInfo> getOnlinePlayers() { return playerInfo.values(); }
    /**
     * This hands out the server's own dispatcher and the player's server-side command source;
     * Minecraft's client parses against its copy of the command tree the server sends, with a
     * client-side suggestion source.
     */
    public CommandDispatcher<CommandSourceStack> getCommands() { return server.getCommands().getDispatcher(); }
    public CommandSourceStack getSuggestionsProvider() { return self().createCommandSourceStack(); }

    // Sent to the server, which handles it on its next tick.
    public void sendChat(String message) { server.execute(() -> self().connection.handleChat(message)); }
    public void sendCommand(String command) { server.execute(() -> self().connection.handleChatCommand(command)); }
}
