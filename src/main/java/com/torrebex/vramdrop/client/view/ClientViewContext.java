/*
 * Holds the level, camera and frustum of the world render as static state that the culling and
 * particle code read. beginWorldRender is called at the start of each world render and
 * endWorldRender after it. The first advances the frame counter, calls
 * BlockEntityCullingManager.beginFrame, and clears that manager's cache on a level change. The
 * second closes the active window but keeps the last camera and frustum for hasRecentView.
 */
package com.torrebex.vramdrop.client.view;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class ClientViewContext {
    private static class_638 level;
    private static class_4184 camera;
    private static class_4604 frustum;
    private static boolean activeWorldRender;
    private static long frame;

    private ClientViewContext() {
    }

    public static void beginWorldRender(class_638 currentLevel, class_4184 currentCamera, class_4604 currentFrustum) {
        if (level != currentLevel) {
            level = currentLevel;
            BlockEntityCullingManager.clear();
        }
        camera = currentCamera;
        frustum = currentFrustum;
        // Null inputs still advance the frame, but the render stays inactive.
        activeWorldRender = currentLevel != null && currentCamera != null && currentFrustum != null;
        frame++;
        BlockEntityCullingManager.beginFrame(frame);
    }

    public static void endWorldRender() {
        activeWorldRender = false;
    }

    public static boolean isActiveWorldRender(class_638 expectedLevel) {
        return activeWorldRender && level == expectedLevel && camera != null && frustum != null;
    }

    /**
     * Unlike isActiveWorldRender, this stays true after endWorldRender, so callers between frames
     * use the last captured view.
     */
    public static boolean hasRecentView(class_638 expectedLevel) {
        return level == expectedLevel && camera != null && frustum != null && camera.method_19332();
    }

    /**
     * With no frustum captured yet, every box counts as visible.
     */
    public static boolean isVisible(class_238 box) {
        return frustum == null || frustum.method_23093(box);
    }

    public static class_4184 camera() {
        return camera;
    }

    public static class_243 cameraPosition() {
        return camera == null ? class_243.field_1353 : camera.method_19326();
    }

    public static long frame() {
        return frame;
    }
}
