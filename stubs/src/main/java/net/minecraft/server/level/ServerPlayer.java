// Stand-in for the host (Minecraft): a player on the server: connection, game mode, messages, respawn copy, dimension change.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private GameType gameMode;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation clientInformation) {
        super(level, profile);
        this.server = server;
        gameMode = server.getDefaultGameType();
    }

    @Override public ServerLevel level() { return (ServerLevel) level; }
    public GameType gameMode() { return gameMode; }
    public void setGameMode(GameType mode) { gameMode = mode; }
    public void sendSystemMessage(Component message) { connection.send(new ClientboundSystemChatPacket(message, false)); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, server.getProfilePermissions(getGameProfile())); }
    public void doTick() { tick(); }

    /**
     * Copies only attributes and, when keepEverything is true, health, whereas Minecraft also
     * carries over inventory, experience and more.
     */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        getAttributes().assignBaseValues(old.getAttributes());
        if (keepEverything) {
            getAttributes().assignPermanentModifiers(old.getAttributes());
            setHealth(old.getHealth());
        }
        PlayerEvent.Clone.BUS.post(new PlayerEvent.Clone(this, old, !keepEverything));
    }

    /**
     * Only the level's entity lists and the level field change, with no position, portal or client
     * packets as in Minecraft.
     */
    public void changeDimension(ServerLevel to) {
        level().entities.remove(this);
        level = to;
        to.addFreshEntity(this);
        PlayerEvent.PlayerChangedDimensionEvent.BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
