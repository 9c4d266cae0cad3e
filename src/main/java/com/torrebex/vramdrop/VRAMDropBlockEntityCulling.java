/*
 * Common entry point that only logs a startup line. Its MOD_ID and LOGGER are reused across the
 * client code, and MOD_ID also names the JSON config file.
 */
package com.torrebex.vramdrop;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VRAMDropBlockEntityCulling implements ModInitializer {

    public static final String MOD_ID = "vram-drop--blockentity-culling";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("VRAM Drop & EntityBlock Culling 1.0.0 initialized");
    }
}
