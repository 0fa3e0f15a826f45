package com.fenbevio.genesislayers.world.gen;

import com.fenbevio.genesislayers.config.GLConfig;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Flat layered terrain from GLConfig.COMMON, read each time a chunk is filled.
 */
public class GenesisChunkGenerator extends ChunkGenerator {
    public static final MapCodec<GenesisChunkGenerator> CODEC = BiomeSource.CODEC.fieldOf("biome_source").xmap(GenesisChunkGenerator::new, ChunkGenerator::getBiomeSource);
    private static final int SEA_LEVEL = 63;

    public GenesisChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * A column up to sea level: the layers top-down from Y 63, the last filling down to the floor,
     * then bedrock. An unknown id becomes stone, and a void world stays empty.
     */
    private static BlockState[] column(int minY) {
        BlockState[] column = new BlockState[SEA_LEVEL + 1 - minY];
        Arrays.fill(column, Blocks.AIR.defaultBlockState());
        List<? extends String> layers = GLConfig.COMMON.surfaceLayers.get();
        if (GLConfig.COMMON.isVoidWorld.get() || layers.isEmpty()) return column;

        for (int y = SEA_LEVEL; y >= minY; y--) {
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(layers.get(Math.min(SEA_LEVEL - y, layers.size() - 1))));
            column[y - minY] = (block == Blocks.AIR ? Blocks.STONE : block).defaultBlockState();
        }
        if (GLConfig.COMMON.generateBedrock.get()) column[0] = Blocks.BEDROCK.defaultBlockState();
        return column;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.getPos();
        int minY = chunk.getMinBuildHeight();
        BlockState[] column = column(minY);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int i = 0; i < column.length; i++) {
                    if (!column[i].isAir()) chunk.setBlockState(pos.set(chunkPos.getMinBlockX() + x, minY + i, chunkPos.getMinBlockZ() + z), column[i], false);
                }
            }
        }

        // Each id|minY|maxY|size|count entry makes count veins, random walks of up to size blocks
        // that replace only layer blocks in the chunk and the Y range. Bad entries are skipped.
        RandomSource random = RandomSource.create(chunkPos.toLong());
        for (String entry : GLConfig.COMMON.customOres.get()) {
            String[] parts = entry.split("\\|");
            if (parts.length != 5) continue;
            Block ore;
            int low, high, size, count;
            try {
                ore = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(parts[0]));
                low = Integer.parseInt(parts[1]);
                high = Integer.parseInt(parts[2]);
                size = Integer.parseInt(parts[3]);
                count = Integer.parseInt(parts[4]);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (ore == Blocks.AIR || high < low) continue;

            for (int vein = 0; vein < count; vein++) {
                pos.set(chunkPos.getMinBlockX() + random.nextInt(16), low + random.nextInt(high - low + 1), chunkPos.getMinBlockZ() + random.nextInt(16));
                for (int i = 0; i < size; i++) {
                    BlockState state = chunk.getBlockState(pos);
                    if (pos.getX() >> 4 == chunkPos.x && pos.getZ() >> 4 == chunkPos.z && pos.getY() >= low && pos.getY() <= high
                            && !state.isAir() && !state.is(Blocks.BEDROCK)) {
                        chunk.setBlockState(pos, ore.defaultBlockState(), false);
                    }
                    pos.move(Direction.values()[random.nextInt(6)], 1);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = column(level.getMinBuildHeight());
        int top = column.length;
        while (top > 0 && column[top - 1].isAir()) top--;
        return level.getMinBuildHeight() + top;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor height, RandomState random) {
        return new NoiseColumn(height.getMinBuildHeight(), column(height.getMinBuildHeight()));
    }

    @Override
    public int getMinY() {
        return -64;
    }

    @Override
    public int getGenDepth() {
        return 384;
    }

    @Override
    public int getSeaLevel() {
        return SEA_LEVEL;
    }

    // Carvers, surface rules, mob spawning and debug lines add nothing to this flat layered world.
    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion level) {
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
    }
}
