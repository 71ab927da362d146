// Stand-in for the host (Minecraft): the vanilla attributes used, with vanilla's keys and ranges.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20, 1, 1024), ATTACK_DAMAGE = of("attack_damage", 2, 0, 2048),
            ATTACK_SPEED = of("attack_speed", 4, 0, 1024), ARMOR = of("armor", 0, 0, 30), ARMOR_TOUGHNESS = of("armor_toughness", 0, 0, 20),
            MAX_ABSORPTION = of("max_absorption", 0, 0, 2048);

    private static Holder<Attribute> of(String name, double base, double min, double max) {
        return Holder.direct(new RangedAttribute("attribute.name." + name, base, min, max).setSyncable(true));
    }
}
