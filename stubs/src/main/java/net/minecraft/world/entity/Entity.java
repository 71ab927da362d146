// Stand-in for the host (Minecraft): anything in a level: id, position, ticks, removal and saving.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private boolean onGround, removed;
    public int tickCount;
    public double fallDistance;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void tick() { tickCount++; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public Component getName() { return Component.translatable("entity.minecraft." + type.id()); }
    public ItemStack getWeaponItem() { return null; }
    public void saveWithoutId(ValueOutput out) { out.putString("UUID", uuid.toString()); addAdditionalSaveData(out); }
    public void load(ValueInput in) { uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString())); readAdditionalSaveData(in); }
    protected abstract void addAdditionalSaveData(ValueOutput out);
    protected abstract void readAdditionalSaveData(ValueInput in);
}
