// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties are ignored here, unlike Minecraft, where they set stack size and other item
     * settings.
     */
    public Item(Item.Properties properties) {}

    public Item asItem() { return this; }

    public static class Properties {
    }
}
