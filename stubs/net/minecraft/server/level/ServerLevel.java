// Stand-in for Minecraft's ServerLevel: fills chunks on first use, keeps POI records.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final Set<Long> builtChunks = new HashSet<>();
    private final PoiManager poiManager = new PoiManager();

    // A null generator leaves the level empty.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, ChunkGenerator generator) {
        super(dimension, minY, height, false);
        this.server = server;
        this.generator = generator;
    }

    public MinecraftServer getServer() { return server; }
    public PoiManager getPoiManager() { return poiManager; }

    private void buildChunk(BlockPos pos) {
        ChunkPos chunkPos = new ChunkPos(pos);
        // Only the noise stage runs, with a null blender, random state and structure manager; the
        // game also runs the surface, carver and feature stages.
        if (generator != null && builtChunks.add(chunkPos.toLong())) generator.fillFromNoise(null, null, null, new ChunkAccess(chunkPos, this, blocks));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        buildChunk(pos);
        return super.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        buildChunk(pos);
        poiManager.update(pos.immutable(), state);
        return super.setBlock(pos, state, flags);
    }
}
