// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(List<T> values) { super(values); }

    /**
     * The name is dropped here; Minecraft keeps it.
     */
    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, T... values) { return new EnumProperty<>(List.of(values)); }
}
