/*
 * Redirects each method_5784 call inside class_1542's method_5773. When WaterItemPhysicsOptimizer
 * allows it, the item is placed at its current coordinates plus the movement vector via
 * method_5814, and that call is skipped. Otherwise the original call runs with the same mover type
 * and movement.
 */
package com.torrebex.vramdrop.client.mixin;

import com.torrebex.vramdrop.client.item.WaterItemPhysicsOptimizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 {

    /**
     * Only satisfies Java's need for a superclass constructor; Mixin merges this class into
     * class_1542 rather than instantiating it.
     */
    protected ItemEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Redirect(method = "method_5773",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1542;method_5784(Lnet/minecraft/class_1313;Lnet/minecraft/class_243;)V"))
    private void vramDrop$simplifyOffscreenWaterCollision(class_1542 item, class_1313 moverType, class_243 movement) {
        if (WaterItemPhysicsOptimizer.shouldUseSimpleCollision(item)) {
            // Move directly without block collision checks
            item.method_5814(
                    item.method_23317() + movement.field_1352,
                    item.method_23318() + movement.field_1351,
                    item.method_23321() + movement.field_1350
            );
            return;
        }
        item.method_5784(moverType, movement);
    }
}
