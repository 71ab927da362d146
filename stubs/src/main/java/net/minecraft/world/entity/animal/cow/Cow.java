// Stand-in for the host (Minecraft): a cow (no AI in the stand-in).
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Cow extends LivingEntity {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
}
