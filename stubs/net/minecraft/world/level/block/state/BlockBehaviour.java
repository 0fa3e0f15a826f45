// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public static class Properties {
        boolean hasCollision = true;

        public static Properties of() { return new Properties(); }

        /**
         * Only collision is copied here; Minecraft copies every property.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = of();
            copy.hasCollision = block.properties.hasCollision;
            return copy;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties noLootTable() { return this; }
        /**
         * Strength and light level are ignored here, unlike Minecraft.
         */
        public Properties strength(float strength) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }
    }
}
