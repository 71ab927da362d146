// Stand-in for the host (Minecraft): a ValueInput reading a CompoundTag (numbers convert as NBT's do).
package net.minecraft.world.level.storage;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public record TagValueInput(CompoundTag tag) implements ValueInput {
    public static ValueInput create(ProblemReporter reporter, Object registries, CompoundTag tag) { return new TagValueInput(tag); }
    @Override public double getDoubleOr(String key, double fallback) { return tag.get(key) instanceof Number n ? n.doubleValue() : fallback; }
    @Override public float getFloatOr(String key, float fallback) { return tag.get(key) instanceof Number n ? n.floatValue() : fallback; }
    /**
     * Only a Boolean counts in this stub, while Minecraft reads a numeric byte tag and treats
     * nonzero as true.
     */
    @Override public boolean getBooleanOr(String key, boolean fallback) { return tag.get(key) instanceof Boolean b ? b : fallback; }
    @Override public String getStringOr(String key, String fallback) { return tag.get(key) instanceof String s ? s : fallback; }
    @Override public Iterable<ValueInput> childrenListOrEmpty(String key) {
        return tag.get(key) instanceof List<?> list ? list.stream().map(c -> (ValueInput) new TagValueInput((CompoundTag) c)).toList() : List.of();
    }
}
