/*
 * Takes over the armor damage reduction for targets whose armor attribute is above 20. The
 * remaining fraction comes from ArmorMath, unless the damage source carries a weapon and the
 * victim is in a ServerLevel. In that case the protection given by 20 armor passes through the
 * weapon's enchantments, and each point of armor above 20 scales the result down further.
 */
package pl.solsanex.infinitehud.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.solsanex.infinitehud.ArmorMath;

@Mixin(value = CombatRules.class, remap = false)
public abstract class CombatRulesMixin {
    // Armor up to 20 keeps the vanilla formula; above that the reduction is computed here.
    @Inject(method = "getDamageAfterAbsorb", at = @At("HEAD"), cancellable = true)
    private static void scale(
            LivingEntity victim,
            float damage,
            DamageSource source,
            float ignoredArmor,
            float ignoredToughness,
            CallbackInfoReturnable<Float> ci
    ) {
        double armor = victim.getAttributeValue(Attributes.ARMOR);
        // Returning without a value lets the vanilla formula run with its own arguments.
        if (armor <= 20.0D) return;
        double toughness = victim.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        double remaining = ArmorMath.remainingFraction(damage, armor, toughness);
        ItemStack weapon = source.getWeaponItem();
        if (weapon != null && victim.level() instanceof ServerLevel level) {
            float protection = (float) (1 - ArmorMath.remainingFraction(damage, 20, toughness));
            // Clamped to [0, 1] so enchantments cannot turn protection into extra damage or more
            // than full protection.
            float modified = Math.clamp(
                    EnchantmentHelper.modifyArmorEffectiveness(level, weapon, victim, source, protection),
                    0,
                    1
            );
            // The factor for armor above 20 is 25 / (25 + armor - 20): armor 45 gives 0.5, so a
            // modified protection of 0.8 leaves 0.2 * 0.5 = 0.1.
            remaining = (1.0 - modified) * (25 / (25 + armor - 20));
        }
        // Capping at Float.MAX_VALUE keeps a huge double product from turning into infinity when
        // it is cast.
        ci.setReturnValue((float) Math.min(Float.MAX_VALUE, damage * remaining));
    }
}
