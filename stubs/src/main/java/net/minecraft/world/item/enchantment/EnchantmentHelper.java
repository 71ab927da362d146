// Stand-in for the host (Minecraft): enchantment hooks; the stand-in has no enchantments, so values pass unchanged.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static float modifyArmorEffectiveness(ServerLevel level, ItemStack weapon, Entity victim, DamageSource source, float effectiveness) { return effectiveness; }
}
