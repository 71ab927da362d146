/*
 * Adds a mana amount and an initialized flag to every living entity and exposes them through
 * ManaAccess. Only players write them to save data and read them back, so other entities keep them
 * only while loaded. Loading replaces a non-finite or negative mana value with 0, and a missing
 * flag reads as false.
 */
package pl.solsanex.infinitehud.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.solsanex.infinitehud.api.ManaAccess;

@Mixin(value = LivingEntity.class, remap = false)
public abstract class ManaStorageMixin implements ManaAccess {
    @Unique
    private double infinitehud$mana;
    @Unique
    private boolean infinitehud$initialized;

    @Override
    public double infinitehud$getMana() {
        return infinitehud$mana;
    }

    @Override
    public void infinitehud$setMana(double value) {
        infinitehud$mana = value;
    }

    @Override
    public boolean infinitehud$isInitialized() {
        return infinitehud$initialized;
    }

    @Override
    public void infinitehud$setInitialized(boolean value) {
        infinitehud$initialized = value;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void save(ValueOutput out, CallbackInfo ci) {
        // Non-player entities skip saving, so their mana and flag are lost on unload.
        if ((Object) this instanceof Player) {
            out.putDouble("infinitehud_mana", infinitehud$mana);
            out.putBoolean("infinitehud_initialized", infinitehud$initialized);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void load(ValueInput in, CallbackInfo ci) {
        if ((Object) this instanceof Player) {
            double value = in.getDoubleOr("infinitehud_mana", 0);
            // NaN or infinity becomes 0 and negatives are raised to 0, so -5 loads as 0 and 12.5
            // stays 12.5.
            infinitehud$mana = Double.isFinite(value) ? Math.max(0, value) : 0;
            // Saves without the key, such as those made before this data existed, load as not
            // initialized.
            infinitehud$initialized = in.getBooleanOr("infinitehud_initialized", false);
        }
    }
}
