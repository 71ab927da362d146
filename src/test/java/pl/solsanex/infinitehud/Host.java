/*
 * Test helper that loads the mod, builds a server in its own world folder, adds players over
 * in-memory Netty channels and reads back the packets queued on those channels. The join methods
 * need a server from server, because the player is placed in that server's overworld. manaSent and
 * chatSent both drain the same outbound queue, so calling either one discards the packets the
 * other would have returned.
 */
package pl.solsanex.infinitehud;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Starts the stand-in server with the mod loaded, joins players as a client connection would, reads what they were sent. */
final class Host {
    /**
     * Each call loads the mod again and takes a random UUID for the world path, so two calls do
     * not share a world folder.
     */
    static MinecraftServer server(boolean allowCommands) {
        ModLoader.load(Dist.DEDICATED_SERVER);
        return new MinecraftServer(Path.of("world-" + UUID.randomUUID()), new LevelSettings("test", GameType.SURVIVAL,
                new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), allowCommands, WorldDataConfiguration.DEFAULT));
    }

    static ServerPlayer join(MinecraftServer server, GameProfile profile) {
        var cookie = CommonListenerCookie.createInitial(profile, false);
        var player = new ServerPlayer(server, server.overworld(), profile, cookie.clientInformation());
        var connection = new Connection(PacketFlow.SERVERBOUND);
        // The channel is not kept here. The connection becomes its handler, and sent later
        // recovers the channel through player.connection.getConnection().channel(), where the
        // server's outgoing packets wait.
        new EmbeddedChannel(connection);
        server.getPlayerList().placeNewPlayer(connection, player, cookie);
        return player;
    }

    /**
     * Each call makes a new random UUID, so two joins with the same name are different accounts.
     * To rejoin as the same player, pass the old GameProfile instead.
     */
    static ServerPlayer join(MinecraftServer server, String name) {
        return join(server, new GameProfile(UUID.randomUUID(), name));
    }

    private static List<Object> sent(ServerPlayer player) {
        var channel = (EmbeddedChannel) player.connection.getConnection().channel();
        List<Object> out = new ArrayList<>();
        // readOutbound removes each message as it reads it, so a later call sees only packets sent
        // after this one.
        for (Object message; (message = channel.readOutbound()) != null; ) out.add(message);
        return out;
    }

    /** The mana values of the mod's packets sent to the player since the last call (the payload is the trailing double). */
    static List<Double> manaSent(ServerPlayer player) {
        // Only raw ByteBuf messages count here. getDouble reads at an absolute index, so with
        // writerIndex 17 it reads bytes 9 to 16 and leaves the reader index unmoved.
        return sent(player).stream().filter(ByteBuf.class::isInstance).map(m -> ((ByteBuf) m).getDouble(((ByteBuf) m).writerIndex() - 8)).toList();
    }

    static List<String> chatSent(ServerPlayer player) {
        // Keeps only system chat packets and turns each into its plain string, so styles are lost.
        return sent(player).stream().filter(ClientboundSystemChatPacket.class::isInstance).map(m -> ((ClientboundSystemChatPacket) m).content().getString()).toList();
    }
}
