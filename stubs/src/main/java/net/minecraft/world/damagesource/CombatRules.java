// Stand-in for the host (Minecraft): vanilla's armor formula.
package net.minecraft.world.damagesource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class CombatRules {
    private CombatRules() {}

    public static float getDamageAfterAbsorb(LivingEntity victim, float damage, DamageSource source, float armor, float toughness) {
        float effective = Math.min(Math.max(armor - damage / (2 + toughness / 4), armor * 0.2F), 20F);
        float protection = effective / 25F;
        ItemStack weapon = source.getWeaponItem();
        if (weapon != null && victim.level() instanceof ServerLevel level)
            protection = Math.clamp(EnchantmentHelper.modifyArmorEffectiveness(level, weapon, victim, source, protection), 0F, 1F);
        return damage * (1 - protection);
    }
}
