/*
 * Client-only companion entry point: it plugs NeoForge's generic configuration screen into the mod
 * list so the config registered on the common side can be edited in game, and it logs the local
 * user's name during client setup.
 */
package com.fenbevio.genesislayers;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = GenesisLayers.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = GenesisLayers.MODID, value = Dist.CLIENT)
public class GenesisLayersClient {
    public GenesisLayersClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Static so the class-level subscriber annotation can bind it without an instance.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        GenesisLayers.LOGGER.info("HELLO FROM CLIENT SETUP");
        GenesisLayers.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
