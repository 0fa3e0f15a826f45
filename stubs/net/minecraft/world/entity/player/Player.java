// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public Player(Level level) { super(level); }

    public ItemStack getMainHandItem() { return mainHandItem; }
    /**
     * Minecraft's setItemInHand also takes a hand; here the stack always goes to the main hand.
     */
    public void setItemInHand(ItemStack stack) { mainHandItem = stack; }
}
