// Stand-in for the host (Minecraft): the attribute instances of one entity, built from its type's defaults.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final Set<AttributeInstance> attributesToUpdate = new LinkedHashSet<>();

    /**
     * Changes only join the update set in this stub, while Minecraft also queues client-syncable
     * attributes for syncing.
     */
    public AttributeMap(Map<Holder<Attribute>, Double> defaults) { defaults.forEach((a, base) -> instances.put(a.get(), new AttributeInstance(a, base, attributesToUpdate::add))); }
    public Set<AttributeInstance> getAttributesToUpdate() { return attributesToUpdate; }
    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute.get()); }
    public Collection<AttributeInstance> instances() { return instances.values(); }

    public void assignBaseValues(AttributeMap other) {
        for (AttributeInstance from : other.instances()) if (getInstance(from.getAttribute()) instanceof AttributeInstance to) to.setBaseValue(from.getBaseValue());
    }

    public void assignPermanentModifiers(AttributeMap other) {
        for (AttributeInstance from : other.instances()) if (getInstance(from.getAttribute()) instanceof AttributeInstance to) from.getPermanentModifiers().forEach(to::addOrReplacePermanentModifier);
    }
}
