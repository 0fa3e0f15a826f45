// Stand-in for Minecraft's StateHolder.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final List<S> siblings;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values, List<S> siblings) {
        this.owner = owner;
        this.values = values;
        this.siblings = siblings;
    }

    /**
     * A property the state lacks gives null here; Minecraft throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // Throws NoSuchElementException here where Minecraft throws IllegalArgumentException.
        return siblings.stream().filter(state -> ((StateHolder<?, ?>) state).values.equals(changed)).findFirst().orElseThrow();
    }
}
