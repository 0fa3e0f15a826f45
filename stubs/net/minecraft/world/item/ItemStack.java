// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Here a stack shrunk to zero still matches its item; Minecraft's is() treats an empty stack
     * as air.
     */
    public boolean is(Item item) { return this.item == item; }
    public void shrink(int amount) { count -= amount; }
}
