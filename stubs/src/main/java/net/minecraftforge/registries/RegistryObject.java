// Stand-in for the host (Forge): a reference to an entry of a DeferredRegister, filled once it is registered.
package net.minecraftforge.registries;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> {
    private final Identifier id;
    private volatile Holder<T> holder;

    RegistryObject(Identifier id) { this.id = id; }

    void bind(T value) { holder = Holder.direct(value); }

    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(holder); }

    public T get() { return getHolder().orElseThrow(() -> new NullPointerException("Registry object not present: " + id)).get(); }
}
