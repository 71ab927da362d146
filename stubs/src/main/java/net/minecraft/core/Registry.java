// Stand-in for the host (Minecraft): a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public void register(Identifier id, T value) { entries.put(id, value); }

    public Map<Identifier, T> entries() { return entries; }
}
