// Stand-in for the host (Minecraft): the vanilla effects the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = Holder.direct(new MobEffect()), POISON = Holder.direct(new MobEffect());
}
