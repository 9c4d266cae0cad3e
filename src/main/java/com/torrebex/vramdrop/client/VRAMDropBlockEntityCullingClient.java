/*
 * Client entry point: loads the config, then runs GuiTexturePreloader.tick at the end of every
 * client tick and logs the enabled features.
 */
package com.torrebex.vramdrop.client;

import com.torrebex.vramdrop.VRAMDropBlockEntityCulling;
import com.torrebex.vramdrop.client.config.OptimizationConfig;
import com.torrebex.vramdrop.client.preload.GuiTexturePreloader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class VRAMDropBlockEntityCullingClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs first so later readers of OptimizationConfig.get() see the file's values; before
        // this, get() returns an instance that was never read from disk.
        OptimizationConfig.load();
        ClientTickEvents.END_CLIENT_TICK.register(GuiTexturePreloader::tick);
        VRAMDropBlockEntityCulling.LOGGER.info(
                "Client optimizations enabled: GUI preloading, block-entity culling, particle density/collision culling and off-screen water-item collision simplification"
        );
    }
}
