/*
 * Hooks ClientViewContext and ParticleOptimizer into class_761. At the head of method_3273 it
 * opens a view context from the client's current level, the camera and the frustum. At every
 * return of method_22710 it closes that context, so the two calls bracket the work between them.
 * At the head of one method_3288 overload it asks ParticleOptimizer.shouldSpawn and, on refusal,
 * returns null before any of the original body runs.
 */
package com.torrebex.vramdrop.client.mixin;

import com.torrebex.vramdrop.client.particle.ParticleOptimizer;
import com.torrebex.vramdrop.client.view.ClientViewContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class LevelRendererMixin {

    @Inject(method = "method_3273", at = @At("HEAD"))
    private void vramDrop$beginWorldRender(class_4184 camera, class_4604 frustum,
                                           boolean hasCapturedFrustum, boolean spectator,
                                           CallbackInfo callback) {
        // The level comes from the client instance, not from the renderer; the frustum argument is
        // passed on unchanged.
        ClientViewContext.beginWorldRender(class_310.method_1551().field_1687, camera, frustum);
    }

    @Inject(method = "method_22710", at = @At("RETURN"))
    private void vramDrop$endWorldRender(class_4587 poseStack, float partialTick, long finishTimeNano,
                                         boolean renderBlockOutline, class_4184 camera,
                                         class_757 gameRenderer, class_765 lightTexture,
                                         Matrix4f projectionMatrix, CallbackInfo callback) {
        ClientViewContext.endWorldRender();
    }

    /**
     * The explicit descriptor picks only the overload taking options, two booleans and six
     * doubles; other method_3288 overloads are untouched.
     */
    @Inject(method = "method_3288(Lnet/minecraft/class_2394;ZZDDDDDD)Lnet/minecraft/class_703;",
            at = @At("HEAD"), cancellable = true)
    private void vramDrop$limitParticleDensity(class_2394 options, boolean forced, boolean decreased,
                                               double x, double y, double z,
                                               double velocityX, double velocityY, double velocityZ,
                                               CallbackInfoReturnable<class_703> callback) {
        if (!ParticleOptimizer.shouldSpawn(options, forced, x, y, z)) {
            // setReturnValue on a cancellable callback ends the method with null, so callers
            // receive null for a skipped particle; the velocity arguments play no part in the
            // check.
            callback.setReturnValue(null);
        }
    }
}
