// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    void bind(R value) { this.value = (T) value; }

    public ResourceKey<R> getKey() { return key; }

    public T get() {
        // NeoForge throws NullPointerException here, not IllegalStateException.
        if (value == null) throw new IllegalStateException("Unbound " + key.location());
        return value;
    }
}
