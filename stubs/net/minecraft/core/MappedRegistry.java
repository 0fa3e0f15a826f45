// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

/**
 * Unlike Minecraft, which puts the default fallback in a DefaultedMappedRegistry subclass.
 */
public class MappedRegistry<T> implements DefaultedRegistry<T> {
    final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final String defaultId;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public T get(ResourceLocation name) {
        return entries.containsKey(name) || defaultId == null ? entries.get(name) : entries.get(ResourceLocation.parse(defaultId));
    }

    public Iterator<T> iterator() { return entries.values().iterator(); }
}
