// Stand-in for the host (Minecraft): a server world holding and ticking its entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DamageSources damageSources = new DamageSources();
    final List<Entity> entities = new CopyOnWriteArrayList<>();

    public ServerLevel(MinecraftServer server) { this.server = server; server.getAllLevels().add(this); }
    @Override public boolean isClientSide() { return false; }
    public MinecraftServer getServer() { return server; }
    public DamageSources damageSources() { return damageSources; }
    public Object registryAccess() { return server; }
    /**
     * The entity is always added and no join event is posted, unlike Forge, which posts
     * EntityJoinLevelEvent first and can cancel it.
     */
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public void tick() { entities.forEach(e -> { if (!e.isRemoved()) e.tick(); }); entities.removeIf(Entity::isRemoved); }
}
