/*
 * Decides each frame whether a block entity of a few supported types should render, by casting
 * rays from the camera to the target through OcclusionTester. ClientViewContext drives it:
 * beginFrame sets the frame number, refills a per-frame budget of ray checks and prunes stale
 * entries, and clear empties the cache on a level change. shouldRender settles cheap cases first,
 * then applies the frustum test. It reuses a cached verdict while the camera stays within 0.75
 * blocks and the entry is still valid. Only then does it spend budget on a line-of-sight test,
 * whose result is cached per block position.
 */
package com.torrebex.vramdrop.client.view;

import com.torrebex.vramdrop.client.config.OptimizationConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.LongPredicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3532;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class BlockEntityCullingManager {
    /**
     * Keyed by the position packed with method_10063; each entry remembers the camera position and
     * the frame range its verdict covers.
     */
    private static final Map<Long, CacheEntry> CACHE = new HashMap<>();
    private static long frame;
    /**
     * Refilled in beginFrame; it keeps decreasing past zero, which is harmless until the next
     * refill.
     */
    private static int checksRemaining;

    private BlockEntityCullingManager() {
    }

    public static void beginFrame(long newFrame) {
        frame = newFrame;
        checksRemaining = OptimizationConfig.get().blockEntityChecksPerFrame;
        // Every 240 frames, drop entries that have not been seen for 240 frames.
        if (frame % 240L == 0L && !CACHE.isEmpty()) {
            // At frame 480, an entry last seen at frame 239 is removed, while one seen at frame
            // 240 stays.
            CACHE.entrySet().removeIf(entry -> entry.getValue().lastSeenFrame < frame - 240L);
        }
    }

    public static void clear() {
        CACHE.clear();
    }

    public static boolean shouldRender(class_2586 blockEntity) {
        OptimizationConfig config = OptimizationConfig.get();
        // Unsupported types and block entities whose method_11015 is true always render. So do
        // those outside a class_638 level or outside the level ClientViewContext is actively
        // rendering.
        if (!config.blockEntityCulling || !isSupported(blockEntity) || blockEntity.method_11015()) {
            return true;
        }
        if (!(blockEntity.method_10997() instanceof class_638 level) || !ClientViewContext.isActiveWorldRender(level)) {
            return true;
        }

        TargetBounds target = getTargetBounds(blockEntity, level.method_31600());
        class_243 camera = ClientViewContext.cameraPosition();
        double nearDistance = config.blockEntityAlwaysVisibleDistance;
        // Passing either camera test lets the target render with no ray check; the distance side
        // uses nearDistance squared, e.g. 6 becomes 36.
        if (target.bounds.method_1014(0.05D).method_1006(camera)
                || target.bounds.method_49271(camera) <= nearDistance * nearDistance) {
            return true;
        }
        // A target that fails the frustum test returns false at once, without touching the cache
        // or the budget.
        if (!ClientViewContext.isVisible(target.bounds.method_1014(0.10D))) {
            return false;
        }

        long key = blockEntity.method_11016().method_10063();
        CacheEntry cached = CACHE.get(key);
        if (cached != null) {
            // Refreshed before validity is checked, so the 240-frame pruning keeps any entry whose
            // target keeps passing the frustum test.
            cached.lastSeenFrame = frame;
            // 0.75 squared is 0.5625, so moving the camera more than 0.75 blocks forces a fresh
            // test even before validUntilFrame.
            boolean cameraStayedClose = cached.cameraPosition.method_1025(camera) <= 0.75D * 0.75D;
            if (cameraStayedClose && frame <= cached.validUntilFrame) {
                return cached.visible;
            }
        }

        // Once the budget is spent, targets without a usable cache entry render rather than wait,
        // and any old entry stays unchanged.
        if (checksRemaining-- <= 0) {
            return true;
        }

        boolean visible = testLineOfSight(level, camera, target);
        // Trace: the first failed test gives 1 and stays visible with visibleCacheFrames. A second
        // failure in a row gives 2 and is hidden for hiddenCacheFrames. Any success resets the
        // count to 0.
        int confirmations = visible ? 0 : cached == null ? 1 : cached.hiddenConfirmations + 1;
        // A single failed check still counts as visible; it is hidden only after two failed checks in a row.
        visible = visible || confirmations < 2;
        int cacheFrames = visible ? config.visibleCacheFrames : config.hiddenCacheFrames;
        CACHE.put(key, new CacheEntry(visible, confirmations, frame + cacheFrames, frame, camera));
        return visible;
    }

    private static boolean isSupported(class_2586 blockEntity) {
        class_2591<?> type = blockEntity.method_11017();
        return type == class_2591.field_11914
                || type == class_2591.field_11891
                || type == class_2591.field_11901
                || type == class_2591.field_11896
                || type == class_2591.field_11890
                || type == class_2591.field_11888;
    }

    /**
     * Starts from the primary block's box. For field_11914 or field_11891 entities whose block is
     * a class_2281 with field_10770 not equal to field_12569, it adds the neighbour's box and
     * records that position. Rays then ignore both blocks.
     */
    private static TargetBounds getTargetBounds(class_2586 blockEntity, int maxBuildHeight) {
        class_2338 primary = blockEntity.method_11016();
        long primaryKey = primary.method_10063();
        long secondaryKey = Long.MIN_VALUE;
        class_238 bounds = new class_238(primary);

        class_2680 state = blockEntity.method_11010();
        if ((blockEntity.method_11017() == class_2591.field_11914 || blockEntity.method_11017() == class_2591.field_11891)
                && state.method_26204() instanceof class_2281
                && state.method_28498(class_2281.field_10770)
                && state.method_11654(class_2281.field_10770) != class_2745.field_12569) {
            class_2350 connectedDirection = class_2281.method_9758(state);
            class_2338 connectedPos = primary.method_10093(connectedDirection);
            secondaryKey = connectedPos.method_10063();
            bounds = bounds.method_991(new class_238(connectedPos));
        }

        // A beacon's beam reaches up to the build height, so its bounds cover the whole column.
        boolean beacon = blockEntity.method_11017() == class_2591.field_11890;
        // Replaces the box with a half-block-wide column from the block up to maxBuildHeight; for
        // a block at x 10 the column spans 10.25 to 10.75.
        if (beacon) {
            bounds = new class_238(primary.method_10263() + 0.25D, primary.method_10264(), primary.method_10260() + 0.25D,
                    primary.method_10263() + 0.75D, maxBuildHeight, primary.method_10260() + 0.75D);
        }
        return new TargetBounds(bounds, primaryKey, secondaryKey, beacon);
    }

    /**
     * Tries up to three end points and stops at the first clear ray; the target's own positions
     * are ignored so its blocks never block the ray.
     */
    private static boolean testLineOfSight(class_638 level, class_243 camera, TargetBounds target) {
        long primary = target.primaryPosition;
        long secondary = target.secondaryPosition;
        LongPredicate ignored = position -> position == primary || position == secondary;

        if (target.beacon) {
            // baseY sits 0.5 above the column's lower edge field_1322, and cameraY is kept within
            // the column limits. raisedY is 16 above that edge unless the upper edge minus 0.5 is
            // lower. With the edge at 64 in a tall column, the points are at 64.5, the camera's
            // height and 80.
            double baseY = target.bounds.field_1322 + 0.5D;
            double cameraY = class_3532.method_15350(camera.field_1351, baseY, target.bounds.field_1325 - 0.5D);
            double raisedY = Math.min(target.bounds.field_1325 - 0.5D, target.bounds.field_1322 + 16.0D);
            double x = (target.bounds.field_1323 + target.bounds.field_1320) * 0.5D;
            double z = (target.bounds.field_1321 + target.bounds.field_1324) * 0.5D;
            return OcclusionTester.hasLineOfSight(level, camera, new class_243(x, baseY, z), ignored)
                    || OcclusionTester.hasLineOfSight(level, camera, new class_243(x, cameraY, z), ignored)
                    || OcclusionTester.hasLineOfSight(level, camera, new class_243(x, raisedY, z), ignored);
        }

        class_243 center = target.bounds.method_1005();
        // nearestPoint and topCenter stay 0.05 inside the bounds, so each ray ends inside the
        // target's own ignored blocks.
        class_243 nearestPoint = new class_243(
                class_3532.method_15350(camera.field_1352, target.bounds.field_1323 + 0.05D, target.bounds.field_1320 - 0.05D),
                class_3532.method_15350(camera.field_1351, target.bounds.field_1322 + 0.05D, target.bounds.field_1325 - 0.05D),
                class_3532.method_15350(camera.field_1350, target.bounds.field_1321 + 0.05D, target.bounds.field_1324 - 0.05D));
        class_243 topCenter = new class_243(center.field_1352, target.bounds.field_1325 - 0.05D, center.field_1350);
        return OcclusionTester.hasLineOfSight(level, camera, center, ignored)
                || OcclusionTester.hasLineOfSight(level, camera, nearestPoint, ignored)
                || OcclusionTester.hasLineOfSight(level, camera, topCenter, ignored);
    }

    /**
     * Only lastSeenFrame changes after construction; shouldRender refreshes it so beginFrame's
     * pruning keeps the entry.
     */
    @Environment(EnvType.CLIENT)
    private static final class CacheEntry {
        private final boolean visible;
        /**
         * Counts failed tests in a row; it is 0 after any successful test.
         */
        private final int hiddenConfirmations;
        private final long validUntilFrame;
        private long lastSeenFrame;
        private final class_243 cameraPosition;

        private CacheEntry(boolean visible, int hiddenConfirmations, long validUntilFrame, long lastSeenFrame,
                class_243 cameraPosition) {
            this.visible = visible;
            this.hiddenConfirmations = hiddenConfirmations;
            this.validUntilFrame = validUntilFrame;
            this.lastSeenFrame = lastSeenFrame;
            this.cameraPosition = cameraPosition;
        }
    }

    /**
     * secondaryPosition is Long.MIN_VALUE when no neighbour block was added.
     */
    @Environment(EnvType.CLIENT)
    private record TargetBounds(class_238 bounds, long primaryPosition, long secondaryPosition, boolean beacon) {
    }
}
