/*
 * Static filters that client particle code calls to decide whether a particle spawns, renders, or
 * gets simplified collision. shouldSpawn caps how many particles of one limited type and variant
 * may start in one spatial cell during one game tick. It keeps those counts in a shared map that
 * is cleared whenever the game time or the level object changes. shouldRender and
 * shouldSimplifyCollision read the camera and frustum recorded by ClientViewContext, so their
 * culling only takes effect while that context holds a recent view of the current level. All state
 * is static and has no locking, so it expects calls from a single thread.
 */
package com.torrebex.vramdrop.client.particle;

import com.torrebex.vramdrop.client.config.OptimizationConfig;
import com.torrebex.vramdrop.client.view.ClientViewContext;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2392;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class ParticleOptimizer {
    /**
     * Counts per density key for the current tick; a missing key reads as the map's default return
     * value, 0 unless changed, so shouldSpawn can read and increment without a containsKey check.
     */
    private static final Long2IntOpenHashMap SPAWN_COUNTS = new Long2IntOpenHashMap();
    private static class_638 lastLevel;
    /**
     * Starts at Long.MIN_VALUE so the first call that gets past the early exits sees a changed
     * tick and resets the counts.
     */
    private static long lastGameTime = Long.MIN_VALUE;

    private ParticleOptimizer() {
    }

    /**
     * Returns false only when every exemption fails; forced spawns, a disabled limit, types
     * outside the limited set, a null client.field_1687, a camera whose method_19332 is false, and
     * positions within particleDensityMinDistance all spawn freely. Otherwise the first
     * maxParticlesPerTypePerCellPerTick calls for one key in one tick pass. With a limit of 4, the
     * fifth spawn in the same cell that tick is refused.
     */
    public static boolean shouldSpawn(class_2394 options, boolean force, double x, double y, double z) {
        OptimizationConfig config = OptimizationConfig.get();
        if (force || !config.particleDensityLimit || !isDensityLimited(options.method_10295())) {
            return true;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || !client.field_1773.method_19418().method_19332()) {
            return true;
        }

        class_243 camera = client.field_1773.method_19418().method_19326();
        double nearDistance = config.particleDensityMinDistance;
        // Compared against the squared near distance, so a minimum distance of 8 becomes 64 and no
        // square root is taken.
        if (camera.method_1028(x, y, z) <= nearDistance * nearDistance) {
            return true;
        }

        // Spawn counts are tracked per game tick and reset when the tick or level changes.
        long gameTime = client.field_1687.method_8510();
        // The level is compared by reference, so switching worlds clears the counts even when the
        // game time happens to match.
        if (lastLevel != client.field_1687 || gameTime != lastGameTime) {
            SPAWN_COUNTS.clear();
            lastLevel = client.field_1687;
            lastGameTime = gameTime;
        }

        double cellSize = config.particleCellSize;
        // Dividing by particleCellSize groups positions into cells of that edge length;
        // method_15357 turns each scaled coordinate into the integer cell index used in the key.
        int cellX = class_3532.method_15357(x / cellSize);
        int cellY = class_3532.method_15357(y / cellSize);
        int cellZ = class_3532.method_15357(z / cellSize);
        long key = densityKey(options, cellX, cellY, cellZ);
        int count = SPAWN_COUNTS.get(key);
        if (count >= config.maxParticlesPerTypePerCellPerTick) {
            return false;
        }
        SPAWN_COUNTS.put(key, count + 1);
        return true;
    }

    /**
     * Culls only when frustum culling is enabled and the bounds center lies beyond
     * particleAlwaysVisibleDistance. ClientViewContext must also hold a recent view of the current
     * level, and the bounds passed through method_1014(0.25D) must fall outside its frustum. Any
     * missing piece of view state makes the particle render.
     */
    public static boolean shouldRender(class_703 particle, class_4184 camera) {
        OptimizationConfig config = OptimizationConfig.get();
        if (!config.particleFrustumCulling) {
            return true;
        }

        class_238 bounds = particle.method_3064();
        class_243 center = bounds.method_1005();
        double nearDistance = config.particleAlwaysVisibleDistance;
        if (camera.method_19326().method_1025(center) <= nearDistance * nearDistance) {
            return true;
        }

        class_310 client = class_310.method_1551();
        return client.field_1687 == null
                || !ClientViewContext.hasRecentView(client.field_1687)
                || ClientViewContext.isVisible(bounds.method_1014(0.25D));
    }

    /**
     * Returns true only when the option is on and ClientViewContext holds a recent view of the
     * current level. The bounds center must also be farther than particleCollisionMinDistance from
     * that view's camera, and the adjusted bounds must fail the frustum test. Unlike shouldRender,
     * it uses the recorded camera rather than one passed in.
     */
    public static boolean shouldSimplifyCollision(class_703 particle) {
        OptimizationConfig config = OptimizationConfig.get();
        if (!config.simplifyOffscreenParticleCollision) {
            return false;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || !ClientViewContext.hasRecentView(client.field_1687)) {
            return false;
        }
        class_238 bounds = particle.method_3064();
        class_243 center = bounds.method_1005();
        double nearDistance = config.particleCollisionMinDistance;
        return ClientViewContext.cameraPosition().method_1025(center) > nearDistance * nearDistance
                && !ClientViewContext.isVisible(bounds.method_1014(0.25D));
    }

    /**
     * Matches types by identity against this fixed set; any other particle type skips the density
     * limit entirely.
     */
    private static boolean isDensityLimited(class_2396<?> type) {
        return type == class_2398.field_11217
                || type == class_2398.field_11206
                || type == class_2398.field_11218
                || type == class_2398.field_11247
                || type == class_2398.field_11241
                || type == class_2398.field_11238
                || type == class_2398.field_11243
                || type == class_2398.field_11202
                || type == class_2398.field_11210
                || type == class_2398.field_11242
                || type == class_2398.field_11204
                || type == class_2398.field_11251
                || type == class_2398.field_11237
                || type == class_2398.field_17430
                || type == class_2398.field_17431
                || type == class_2398.field_11232
                || type == class_2398.field_18306
                || type == class_2398.field_11223
                || type == class_2398.field_18304
                || type == class_2398.field_18305
                || type == class_2398.field_11240
                || type == class_2398.field_22246
                || type == class_2398.field_27783
                || type == class_2398.field_22247
                || type == class_2398.field_23956
                || type == class_2398.field_22248
                || type == class_2398.field_22249
                || type == class_2398.field_28803
                || type == class_2398.field_28802
                || type == class_2398.field_17741;
    }

    // FNV-1a style hash over particle type, variant and cell coordinates.
    private static long densityKey(class_2394 options, int cellX, int cellY, int cellZ) {
        // The registry id of the particle type separates types in the key. variant stays 0 unless
        // options is a class_2388 or class_2392, whose payload id is mixed in so different
        // payloads get separate counters.
        int type = class_7923.field_41180.method_10206(options.method_10295());
        int variant = 0;
        if (options instanceof class_2388 blockOption) {
            variant = class_2248.method_9507(blockOption.method_10278());
        } else if (options instanceof class_2392 itemOption) {
            variant = class_7923.field_41178.method_10206(itemOption.method_10289().method_7909());
        }

        // Each value is XORed in and then multiplied by the FNV prime, so field order matters.
        // Ints are sign-extended before the XOR, so negative cell coordinates affect all 64 bits.
        // Distinct inputs can still collide and then share one counter.
        long hash = 0xcbf29ce484222325L;
        hash = (hash ^ type) * 0x100000001b3L;
        hash = (hash ^ variant) * 0x100000001b3L;
        hash = (hash ^ cellX) * 0x100000001b3L;
        hash = (hash ^ cellY) * 0x100000001b3L;
        return (hash ^ cellZ) * 0x100000001b3L;
    }
}
