// Stand-in for Minecraft's Level: states by position, with neighbour shape updates.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld"));
    // Host-only: the particles added.
    public final List<ParticleOptions> particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final int minY, height;
    private final boolean isClientSide;
    private final RandomSource random = RandomSource.create(0);
    private final WorldBorder worldBorder = new WorldBorder();

    protected Level(ResourceKey<Level> dimension, int minY, int height, boolean isClientSide) {
        this.dimension = dimension;
        this.minY = minY;
        this.height = height;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public int getMinBuildHeight() { return minY; }
    public int getHeight() { return height; }
    public boolean isClientSide() { return isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle);
    }

    // Unless UPDATE_KNOWN_SHAPE is set, the neighbours update their shapes.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Unlike Minecraft, there is no build-height check and true is always returned. The
        // chained shape updates have no depth limit, and no neighbour block updates follow.
        pos = pos.immutable();
        blocks.put(pos, state);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) != 0) return true;
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = getBlockState(neighborPos);
            BlockState updated = neighbor.updateShape(direction.getOpposite(), state, this, neighborPos, pos);
            if (updated != neighbor) setBlock(neighborPos, updated, flags);
        }
        return true;
    }
}
