// Stand-in for the host (Minecraft): the players on a server: join (loading saved data), leave (saving it), respawn, broadcasts.
package net.minecraft.server.players;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * Saved player data is kept only in memory in this stub, while Minecraft writes it to the
     * world's player data files.
     */
    private final Map<UUID, CompoundTag> playerData = new ConcurrentHashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    public ServerPlayer getPlayerByName(String name) { return players.stream().filter(p -> p.getGameProfile().name().equalsIgnoreCase(name)).findFirst().orElse(null); }

    public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        if (playerData.get(player.getUUID()) instanceof CompoundTag data) player.load(TagValueInput.create(ProblemReporter.DISCARDING, server, data));
        player.connection = new ServerGamePacketListenerImpl(server, connection, player);
        players.add(player);
        player.level().addFreshEntity(player);
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        PlayerEvent.PlayerLoggedOutEvent.BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, server);
        player.saveWithoutId(out);
        playerData.put(player.getUUID(), out.buildResult());
        players.remove(player);
        player.discard();
    }

    public ServerPlayer respawn(ServerPlayer old, boolean keepAll) {
        players.remove(old);
        old.discard();
        ServerPlayer player = new ServerPlayer(server, old.level(), old.getGameProfile(), ClientInformation.createDefault());
        (player.connection = old.connection).player = player;
        player.restoreFrom(old, keepAll);
        players.add(player);
        player.level().addFreshEntity(player);
        PlayerEvent.PlayerRespawnEvent.BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
