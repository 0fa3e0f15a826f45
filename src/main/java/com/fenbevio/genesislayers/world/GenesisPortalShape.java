/*
 * Measures a rectangular portal frame standing on the X or Z axis around a given position and,
 * when the frame fits, fills its interior with the Genesis portal block. The constructor does the
 * whole measurement in a fixed order: it drops to the lowest empty cell, walks left to the inner
 * edge of the frame, walks right for the width, then climbs for the height and checks the top row.
 * Each step reads the fields set by the step before it, and a failed step leaves a size that
 * isValid rejects. The frame material is read from the common config on every check, with stone
 * used when the id resolves to air.
 */
package com.fenbevio.genesislayers.world;

import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.GLRegistries;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * 判定传送门形状的核心逻辑。
 * 这个类会遵循配置文件来验证框架的材质。
 */
public class GenesisPortalShape {
    // 传送门内部的尺寸限制。
    private static final int MIN_WIDTH = 2;
    /**
     * Bounds on the interior, not counting the frame: the smallest accepted interior is 2 wide by
     * 3 tall.
     */
    private static final int MAX_WIDTH = 21;
    private static final int MIN_HEIGHT = 3;
    private static final int MAX_HEIGHT = 21;

    private final LevelAccessor level;
    private final Direction.Axis axis; // X 轴或 Z 轴
    /**
     * Interior columns run from bottomLeft in this direction, and the left frame lies in the
     * opposite direction.
     */
    private final Direction rightDir; // 传送门的“右”方向

    /**
     * Interior height and width; a value of 0 means that measurement failed.
     */
    private int height;
    private int width;
    private BlockPos bottomLeft; // 框架内部的左下角 (NULLABLE)

    private int numPortalBlocks;

    public GenesisPortalShape(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
        this.level = level;
        this.axis = axis;
        // An X-axis frame extends west, so its left side is east; a Z-axis frame extends south, so
        // its left side is north.
        this.rightDir = axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;

        this.bottomLeft = this.calculateBottomLeft(pos);

        // If no left edge is found, a 1x1 size is stored, which isValid rejects because a width of
        // 1 is below MIN_WIDTH.
        if (this.bottomLeft == null) {
            this.bottomLeft = pos;
            this.width = 1;
            this.height = 1;
        } else {
            this.width = this.calculateWidth();
            // A width of 0 means the width was out of range; height then stays 0, so the shape
            // stays invalid.
            if (this.width > 0) {
                this.height = this.calculateHeight();
            }
        }
    }

    /**
     * 检查给定位置是否构成一个有效的【空】门框。
     */
    public static Optional<GenesisPortalShape> findEmptyPortalShape(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
        // Only a shape that passes isValid and has numPortalBlocks at zero is returned.
        return findPortalShape(level, pos, shape -> shape.isValid() && shape.numPortalBlocks == 0, axis);
    }

    /**
     * Only the single shape measured at pos is tested; no neighbouring positions are tried.
     */
    public static Optional<GenesisPortalShape> findPortalShape(LevelAccessor level, BlockPos pos, Predicate<GenesisPortalShape> predicate, Direction.Axis axis) {
        // 直接评估在给定位置生成的单个门框形状。
        return Optional.of(new GenesisPortalShape(level, pos, axis)).filter(predicate);
    }

    /**
     * 检查当前形状是否符合尺寸要求。
     */
    public boolean isValid() {
        // Example: an interior of 2 by 3 passes, while an interior of 1 by 3 or 2 by 22 fails.
        return this.bottomLeft != null && this.width >= MIN_WIDTH && this.width <= MAX_WIDTH && this.height >= MIN_HEIGHT && this.height <= MAX_HEIGHT;
    }

    /**
     * 在确认的形状中填充我们的传送门方块。
     */
    public void createPortalBlocks() {
        // The portal state carries the frame's axis, so all placed blocks share one orientation.
        BlockState state = GLRegistries.GENESIS_PORTAL.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, this.axis);
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        // Fills width by height cells starting at bottomLeft; a 2 by 3 interior places 6 blocks.
        for (int w = 0; w < this.width; w++) {
            for (int h = 0; h < this.height; h++) {
                mutablePos.set(this.bottomLeft)
                        .move(this.rightDir, w)
                        .move(Direction.UP, h);

                // UPDATE_ALL updates neighbours and sends the change to clients.
                this.level.setBlock(mutablePos, state, Block.UPDATE_ALL);
            }
        }
    }

    /**
     * [内部辅助方法] 检查一个方块状态是否是我们配置中的指定框架。
     */
    private boolean isFrameBlock(BlockState state) {
        // 从配置中读取我们期望的框架方块的ResourceLocation字符串 (例如 "minecraft:obsidian")
        String configId = GLConfig.COMMON.frameBlock.get();

        // 将字符串解析为一个方块对象
        Block targetBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(configId));
        // 未注册的 ID 会解析为空气，此时与其他地方一样改用石头
        if (targetBlock == Blocks.AIR) targetBlock = Blocks.STONE;

        // 检查当前方块是否是这个从配置中读取的目标方块
        return state.is(targetBlock);
    }

    /**
     * 寻找框架的左下角。
     */
    private BlockPos calculateBottomLeft(BlockPos pos) {
        // The drop is limited to MAX_HEIGHT blocks and never goes below Y 0: from Y 70 it can
        // reach 49, and from Y 10 it can only reach 0.
        int minY = Math.max(0, pos.getY() - MAX_HEIGHT);

        // The drop stops at the first non-empty block below, so pos ends on the lowest empty cell
        // of its column, the interior's bottom row.
        while (pos.getY() > minY && this.level.isEmptyBlock(pos.below())) {
            pos = pos.below();
        }

        // Scanning against rightDir finds the left frame column.
        Direction opposite = this.rightDir.getOpposite();
        // The frame's offset minus one is the leftmost interior column: a frame 3 blocks away
        // gives 2. A frame at pos itself, or none found, gives a negative value.
        int leftColumn = this.getDistanceUntilEdge(pos, opposite) - 1;

        // Moving leftColumn steps left from pos lands on the interior cell right beside the left
        // frame.
        return leftColumn < 0 ? null : pos.relative(opposite, leftColumn);
    }

    /**
     * 计算框架的宽度。
     */
    private int calculateWidth() {
        // The scan starts at bottomLeft itself, so the offset of the right frame equals the width:
        // a frame at offset 3 leaves columns 0 to 2. A result outside 2 to 21, including -1,
        // becomes 0.
        int w = this.getDistanceUntilEdge(this.bottomLeft, this.rightDir);
        return w >= MIN_WIDTH && w <= MAX_WIDTH ? w : 0;
    }

    /**
     * 计算到边缘的距离。
     * 最多扫描 MAX_WIDTH 格。
     */
    private int getDistanceUntilEdge(BlockPos pos, Direction direction) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        // Offsets 0 to MAX_WIDTH inclusive are scanned. The first frame block wins, and any other
        // non-empty block, or no frame below an empty one, ends the scan with -1.
        for (int i = 0; i <= MAX_WIDTH; i++) {
            mutablePos.set(pos).move(direction, i);
            BlockState state = this.level.getBlockState(mutablePos);

            // The frame test runs before the emptiness test, so reaching the frame returns its
            // offset instead of failing the empty check.
            if (isFrameBlock(state)) {
                return i;
            }

            // Every interior cell crossed must be empty and rest on a frame block, so the bottom
            // row of the frame must be made of frame material.
            if (!this.level.isEmptyBlock(mutablePos) || !isFrameBlock(level.getBlockState(mutablePos.below()))) {
                return -1;
            }
        }
        // 扫描到最大宽度仍未找到框架，返回-1，表示无效。
        return -1;
    }

    /**
     * 计算框架的高度。
     */
    private int calculateHeight() {
        // One mutable position is shared by the height scan and the top-row check, and each one
        // resets it with set before use.
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        int h = this.getDistanceUntilTop(mutablePos);

        // Example: if both side columns are frame for rows 0 to 3 and row 3 is the first row with
        // a non-empty interior cell, h is 3, and the shape is kept only if row 3 is all frame.
        return h >= MIN_HEIGHT && h <= MAX_HEIGHT && this.hasTopFrame(mutablePos, h) ? h : 0;
    }

    /**
     * [内部辅助方法] 检查长方体最顶部是否也由框架组成。
     */
    private boolean hasTopFrame(BlockPos.MutableBlockPos pos, int height) {
        // The top row sits height blocks above bottomLeft, and each interior column there must be
        // frame. The corners are already covered, because the side checks run for that row before
        // its interior is found non-empty.
        for (int w = 0; w < this.width; w++) {
            BlockPos.MutableBlockPos framePos = pos.set(this.bottomLeft).move(Direction.UP, height).move(this.rightDir, w);

            if (!isFrameBlock(level.getBlockState(framePos))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算到顶部框架的距离。
     * 最多扫描 MAX_HEIGHT 格。
     */
    private int getDistanceUntilTop(BlockPos.MutableBlockPos mutablePos) {
        // Rows 0 to 20 are checked. If every interior cell in them is empty, the result is 21, and
        // hasTopFrame then checks row 21.
        for (int h = 0; h < MAX_HEIGHT; h++) {
            // 检查左边框
            mutablePos.set(this.bottomLeft).move(Direction.UP, h).move(this.rightDir, -1);
            if (!isFrameBlock(this.level.getBlockState(mutablePos))) {
                // A gap in either side column gives 0, which calculateHeight rejects as below
                // MIN_HEIGHT.
                return 0;
            }

            // 检查右边框
            mutablePos.set(this.bottomLeft).move(Direction.UP, h).move(this.rightDir, this.width);
            if (!isFrameBlock(this.level.getBlockState(mutablePos))) {
                return 0;
            }

            // 检查内部是否空气
            for (int w = 0; w < this.width; w++) {
                mutablePos.set(this.bottomLeft).move(Direction.UP, h).move(this.rightDir, w);

                // Any non-empty block marks this row as the top; hasTopFrame decides whether that
                // row is really frame.
                if (!this.level.isEmptyBlock(mutablePos)) {
                    return h;
                }
            }
        }
        // 如果扫描完一整列内部都是空的，返回MAX_HEIGHT。
        return MAX_HEIGHT;
    }
}
