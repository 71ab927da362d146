// Stand-in for the host (Minecraft): an entity kind: its factory and default attribute set.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, Map<Holder<Attribute>, Double> attributes) {
    public T create(Level level) { return factory.apply(this, level); }
}
