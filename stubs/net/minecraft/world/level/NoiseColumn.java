// Stand-in for Minecraft's NoiseColumn; nothing here reads it.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    public NoiseColumn(int minY, BlockState[] column) {}
}
