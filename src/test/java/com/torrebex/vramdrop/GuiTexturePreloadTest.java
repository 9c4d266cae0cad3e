/*
 * Checks the background preloading of GUI textures. Nothing loads while an overlay is shown or
 * while preloadGuiTextures is off. Once both allow it, a fixed list of textures loads in order,
 * one at a time, spaced by the cooldown. The tests share one client and the static config, and the
 * second test counts loads starting from the state the first one leaves behind, so they run in a
 * fixed order.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torrebex.vramdrop.client.config.OptimizationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_4071;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Order matters because test 2 expects test 1 to end with nothing loaded and preloading turned
 * back on.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GuiTexturePreloadTest {
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = StandInHost.start();
    }

    /** Each tick's background loads finish before the next tick, so the counts are exact. */
    private static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            client.tick();
            ((ForkJoinPool) class_156.method_18349()).awaitQuiescence(5, TimeUnit.SECONDS);
        }
    }

    @Test
    @Order(1)
    void nothingIsPreloadedWhileAnOverlayIsUpOrWhenTurnedOff() {
        // Ten ticks with an overlay up and then ten with the setting off must both leave the
        // loaded list empty.
        client.setOverlay(new class_4071());
        tick(10);
        client.setOverlay(null);
        OptimizationConfig.get().preloadGuiTextures = false;
        tick(10);
        // OptimizationConfig.get() is shared, so this reset carries over into test 2.
        OptimizationConfig.get().preloadGuiTextures = true;
        assertEquals(List.of(), client.method_1531().loaded);
    }

    @Test
    @Order(2)
    void listedTexturesArePreloadedInOrderOneAtATimeAfterTheCooldown() {
        List<Integer> loadTicks = new ArrayList<>();
        // Records each tick on which the loaded count grew. With the default cooldown of 2, loads
        // come 3 ticks apart, so the nine textures take 24 ticks after the first load, well within
        // 40.
        for (int tick = 1; tick <= 40; tick++) {
            int before = client.method_1531().loaded.size();
            tick(1);
            if (client.method_1531().loaded.size() > before) {
                loadTicks.add(tick);
            }
        }
        String gui = "minecraft:textures/gui/", creative = gui + "container/creative_inventory/";
        assertEquals(List.of(gui + "widgets.png", gui + "container/inventory.png", gui + "recipe_book.png",
                gui + "recipe_button.png", gui + "container/crafting_table.png", creative + "tabs.png",
                creative + "tab_items.png", creative + "tab_inventory.png", creative + "tab_item_search.png"),
                client.method_1531().loaded.stream().map(String::valueOf).toList());
        for (int i = 1; i < loadTicks.size(); i++) {
            // Every gap is the cooldown plus one tick, so with a cooldown of 2, loads fall on
            // ticks such as 3, 6, 9.
            assertEquals(OptimizationConfig.get().guiPreloadCooldownTicks + 1, loadTicks.get(i) - loadTicks.get(i - 1));
        }
    }
}
