// Stand-in for the host (Minecraft): the server's side of a player's connection: sends packets, handles chat and commands, disconnects.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final Connection connection;
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) { this.server = server; this.connection = connection; this.player = player; }
    public Connection getConnection() { return connection; }
    public void send(Object packet) { connection.send(packet); }
    /**
     * The reason is ignored in this stub and the channel just closes, while Minecraft first sends
     * the client a disconnect packet carrying it.
     */
    public void disconnect(Component reason) { connection.channel().close(); server.getPlayerList().remove(player); }
    public void handleChatCommand(String command) { server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command); }

    public void handleChat(String message) {
        Component content = Component.translatable("chat.type.text", player.getName(), Component.literal(message));
        for (ServerPlayer p : server.getPlayerList().getPlayers()) p.connection.send(new ClientboundPlayerChatPacket(player.getUUID(), content));
    }
}
