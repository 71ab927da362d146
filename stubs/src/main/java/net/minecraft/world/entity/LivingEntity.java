// Stand-in for the host (Minecraft): an entity with attributes, health, absorption, effects and the damage path.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health, absorption;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(level);
        attributes = new AttributeMap(type.attributes());
        health = getMaxHealth();
    }

    // As in the host, a changed attribute is only marked dirty; the entity applies it on its next tick.
    private void refreshDirtyAttributes() { attributes.getAttributesToUpdate().forEach(this::onAttributeUpdated); attributes.getAttributesToUpdate().clear(); }
    protected void onAttributeUpdated(AttributeInstance changed) { if (changed.getAttribute().get() == MAX_HEALTH.get()) setHealth(health); else if (changed.getAttribute().get() == MAX_ABSORPTION.get()) setAbsorptionAmount(absorption); }
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.clamp(health, 0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(MAX_HEALTH); }
    public float getAbsorptionAmount() { return absorption; }
    public void setAbsorptionAmount(float amount) { absorption = Math.clamp(amount, 0F, (float) getAttributeValue(MAX_ABSORPTION)); }
    public int getArmorValue() { return (int) Math.floor(getAttributeValue(ARMOR)); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public ItemStack getWeaponItem() { return ItemStack.EMPTY; }
    public void addEffect(MobEffectInstance effect) { effects.put(effect.getEffect().get(), effect); }
    public void removeEffect(Holder<MobEffect> effect) { effects.remove(effect.get()); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.get()); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
    @Override public void tick() { super.tick(); refreshDirtyAttributes(); effects.values().removeIf(effect -> !effect.tick()); }

    public void hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return;
        // There are no invulnerability ticks, death handling or damage events here, unlike
        // Minecraft's damage path.
        float damage = CombatRules.getDamageAfterAbsorb(this, amount, source, getArmorValue(), (float) getAttributeValue(ARMOR_TOUGHNESS));
        float toHealth = Math.max(damage - absorption, 0);
        setAbsorptionAmount(absorption - (damage - toHealth));
        setHealth(health - toHealth);
    }

    public void saveWithoutId(ValueOutput out) { addAdditionalSaveData(out); }
    public void load(ValueInput in) { readAdditionalSaveData(in); }

    protected void addAdditionalSaveData(ValueOutput out) {
        out.putFloat("Health", health);
        out.putFloat("AbsorptionAmount", absorption);
        ValueOutput.ValueOutputList list = out.childrenList("attributes");
        for (AttributeInstance instance : attributes.instances()) {
            ValueOutput a = list.addChild(), o;
            // Attributes are saved under their translation key in this stub, while Minecraft saves
            // them by registry id.
            a.putString("id", instance.getAttribute().get().getDescriptionId());
            a.putDouble("base", instance.getBaseValue());
            ValueOutput.ValueOutputList modifiers = a.childrenList("modifiers");
            for (AttributeModifier m : instance.getPermanentModifiers()) {
                (o = modifiers.addChild()).putString("id", m.id().toString());
                o.putDouble("amount", m.amount());
            }
        }
    }

    protected void readAdditionalSaveData(ValueInput in) {
        for (ValueInput a : in.childrenListOrEmpty("attributes"))
            for (AttributeInstance instance : attributes.instances())
                if (instance.getAttribute().get().getDescriptionId().equals(a.getStringOr("id", ""))) {
                    instance.setBaseValue(a.getDoubleOr("base", instance.getBaseValue()));
                    for (ValueInput m : a.childrenListOrEmpty("modifiers"))
                        instance.addOrReplacePermanentModifier(new AttributeModifier(Identifier.parse(m.getStringOr("id", "")), m.getDoubleOr("amount", 0), AttributeModifier.Operation.ADD_VALUE));
                }
        setAbsorptionAmount(in.getFloatOr("AbsorptionAmount", 0));
        setHealth(in.getFloatOr("Health", getMaxHealth()));
    }
}
