// Stand-in for the host (Minecraft): the vanilla entity types used, with vanilla's default attributes.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

public final class EntityTypes {
    /**
     * The null factory makes create throw in this stub, while Minecraft's player type creates
     * nothing and gives null.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(null, living(20, 1));
    public static final EntityType<Cow> COW = new EntityType<>(Cow::new, living(10, 0));

    private static Map<Holder<Attribute>, Double> living(double maxHealth, double attackDamage) {
        Map<Holder<Attribute>, Double> map = new LinkedHashMap<>(Map.of(MAX_HEALTH, maxHealth, ARMOR, 0.0, ARMOR_TOUGHNESS, 0.0, MAX_ABSORPTION, 0.0));
        if (attackDamage > 0) { map.put(ATTACK_DAMAGE, attackDamage); map.put(ATTACK_SPEED, 4.0); }
        return map;
    }
}
