// Stand-in for the host (Minecraft): a ValueOutput writing into a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public record TagValueOutput(CompoundTag buildResult) implements ValueOutput {
    /**
     * This stub ignores both arguments and writes into a fresh tag, while Minecraft's version
     * reports problems to the reporter and encodes values through the given registries.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, Object registries) { return new TagValueOutput(new CompoundTag()); }
    @Override public void putDouble(String key, double value) { buildResult.put(key, value); }
    @Override public void putFloat(String key, float value) { buildResult.put(key, value); }
    @Override public void putBoolean(String key, boolean value) { buildResult.put(key, value); }
    @Override public void putString(String key, String value) { buildResult.put(key, value); }

    @Override public ValueOutputList childrenList(String key) {
        List<CompoundTag> list = new ArrayList<>();
        buildResult.put(key, list);
        return () -> { CompoundTag child = new CompoundTag(); list.add(child); return new TagValueOutput(child); };
    }
}
