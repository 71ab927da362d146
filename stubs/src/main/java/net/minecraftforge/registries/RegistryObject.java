// Stand-in for the host (Forge): a reference to an entry of a DeferredRegister, filled once it is registered.
package net.minecraftforge.registries;

import java.util.Optional;
import net.minecraft.core.Holder;

public final class RegistryObject<T> {
    private volatile Holder<T> holder;

    void bind(T value) { holder = Holder.direct(value); }

    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(holder); }
}
