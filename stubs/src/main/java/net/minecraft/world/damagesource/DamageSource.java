// Stand-in for the host (Minecraft): what dealt damage; the weapon is the direct attacker's (null without one).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record DamageSource(LivingEntity directEntity) {
    public ItemStack getWeaponItem() { return directEntity == null ? null : directEntity.getWeaponItem(); }
}
