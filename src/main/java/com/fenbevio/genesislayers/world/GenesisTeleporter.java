/*
 * Works out where an entity lands in the destination dimension. It clamps the entity's X and Z
 * inside the destination world border, then looks for the nearest Genesis portal POI in a
 * 128-block square. If one is found, the entity lands on it. Otherwise it builds a fixed X-axis
 * frame, 4 wide by 5 tall with a 2 by 3 portal inside, at the top surface of that column, clears
 * the cells in front of and behind it, and fills in a floor. Both paths keep the entity's motion
 * and rotation and end with DimensionTransition.DO_NOTHING.
 */
package com.fenbevio.genesislayers.world;

import com.fenbevio.genesislayers.block.GenesisPortalBlock;
import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.GLRegistries;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.portal.DimensionTransition;

public class GenesisTeleporter {

    public DimensionTransition getPortalInfo(Entity entity, ServerLevel destLevel, Function<Boolean, DimensionTransition> defaultTransitionProvider) {
        WorldBorder worldBorder = destLevel.getWorldBorder();
        // The target keeps the source X and Z, 16 blocks inside the world border and within
        // ±29,999,872.
        double minX = Math.max(-2.9999872E7D, worldBorder.getMinX() + 16.0D);
        double minZ = Math.max(-2.9999872E7D, worldBorder.getMinZ() + 16.0D);
        double maxX = Math.min(2.9999872E7D, worldBorder.getMaxX() - 16.0D);
        double maxZ = Math.min(2.9999872E7D, worldBorder.getMaxZ() - 16.0D);
        // Y is copied without clamping, and the int casts round toward zero, so an X of -10.7
        // becomes -10, not -11.
        BlockPos targetPos = new BlockPos((int) Mth.clamp(entity.getX(), minX, maxX), (int) entity.getY(), (int) Mth.clamp(entity.getZ(), minZ, maxZ));

        // The search is centred on the target position, including its Y.
        Optional<BlockPos> existingPortal = findPortal(destLevel, targetPos);
        if (existingPortal.isPresent()) {
            // 将实体放置在找到的传送门方块所在位置。
            BlockPos portalPos = existingPortal.get();
            // A found record may be any cell of a portal; the entity lands at the bottom centre of
            // that cell.
            return new DimensionTransition(
                    destLevel,
                    portalPos.getBottomCenter(), // 对齐到 X 和 Z 轴的中心
                    entity.getDeltaMovement(),
                    entity.getYRot(),
                    entity.getXRot(),
                    DimensionTransition.DO_NOTHING
            );
        } else {
            return makePortal(entity, destLevel, targetPos);
        }
    }

    private Optional<BlockPos> findPortal(ServerLevel level, BlockPos pos) {
        PoiManager poiManager = level.getPoiManager();
        // The square reaches 128 blocks in each direction along X and Z from pos.
        int searchRadius = 128;

        // 确保搜索范围内的 POI 数据已加载且有效。
        poiManager.ensureLoadedAndValid(level, pos, searchRadius);

        // Occupancy.ANY accepts records whatever their occupancy, and the closest one is chosen by
        // squared distance, which also counts the Y difference.
        Optional<PoiRecord> poi = poiManager.getInSquare(
                        poiType -> poiType.value() == GLRegistries.GENESIS_PORTAL_POI.get(),
                        pos, searchRadius, PoiManager.Occupancy.ANY
                )
                .min(Comparator.comparingDouble(record -> record.getPos().distSqr(pos)));

        // The result is empty when no portal POI lies in the square.
        return poi.map(PoiRecord::getPos);
    }

    private DimensionTransition makePortal(Entity entity, ServerLevel destLevel, BlockPos pos) {

        // --- [寻找地面表面] ---

        // 1. 从上往下扫描，寻找第一个非空气方块。
        int y = destLevel.getMaxBuildHeight() - 10;
        // -999 marks "no block found yet".
        int surfaceY = -999;
        // The scan starts 10 below the max build height and stops before reaching the min build
        // height, so the lowest layer is never tested.
        while (y > destLevel.getMinBuildHeight()) {
            BlockPos checkPos = new BlockPos(pos.getX(), y, pos.getZ());
            if (!destLevel.isEmptyBlock(checkPos)) {
                surfaceY = y;
                break;
            }
            y--;
        }

        // 如果扫描了一整列都没找到方块 (全是空气)，返回到一个安全的默认值。
        if (surfaceY == -999) {surfaceY = 64;}

        // 2. 在找到的表面 Y 坐标之上创建传送门。
        int portalY = surfaceY + 1;
        // This applies only when the surface is the scan's first cell: with a max build height of
        // 320, a surface at 310 gives 311, which falls back to 64.
        if (portalY > destLevel.getMaxBuildHeight() - 10) {
            portalY = 64; // 安全措施
        }
        // Despite its name, this is the bottom frame block under the first interior column,
        // because frame offsets run from -1 to 2.
        BlockPos portalBottomCenter = new BlockPos(pos.getX(), portalY, pos.getZ());

        // --- [构建传送门形状] ---
        // 从配置读取框架方块，无效时改用石头。
        Block frameBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(GLConfig.COMMON.frameBlock.get()));
        // An unknown or malformed id resolves to air in the block registry, so stone is used
        // instead.
        if (frameBlock == Blocks.AIR) {frameBlock = Blocks.STONE;}

        // The portal spans along X, so the cells cleared in front and behind lie north and south.
        Direction.Axis axis = Direction.Axis.X;
        BlockState frameState = frameBlock.defaultBlockState();
        BlockState portalState = GLRegistries.GENESIS_PORTAL.get().defaultBlockState().setValue(GenesisPortalBlock.AXIS, axis);
        // Changes go to clients, but neighbours are not notified and no shape updates run while
        // the frame is only partly placed.
        int flags = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

        // 3. 逐方块构建传送门。
        for (int w = -1; w <= 2; w++) {
            for (int h = 0; h <= 4; h++) {
                BlockPos p = portalBottomCenter.offset(w, h, 0);
                boolean isFrame = (w == -1 || w == 2 || h == 0 || h == 4);
                if (isFrame) {
                    destLevel.setBlock(p, frameState, flags);
                } else {
                    destLevel.setBlock(p, portalState, flags);
                }
                // 只有当目标位置不是基岩时，才把它设置为空气。
                // 检查并清理前面和后面的空间，防止玩家出生在墙里。
                BlockPos north = p.north();
                // Clearing runs for all 20 cells, frame cells included, so a 4 by 5 area on each
                // side becomes air unless it is bedrock.
                BlockPos south = p.south();
                if (!destLevel.getBlockState(north).is(Blocks.BEDROCK)) {
                    destLevel.setBlock(north, Blocks.AIR.defaultBlockState(), flags);
                }
                if (!destLevel.getBlockState(south).is(Blocks.BEDROCK)) {
                    destLevel.setBlock(south, Blocks.AIR.defaultBlockState(), flags);
                }
            }
        }
        // 4. 在传送门底部下方创建一个安全的平台。
        for (int w = -2; w <= 3; w++) {
            for (int d = -1; d <= 1; d++) {
                BlockPos floor = portalBottomCenter.offset(w, -1, d);
                if (!destLevel.getBlockState(floor).isSolid()) {
                    destLevel.setBlock(floor, frameState, flags);
                }
            }
        }

        // 5. 返回准确的传送信息：对齐到方块中心，并将 Y 轴上移一格。
        return new DimensionTransition(
                destLevel,
                portalBottomCenter.offset(0,1,0).getBottomCenter(), // ! 关键的 Y+1 包含在这里
                entity.getDeltaMovement(),
                entity.getYRot(),
                entity.getXRot(),
                DimensionTransition.DO_NOTHING
        );
    }
}
