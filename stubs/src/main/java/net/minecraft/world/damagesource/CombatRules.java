// Stand-in for the host (Minecraft): vanilla's armor formula.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public final class CombatRules {
    public static float getDamageAfterAbsorb(LivingEntity victim, float damage, DamageSource source, float armor, float toughness) {
        // Skips Minecraft's enchantment step on armor effectiveness.
        float effective = Math.min(Math.max(armor - damage / (2 + toughness / 4), armor * 0.2F), 20F);
        return damage * (1 - effective / 25F);
    }
}
