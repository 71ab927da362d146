// Stand-in for the host (Minecraft): one attribute of an entity: base value plus its (ADD_VALUE) modifiers, sanitized by the attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Map<Identifier, AttributeModifier> permanent = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue, Consumer<AttributeInstance> onDirty) { this.attribute = attribute; this.baseValue = baseValue; this.onDirty = onDirty; }
    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    /**
     * Marks the instance dirty even when the value is unchanged, which Minecraft skips.
     */
    public void setBaseValue(double value) { baseValue = value; onDirty.accept(this); }
    public AttributeModifier getModifier(Identifier id) { return modifiers.get(id); }
    public boolean hasModifier(Identifier id) { return modifiers.containsKey(id); }
    public void addPermanentModifier(AttributeModifier modifier) { addTransientModifier(modifier); permanent.put(modifier.id(), modifier); }
    public void addOrReplacePermanentModifier(AttributeModifier modifier) { removeModifier(modifier.id()); addPermanentModifier(modifier); }
    public void removeModifier(AttributeModifier modifier) { removeModifier(modifier.id()); }
    public Collection<AttributeModifier> getPermanentModifiers() { return permanent.values(); }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) value += m.amount();
        return attribute.get().sanitizeValue(value);
    }

    /**
     * A repeated id silently replaces the old modifier in this stub, while Minecraft throws.
     */
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); onDirty.accept(this); }
    /**
     * Marks the instance dirty even when no modifier had that id, unlike Minecraft.
     */
    public void removeModifier(Identifier id) { permanent.remove(id); modifiers.remove(id); onDirty.accept(this); }

    public void replaceFrom(AttributeInstance other) {
        modifiers.clear(); modifiers.putAll(other.modifiers);
        permanent.clear(); permanent.putAll(other.permanent);
        setBaseValue(other.baseValue);
    }
}
