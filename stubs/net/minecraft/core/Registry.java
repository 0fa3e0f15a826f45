// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation name);

    /**
     * A repeated name silently replaces the old value here, whereas the game's registry refuses
     * duplicates.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        ((MappedRegistry<V>) registry).entries.put(name, value);
        return value;
    }
}
