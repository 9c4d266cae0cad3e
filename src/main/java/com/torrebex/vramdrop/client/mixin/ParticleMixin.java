/*
 * At the head of class_703's method_3069, replaces the move with a plain shift of the bounding box
 * when field_3862 is set and ParticleOptimizer.shouldSimplifyCollision agrees; otherwise the
 * original method runs unchanged. The shortcut clears field_3845 and field_21507, calls
 * method_3072, then cancels so none of the original body runs.
 */
package com.torrebex.vramdrop.client.mixin;

import com.torrebex.vramdrop.client.particle.ParticleOptimizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_703.class)
public abstract class ParticleMixin {

    /**
     * Shadowed members resolve to the target particle's own fields, so the writes below change its
     * real state.
     */
    @Shadow protected boolean field_3862;
    @Shadow protected boolean field_3845;
    @Shadow private boolean field_21507;
    @Shadow private class_238 field_3872;

    @Shadow protected abstract void method_3072();

    @Inject(method = "method_3069", at = @At("HEAD"), cancellable = true)
    private void vramDrop$simplifyOffscreenCollision(double movementX, double movementY, double movementZ,
                                                     CallbackInfo callback) {
        class_703 particle = (class_703) (Object) this;
        if (!field_3862 || !ParticleOptimizer.shouldSimplifyCollision(particle)) return;

        // Shift the bounding box directly instead of resolving block collisions
        field_3872 = field_3872.method_989(movementX, movementY, movementZ);
        field_3845 = false;
        field_21507 = false;
        method_3072();
        callback.cancel();
    }
}
