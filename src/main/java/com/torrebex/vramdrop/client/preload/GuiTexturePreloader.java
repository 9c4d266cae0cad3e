/*
 * Warms the client texture manager with a fixed list of GUI textures, starting one background load
 * at a time and spreading them over client ticks. tick fills the queue on its first enabled call
 * and starts a load only when none is in flight and the cooldown has run out. The completion
 * callback runs on the client thread through execute; it clears inFlight and sets the cooldown
 * that later ticks count down. Work pauses while the option is off or an overlay is present, and
 * then resumes where it stopped.
 */
package com.torrebex.vramdrop.client.preload;

import com.torrebex.vramdrop.VRAMDropBlockEntityCulling;
import com.torrebex.vramdrop.client.config.OptimizationConfig;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class GuiTexturePreloader {
    private static final List<class_2960> COMMON_GUI_TEXTURES = List.of(
            texture("textures/gui/widgets.png"),
            texture("textures/gui/container/inventory.png"),
            texture("textures/gui/recipe_book.png"),
            texture("textures/gui/recipe_button.png"),
            texture("textures/gui/container/crafting_table.png"),
            texture("textures/gui/container/creative_inventory/tabs.png"),
            texture("textures/gui/container/creative_inventory/tab_items.png"),
            texture("textures/gui/container/creative_inventory/tab_inventory.png"),
            texture("textures/gui/container/creative_inventory/tab_item_search.png")
    );

    private static final Queue<class_2960> QUEUE = new ArrayDeque<>();
    /**
     * Non-null while a load runs, so a second load never starts before the first completes.
     */
    private static CompletableFuture<Void> inFlight;
    private static int cooldown;
    /**
     * Set after the first enabled tick so the list is queued only once; a texture that fails is
     * logged and not queued again.
     */
    private static boolean initialized;

    private GuiTexturePreloader() {
    }

    /**
     * Runs once per client tick and does nothing while a loading overlay is shown.
     */
    public static void tick(class_310 client) {
        OptimizationConfig config = OptimizationConfig.get();
        if (!config.preloadGuiTextures || client.method_18506() != null) {
            return;
        }
        if (!initialized) {
            QUEUE.addAll(COMMON_GUI_TEXTURES);
            initialized = true;
        }
        if (inFlight != null || QUEUE.isEmpty()) {
            return;
        }
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // One texture at a time, loaded in the background; the cooldown starts once it finishes.
        class_2960 texture = QUEUE.remove();
        CompletableFuture<Void> future = client.method_1531().method_18168(texture, class_156.method_18349());
        inFlight = future;
        // Hopping to the client thread keeps every change to the static fields on the thread that
        // runs tick. The identity check stops an older future from clearing a newer one.
        future.whenComplete((ignored, throwable) -> client.execute(() -> {
            if (throwable != null) {
                VRAMDropBlockEntityCulling.LOGGER.debug("Could not preload GUI texture {}", texture, throwable);
            }
            if (inFlight == future) {
                inFlight = null;
            }
            // Uses the config read when the load started, so a cooldown changed in the meantime
            // applies only to later loads.
            cooldown = config.guiPreloadCooldownTicks;
        }));
    }

    private static class_2960 texture(String path) {
        return new class_2960("minecraft", path);
    }
}
