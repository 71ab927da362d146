// Stand-in for the host (Minecraft): what a game test gets: its level, assertions, spawning, success.
package net.minecraft.gametest.framework;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final ServerLevel level;
    boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    public void assertTrue(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
    public void succeed() { succeeded = true; }

    /**
     * Position is absolute and mob AI stays on, unlike Minecraft's test-relative spawn with AI
     * off.
     */
    public <E extends Entity> E spawnWithNoFreeWill(EntityType<E> type, Vec3 pos) {
        E entity = type.create(level);
        entity.setPos(pos);
        level.addFreshEntity(entity);
        return entity;
    }
}
