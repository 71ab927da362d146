// Stand-in for the host (Minecraft): an active effect with its remaining ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, 0); }
    public Holder<MobEffect> getEffect() { return effect; }
    public boolean tick() { return --duration > 0; }
}
