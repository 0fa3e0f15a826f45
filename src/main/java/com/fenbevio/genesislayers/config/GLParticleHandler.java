/*
 * Client tick handler that scatters white ash particles around the local player while in the
 * Genesis dimension, gated by the ash particle setting and skipped when no world is loaded or the
 * game is paused.
 */
package com.fenbevio.genesislayers.config;

import com.fenbevio.genesislayers.GenesisLayers;
import com.fenbevio.genesislayers.init.GLKeys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = GenesisLayers.MODID, value = Dist.CLIENT)
public class GLParticleHandler {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (Minecraft.getInstance().level == null || Minecraft.getInstance().player == null) return;

        // 如果配置关闭，直接跳过
        if (!GLConfig.COMMON.enableAshParticles.get()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.isPaused()) return;
        Level level = mc.level;
        LocalPlayer player = mc.player;

        if (level.dimension() == GLKeys.GENESIS_DIMENSION) {
            RandomSource random = level.getRandom();

            // 每 tick 只生成少量粒子以控制性能开销
            for (int i = 0; i < 4; i++) {
                // Each axis offset is (r - 0.5) * 32, a cube reaching 16 blocks either way; r =
                // 0.75 gives +8.
                double x = player.getX() + (random.nextDouble() - 0.5) * 32.0;
                double y = player.getY() + (random.nextDouble() - 0.5) * 32.0;
                double z = player.getZ() + (random.nextDouble() - 0.5) * 32.0;

                BlockPos pos = BlockPos.containing(x, y, z);
                // Occupied positions are skipped, not retried, so a tick yields at most four
                // particles and fewer when the player is underground.
                if (!level.getBlockState(pos).isAir()) continue;

                // Drift is up to 0.1 either way horizontally and between 0 and 0.1 downward per
                // tick.
                level.addParticle(
                        ParticleTypes.WHITE_ASH,
                        x, y, z,
                        (random.nextDouble() - 0.5) * 0.2,
                        random.nextDouble() * -0.1,
                        (random.nextDouble() - 0.5) * 0.2
                );
            }
        }
    }
}
