// Stand-in for the host (Minecraft): a player: profile, inventory, food, experience, attack strength and attack.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private int attackStrengthTicker;
    public int experienceLevel;
    public float experienceProgress;

    public Player(Level level, GameProfile gameProfile) { super(EntityTypes.PLAYER, level); this.gameProfile = gameProfile; setUUID(gameProfile.id()); }
    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public void setExperienceLevels(int levels) { experienceLevel = levels; }
    public Component getName() { return Component.literal(gameProfile.name()); }
    @Override public ItemStack getWeaponItem() { return inventory.getSelectedItem(); }

    @Override public void tick() {
        super.tick();
        attackStrengthTicker++;
        TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }

    public void attack(Entity target) {
        if (!(target instanceof LivingEntity victim) || !(level() instanceof ServerLevel server)) return;
        float scale = Math.clamp((attackStrengthTicker + 0.5F) / (float) (20 / getAttributeValue(ATTACK_SPEED)), 0F, 1F);
        float damage = (float) getAttributeValue(ATTACK_DAMAGE) * (0.2F + scale * scale * 0.8F);
        // Minecraft's critical-hit check also rules out sprinting, water, climbing, blindness and
        // riding, which this stub ignores.
        if (scale > 0.9F && fallDistance > 0 && !onGround()) damage *= 1.5F;
        attackStrengthTicker = 0;
        // There is no knockback, sweep or enchantment damage here, unlike Minecraft's attack.
        victim.hurtServer(server, server.damageSources().playerAttack(this), damage);
    }
}
