/*
 * Entry point of the mod on both sides: the constructor registers the common config spec and the
 * deferred registers on the mod bus, hooks two mod-bus listeners, and subscribes this instance to
 * the game bus so its annotated method receives server events. The only content it places itself
 * is the portal item in the functional-blocks creative tab.
 */
package com.fenbevio.genesislayers;

import com.fenbevio.genesislayers.config.GLConfig;
import com.fenbevio.genesislayers.init.GLRegistries;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod("genesislayers")
public class GenesisLayers {
    public static final String MODID = "genesislayers";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GenesisLayers(IEventBus modEventBus, ModContainer modContainer) {
        // 注册配置
        modContainer.registerConfig(ModConfig.Type.COMMON, GLConfig.SPEC);

        // 注册 DeferredRegisters
        GLRegistries.register(modEventBus);

        // 注册通用事件
        modEventBus.addListener(this::commonSetup);
        // Runs once per creative tab as tabs are built; only the functional-blocks tab gets the
        // portal item.
        modEventBus.addListener(this::addCreative);

        // 注册 Common 服务器事件
        NeoForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Genesis Layers setup complete.");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(GLRegistries.GENESIS_PORTAL_ITEM);
        }
    }

    /**
     * Reached through the game-bus registration of this instance, not through the mod bus.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Genesis Layers loaded.");
    }
}
