// Stand-in for the host (Minecraft): a server with its world folder, levels, players, commands and tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldPath;
    private final LevelSettings settings;
    private final List<ServerLevel> levels = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldPath, LevelSettings settings) {
        this.worldPath = worldPath;
        this.settings = settings;
        overworld = new ServerLevel(this);
    }

    public ServerLevel overworld() { return overworld; }
    public List<ServerLevel> getAllLevels() { return levels; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public GameType getDefaultGameType() { return settings.gameType(); }
    public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.id()).normalize(); }
    /**
     * Every profile gets level 4 when commands are allowed and 0 otherwise, whereas Minecraft
     * looks the profile up in the operator list.
     */
    public int getProfilePermissions(GameProfile profile) { return settings.allowCommands() ? 4 : 0; }
    public void execute(Runnable task) { tasks.add(task); }
    public void stop() { playerList.getPlayers().forEach(playerList::remove); }

    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        levels.forEach(ServerLevel::tick);
    }
}
