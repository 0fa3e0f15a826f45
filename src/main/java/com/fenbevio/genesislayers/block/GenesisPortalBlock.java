/*
 * Portal block that reuses the nether portal's shape and axis state but carries entities between
 * the overworld and the Genesis dimension. Shape updates keep the portal alive only while its
 * frame sides touch portal or the configured frame block. Entity contact drives teleportation
 * through a teleporter that builds the transition, and random ticks do nothing.
 */
package com.fenbevio.genesislayers.block;

import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.GLKeys;
import com.fenbevio.genesislayers.world.GenesisTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.DimensionTransition;

public class GenesisPortalBlock extends NetherPortalBlock {

    public GenesisPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Frame sides are up, down and the two faces along the portal's own axis; for an X-axis
        // portal a change to the east or west neighbour is checked here, while north and south
        // fall through to the parent.
        Direction.Axis axis = state.getValue(AXIS);
        boolean isFrameSide = facing.getAxis().isVertical() || facing.getAxis() == axis;
        if (isFrameSide) {
            boolean isNeighborValid = facingState.is(this) || this.isConfiguredFrame(facingState);
            if (!isNeighborValid) {
                // Returning air removes this block, which in turn updates its portal neighbours,
                // so breaking one frame block collapses the whole sheet.
                return Blocks.AIR.defaultBlockState();
            }
        }
        return super.updateShape(state, facing, facingState, level, currentPos, facingPos);
    }

    private boolean isConfiguredFrame(BlockState state) {
        ResourceLocation id = ResourceLocation.tryParse(GLConfig.COMMON.frameBlock.get());
        Block block = BuiltInRegistries.BLOCK.get(id);
        // The registry maps an unknown id to air, so an unusable frame_block setting falls back to
        // stone.
        if (block == Blocks.AIR) return state.is(Blocks.STONE);
        return state.is(block);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity.isPassenger() || entity.isVehicle()) return;

        if (level instanceof ServerLevel serverLevel) {
            // Any dimension other than Genesis, the nether included, leads to Genesis; Genesis
            // leads back to the overworld.
            ResourceKey<Level> targetDim = (serverLevel.dimension() == GLKeys.GENESIS_DIMENSION)
                    ? Level.OVERWORLD
                    : GLKeys.GENESIS_DIMENSION;

            ServerLevel targetLevel = serverLevel.getServer().getLevel(targetDim);
            if (targetLevel == null) return;

            if (!entity.canChangeDimensions(level, targetLevel)) {
                return;
            }

            // Refreshing the cooldown here keeps an entity that stays in the portal from bouncing
            // back until it steps out and the cooldown runs down.
            if (entity.isOnPortalCooldown()) {
                entity.setPortalCooldown();
                return;
            }

            entity.setPortalCooldown();
            GenesisTeleporter teleporter = new GenesisTeleporter();
            DimensionTransition transition = teleporter.getPortalInfo(entity, targetLevel, (e) -> null);

            if (transition != null) {
                entity.changeDimension(transition);
            }
        }
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Override to be empty, preventing parent logic
    }
}
