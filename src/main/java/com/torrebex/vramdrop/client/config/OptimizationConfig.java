/*
 * Holds every tuning option in one shared instance read through get(). load() swaps in the object
 * Gson parses from the JSON file in Fabric's config directory, or a fresh default when the file is
 * missing, unreadable or parses to null. It then clamps every numeric option and saves the result
 * back. Gson maps public fields by name, so renaming one changes its JSON key.
 */
package com.torrebex.vramdrop.client.config;

import com.torrebex.vramdrop.VRAMDropBlockEntityCulling;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class OptimizationConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir()
            .resolve(VRAMDropBlockEntityCulling.MOD_ID + ".json");
    /**
     * Starts as a default so get() never returns null before load() runs; load() replaces the
     * reference rather than editing it.
     */
    private static OptimizationConfig instance = new OptimizationConfig();

    public boolean preloadGuiTextures = true;
    public int guiPreloadCooldownTicks = 2;
    public boolean blockEntityCulling = true;
    public double blockEntityAlwaysVisibleDistance = 3.0;
    public int blockEntityChecksPerFrame = 48;
    public int visibleCacheFrames = 3;
    public int hiddenCacheFrames = 10;

    public boolean particleFrustumCulling = true;
    public double particleAlwaysVisibleDistance = 8.0;
    public boolean particleDensityLimit = true;
    public double particleDensityMinDistance = 4.0;
    public double particleCellSize = 2.0;
    public int maxParticlesPerTypePerCellPerTick = 5;
    public boolean simplifyOffscreenParticleCollision = true;
    public double particleCollisionMinDistance = 16.0;
    public boolean simplifyOffscreenWaterItemCollision = true;
    public double waterItemCollisionMinDistance = 16.0;
    /**
     * Used as a modulus by WaterItemPhysicsOptimizer. The clamp minimum of 2 keeps it nonzero,
     * where floorMod would throw, and it keeps full collision running between every 2nd and every
     * 20th tick.
     */
    public int waterItemVanillaCollisionInterval = 4;

    private OptimizationConfig() {}

    public static OptimizationConfig get() {
        return instance;
    }

    public static void load() {
        OptimizationConfig loaded = null;
        if (Files.isRegularFile(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                // A parse error is caught and logged so startup continues on defaults; a file
                // holding only JSON null also leaves loaded null.
                loaded = GSON.fromJson(reader, OptimizationConfig.class);
            } catch (Exception exception) {
                VRAMDropBlockEntityCulling.LOGGER.warn("Could not read {}; defaults will be used", PATH, exception);
            }
        }

        instance = loaded == null ? new OptimizationConfig() : loaded;
        // Clamping before saving rewrites out-of-range file values, e.g. hiddenCacheFrames 100 is
        // stored back as 60.
        instance.clampValues();
        // Write back so the file always holds the full, clamped set of options
        instance.save();
    }

    /**
     * Errors such as an unwritable directory are only logged, so the in-memory values stay in use.
     */
    private void save() {
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception exception) {
            VRAMDropBlockEntityCulling.LOGGER.warn("Could not write {}", PATH, exception);
        }
    }

    /**
     * Bounds are inclusive; only guiPreloadCooldownTicks and particleDensityMinDistance may reach
     * zero.
     */
    private void clampValues() {
        guiPreloadCooldownTicks = clamp(guiPreloadCooldownTicks, 0, 40);
        blockEntityAlwaysVisibleDistance = clamp(blockEntityAlwaysVisibleDistance, 1.0, 16.0);
        blockEntityChecksPerFrame = clamp(blockEntityChecksPerFrame, 1, 256);
        visibleCacheFrames = clamp(visibleCacheFrames, 1, 30);
        hiddenCacheFrames = clamp(hiddenCacheFrames, 1, 60);
        particleAlwaysVisibleDistance = clamp(particleAlwaysVisibleDistance, 1.0, 32.0);
        particleDensityMinDistance = clamp(particleDensityMinDistance, 0.0, 32.0);
        particleCellSize = clamp(particleCellSize, 0.5, 8.0);
        maxParticlesPerTypePerCellPerTick = clamp(maxParticlesPerTypePerCellPerTick, 1, 64);
        particleCollisionMinDistance = clamp(particleCollisionMinDistance, 4.0, 64.0);
        waterItemCollisionMinDistance = clamp(waterItemCollisionMinDistance, 4.0, 64.0);
        waterItemVanillaCollisionInterval = clamp(waterItemVanillaCollisionInterval, 2, 20);
    }

    private static int clamp(int value, int minimum, int maximum) {
        // Applies min then max, e.g. clamp(300, 1, 256) yields 256 and clamp(0, 1, 30) yields 1.
        return Math.max(minimum, Math.min(maximum, value));
    }

    private static double clamp(double value, double minimum, double maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
