package com.torrebex.vramdrop.client.mixin;

import com.torrebex.vramdrop.client.view.BlockEntityCullingManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client only, like the dispatcher class it targets.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_824.class)
public abstract class BlockEntityRenderDispatcherMixin {

    /**
     * Cancelling at HEAD skips the whole draw of a block entity that the culling manager hides this
     * frame; every other block entity is drawn by the original method.
     */
    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private void vramDrop$cullBlockEntity(class_2586 blockEntity, float partialTick, class_4587 poseStack,
                                          class_4597 bufferSource, CallbackInfo callback) {
        // Only the block entity decides; the partial tick, pose stack and buffers go unused, so a
        // hidden block entity costs one shouldRender call and no drawing.
        if (!BlockEntityCullingManager.shouldRender(blockEntity)) {
            callback.cancel();
        }
    }
}
