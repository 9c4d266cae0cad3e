/*
 * Wraps each method_3074 call made inside class_702's method_3049. The particle's method_3074 runs
 * with the original vertex consumer, camera and partial tick only when
 * ParticleOptimizer.shouldRender accepts it; otherwise that call is skipped.
 */
package com.torrebex.vramdrop.client.mixin;

import com.torrebex.vramdrop.client.particle.ParticleOptimizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

    @Redirect(method = "method_3049",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_703;method_3074(Lnet/minecraft/class_4588;Lnet/minecraft/class_4184;F)V"))
    private void vramDrop$renderOnlyVisibleParticles(class_703 particle, class_4588 vertices,
                                                     class_4184 camera, float partialTick) {
        // Decided per call, so a particle skipped once is asked again the next time method_3049
        // runs.
        if (ParticleOptimizer.shouldRender(particle, camera)) {
            particle.method_3074(vertices, camera, partialTick);
        }
    }
}
