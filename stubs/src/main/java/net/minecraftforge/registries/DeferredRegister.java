// Stand-in for the host (Forge): entries a mod declares early and registers when its bus group runs registrations.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(modid, name);
        RegistryObject<I> object = new RegistryObject<>();
        // This stub does not check for duplicates, while Forge's DeferredRegister throws an
        // IllegalArgumentException when the same name is registered twice.
        entries.add(() -> { I value = supplier.get(); registry.register(id, value); object.bind(value); });
        return object;
    }

    public void register(BusGroup bus) { bus.addRegistration(() -> entries.forEach(Runnable::run)); }
}
