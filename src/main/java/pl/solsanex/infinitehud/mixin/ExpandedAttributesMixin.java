/*
 * Raises the upper bound of five attributes to Float.MAX_VALUE after each RangedAttribute is
 * built. It picks them by their description key, so the vanilla maximum no longer caps their
 * values.
 */
package pl.solsanex.infinitehud.mixin;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RangedAttribute.class, remap = false)
public abstract class ExpandedAttributesMixin {
    @Mutable
    @Shadow
    @Final
    private double maxValue;

    /**
     * Injected at RETURN so the constructor's own maxValue assignment has already run and is
     * replaced.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void expand(String description, double base, double min, double max, CallbackInfo ci) {
        if (description.equals("attribute.name.max_health")
                || description.equals("attribute.name.attack_damage")
                || description.equals("attribute.name.armor")
                || description.equals("attribute.name.armor_toughness")
                || description.equals("attribute.name.max_absorption")) {
            maxValue = Float.MAX_VALUE;
        }
    }
}
