// Stand-in for the host (Forge): lets mods add attributes to entity types' default sets (the loader posts it once).
package net.minecraftforge.event.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class EntityAttributeModificationEvent {
    public static final EventBus<EntityAttributeModificationEvent> BUS = EventBus.create(EntityAttributeModificationEvent.class);

    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) { type.attributes().put(attribute, attribute.get().getDefaultValue()); }
}
