// Stand-in for the host (Minecraft): a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T get();

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T get) implements Holder<T> {}
}
