/*
 * Fills a chunk with flat rows of blocks and then ore veins, reading every setting from the common
 * config at call time, which is why CODEC carries only the biome source. The ore veins draw from
 * one RandomSource seeded from the chunk position, so refilling a chunk under the same config
 * gives the same veins.
 */
package com.fenbevio.genesislayers.world.gen;

import com.fenbevio.genesislayers.config.GLConfig;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Flat layered terrain from GLConfig.COMMON, read each time a chunk is filled. A void world stays
 * empty.
 */
public class GenesisChunkGenerator extends ChunkGenerator {
    /**
     * Encodes and decodes only the biome_source field; decoding wraps that source in a new
     * generator.
     */
    public static final MapCodec<GenesisChunkGenerator> CODEC = BiomeSource.CODEC.fieldOf("biome_source").xmap(GenesisChunkGenerator::new, ChunkGenerator::getBiomeSource);
    private static final int SEA_LEVEL = 63;

    public GenesisChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        List<? extends String> layers = GLConfig.COMMON.surfaceLayers.get();
        if (GLConfig.COMMON.isVoidWorld.get() || layers.isEmpty()) return CompletableFuture.completedFuture(chunk);

        // The layers go top-down from sea level, the last filling down to the floor, where bedrock
        // goes when enabled. An id missing from the registry becomes stone.
        ChunkPos chunkPos = chunk.getPos();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int floor = chunk.getMinBuildHeight();
        for (int y = floor; y <= SEA_LEVEL; y++) {
            // Y 63 takes index 0 and each lower row takes the next index, capped at the last
            // entry. With four layers, Y 61 uses index 2 and Y 0 uses min(63, 3) = 3.
            Block block = y == floor && GLConfig.COMMON.generateBedrock.get() ? Blocks.BEDROCK
                    : BuiltInRegistries.BLOCK.get(ResourceLocation.parse(layers.get(Math.min(SEA_LEVEL - y, layers.size() - 1))));
            // An explicit minecraft:air layer also becomes stone, because it looks the same as an
            // unknown id.
            BlockState state = (block == Blocks.AIR ? Blocks.STONE : block).defaultBlockState();
            // The x offset is i % 16 and the z offset is i / 16, so i = 37 gives 5 and 2.
            for (int i = 0; i < 256; i++) chunk.setBlockState(pos.set(chunkPos.getMinBlockX() + i % 16, y, chunkPos.getMinBlockZ() + i / 16), state, false);
        }

        // Each id|minY|maxY|size|count entry makes count veins, random walks of up to size blocks
        // that replace only layer blocks in the chunk and the Y range. Bad entries are skipped.
        RandomSource random = RandomSource.create(chunkPos.toLong());
        // Every entry draws from the one random source in order, so adding or reordering entries
        // changes all later veins.
        for (String entry : GLConfig.COMMON.customOres.get()) {
            String[] parts = entry.split("\\|");
            if (parts.length != 5) continue;
            Block ore;
            int low, high, size, count;
            // NumberFormatException is an IllegalArgumentException, so a count such as ten skips
            // the entry.
            try {
                ore = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(parts[0]));
                low = Integer.parseInt(parts[1]);
                high = Integer.parseInt(parts[2]);
                size = Integer.parseInt(parts[3]);
                count = Integer.parseInt(parts[4]);
            } catch (IllegalArgumentException e) {
                continue;
            }
            // An unknown id yields air. An entry with high below low is skipped because nextInt
            // needs a positive bound. A count or size of zero or less makes nothing.
            if (ore == Blocks.AIR || high < low) continue;

            for (int vein = 0; vein < count; vein++) {
                // With low 0 and high 20, the start Y comes from nextInt(21), giving 0 to 20.
                pos.set(chunkPos.getMinBlockX() + random.nextInt(16), low + random.nextInt(high - low + 1), chunkPos.getMinBlockZ() + random.nextInt(16));
                for (int i = 0; i < size; i++) {
                    BlockState state = chunk.getBlockState(pos);
                    // The walk may leave the chunk or the Y range; those steps write nothing, but
                    // the walk goes on and can come back. The shift also works for negatives: x =
                    // -1 gives -1 >> 4 = -1. Only air and bedrock are spared, so one entry can
                    // overwrite another's ore.
                    if (pos.getX() >> 4 == chunkPos.x && pos.getZ() >> 4 == chunkPos.z && pos.getY() >= low && pos.getY() <= high
                            && !state.isAir() && !state.is(Blocks.BEDROCK)) {
                        chunk.setBlockState(pos, ore.defaultBlockState(), false);
                    }
                    // Each iteration takes one step, so a vein writes at most size blocks, and
                    // fewer when it revisits a cell.
                    pos.move(Direction.values()[random.nextInt(6)], 1);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }
}
