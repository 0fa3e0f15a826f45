/*
 * Server-side player hooks for the Genesis dimension. When spawn_in_dimension is on, logging in or
 * respawning in the overworld moves the player to a spawn point at x 0, z 0 of Genesis, found by
 * scanning that column for ground or, in a void world, by building a small platform.
 * Right-clicking with the configured ignition item lights an empty frame in place of the item's
 * normal use.
 */
package com.fenbevio.genesislayers.event;

import com.fenbevio.genesislayers.GenesisLayers;
import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.GLKeys;
import com.fenbevio.genesislayers.world.GenesisPortalShape;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = GenesisLayers.MODID)
public class GenesisPlayerEvents {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Checked on every login, so a returning player standing in the overworld is moved
            // again, not only on first join.
            if (!GLConfig.COMMON.spawnInDimension.get()) return;

            // 获取维度
            ServerLevel genesisLevel = player.server.getLevel(GLKeys.GENESIS_DIMENSION);

            // 这里逻辑：如果玩家目前还在主世界，且配置开启，直接送去新世界
            if (player.level().dimension() == Level.OVERWORLD && genesisLevel != null) {
                teleportToGenesisSpawn(player, genesisLevel);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // 保护逻辑：如果没开启功能，或者是从末地归来(ConqueredEnd)，就不拦截重生
            if (!GLConfig.COMMON.spawnInDimension.get() || event.isEndConquered()) return;

            // 只有当玩家是“重生在主世界”时，才拦截并传送过去
            if (player.level().dimension() == Level.OVERWORLD) {
                ServerLevel genesisLevel = player.server.getLevel(GLKeys.GENESIS_DIMENSION);
                if (genesisLevel != null) {
                    teleportToGenesisSpawn(player, genesisLevel);
                }
            }
        }
    }

    /**
     * The ignition item lights the empty frame next to the clicked face, on axis X first, then Z.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;

        ItemStack stack = event.getItemStack();
        // An id naming no item resolves to air, which no non-empty stack matches, so ignition is
        // then off.
        Item ignitionItem = BuiltInRegistries.ITEM.get(ResourceLocation.parse(GLConfig.COMMON.ignitionItem.get()));
        if (stack.isEmpty() || !stack.is(ignitionItem)) return;

        // The portal interior starts at the block next to the clicked face, not at the clicked
        // frame block.
        BlockPos pos = event.getPos().relative(event.getFace());
        Optional<GenesisPortalShape> shape = GenesisPortalShape.findEmptyPortalShape(event.getLevel(), pos, Direction.Axis.X)
                .or(() -> GenesisPortalShape.findEmptyPortalShape(event.getLevel(), pos, Direction.Axis.Z));
        if (shape.isPresent()) {
            shape.get().createPortalBlocks();
            if (GLConfig.COMMON.consumeIgniter.get()) stack.shrink(1);
            // Cancelling stops the click from going on to the block or the item.
            event.setCanceled(true);
        }
    }

    /**
     * Both branches end in the same dimension change, placing the player at the centre of the
     * spawn block's floor (x 0.5, z 0.5) with zero velocity, yaw 0 and pitch 0.
     */
    private static void teleportToGenesisSpawn(ServerPlayer player, ServerLevel level) {
        BlockPos spawnPos;

        if (!GLConfig.COMMON.isVoidWorld.get()) {
            // 寻找地面
            int surfaceY = 64;
            // Scans the x 0, z 0 column from 319 down to -63; the first non-empty block at y sets
            // spawn to y + 1, so ground at 70 gives 71, and an all-empty column keeps 64.
            for (int y = 319; y > -64; y--) {
                if (!level.isEmptyBlock(new BlockPos(0, y, 0))) {
                    surfaceY = y + 1;
                    break;
                }
            }
            spawnPos = new BlockPos(0, surfaceY, 0);
        } else {
            // The platform goes one block below the spawn, at y 64, so the player lands on it.
            spawnPos = new BlockPos(0, 65, 0);
            createSpawnPlatform(level, spawnPos.below());
        }

        // 使用 changeDimension 进行传送
        player.changeDimension(new DimensionTransition(
                level,
                spawnPos.getBottomCenter(),
                Vec3.ZERO,
                0, 0,
                DimensionTransition.DO_NOTHING
        ));
    }

    /**
     * Fills a 3x3 area centred on centerPos. UPDATE_ALL both notifies neighbours and sends the
     * change to clients.
     */
    private static void createSpawnPlatform(ServerLevel level, BlockPos centerPos) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(GLConfig.COMMON.voidSpawnBlock.get()));
        // Same air fallback as the portal frame: an unknown block id yields stone.
        if (block == Blocks.AIR) block = Blocks.STONE;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.setBlock(centerPos.offset(x, 0, z), block.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }
}
