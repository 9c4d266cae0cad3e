// Stand-in for Minecraft 1.20.1's LevelRenderer (class_761).
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    private final class_310 minecraft;

    public class_761(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_22710(class_4587 poseStack, float partialTick, long finishNanoTime, boolean renderBlockOutline,
                             class_4184 camera, class_757 gameRenderer, class_765 lightTexture, Matrix4f projection) {
        method_3273(camera, new class_4604(camera), false, false);
        class_4597.class_4598 bufferSource = new class_4597.class_4598();
        for (class_2586 blockEntity : minecraft.field_1687.blockEntities) {
            minecraft.method_31975().method_3555(blockEntity, partialTick, poseStack, bufferSource);
        }
        minecraft.particleEngine.method_3049(poseStack, bufferSource, lightTexture, camera, partialTick);
    }

    /**
     * An empty body, where the game culls sections to the frustum here; renderLevel then draws
     * every block entity rather than visible ones only.
     */
    private void method_3273(class_4184 camera, class_4604 frustum, boolean hasCapturedFrustum, boolean isSpectator) {
    }

    // What ClientLevel.addParticle reaches: the request goes on to addParticleInternal, not decreased.
    public class_703 addParticle(class_2394 options, boolean force, double x, double y, double z,
                                 double xd, double yd, double zd) {
        return method_3288(options, force, false, x, y, z, xd, yd, zd);
    }

    /**
     * Always creates the particle, unlike the game, which can return null for distant particles
     * that are not forced or because of the particle setting.
     */
    private class_703 method_3288(class_2394 options, boolean force, boolean decreased, double x, double y, double z,
                                  double xd, double yd, double zd) {
        return minecraft.particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
