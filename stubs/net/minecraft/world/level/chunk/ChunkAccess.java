// Stand-in for Minecraft: writes into its level's storage, without shape updates.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {
    private final ChunkPos pos;
    private final LevelHeightAccessor level;
    private final Map<BlockPos, BlockState> storage;

    public ChunkAccess(ChunkPos pos, LevelHeightAccessor level, Map<BlockPos, BlockState> storage) {
        this.pos = pos;
        this.level = level;
        this.storage = storage;
    }

    public ChunkPos getPos() { return pos; }
    public int getMinBuildHeight() { return level.getMinBuildHeight(); }
    public BlockState getBlockState(BlockPos pos) { return storage.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Stores any position as given, even outside this chunk, where Minecraft masks x and z.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) { return storage.put(pos.immutable(), state); }
}
