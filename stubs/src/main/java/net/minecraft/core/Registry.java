// Stand-in for the host (Minecraft): a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    public T register(Identifier id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration: " + id);
        return value;
    }

    public T get(Identifier id) { return entries.get(id); }

    public Map<Identifier, T> entries() { return Collections.unmodifiableMap(entries); }
}
