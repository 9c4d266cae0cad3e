/*
 * Decides, per item entity tick, whether ItemEntityMixin may skip block collision. The option must
 * be on, and two item checks and a recent view must pass. The tick must not be a staggered
 * full-collision tick, and the item must pass the camera check against the squared minimum
 * distance and lie outside the view.
 */
package com.torrebex.vramdrop.client.item;

import com.torrebex.vramdrop.client.config.OptimizationConfig;
import com.torrebex.vramdrop.client.view.ClientViewContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1542;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class WaterItemPhysicsOptimizer {

    private WaterItemPhysicsOptimizer() {}

    public static boolean shouldUseSimpleCollision(class_1542 item) {
        OptimizationConfig config = OptimizationConfig.get();
        if (!config.simplifyOffscreenWaterItemCollision || !item.method_37908().field_9236 || !item.method_5799()
                || !ClientViewContext.hasRecentView(class_310.method_1551().field_1687)) {
            return false;
        }

        // Every interval-th tick (staggered per entity) still runs the full vanilla collision
        int interval = config.waterItemVanillaCollisionInterval;
        // floorMod keeps the remainder in 0..interval-1 even for a negative sum; e.g. interval 4,
        // field_6012 10 and method_5628 2 give 12 mod 4 = 0, so this tick takes the full path.
        if (Math.floorMod(item.field_6012 + item.method_5628(), interval) == 0) return false;

        double minimumDistance = config.waterItemCollisionMinDistance;
        return ClientViewContext.cameraPosition().method_1025(item.method_19538()) > minimumDistance * minimumDistance
                && !ClientViewContext.isVisible(item.method_5829().method_1014(0.5));
    }
}
