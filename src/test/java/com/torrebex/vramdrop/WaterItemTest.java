/*
 * Tests that item entities skip block collision only when they are far away, out of view and in
 * water, and even then not on full-collision ticks. Every test item starts at y = 64.2, falling
 * half a block a tick, with stone below at y = 63. Whether it stays at 64.2 or drops to 63.7 shows
 * whether its move into the stone was blocked.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WaterItemTest {
    private static class_310 client;
    private static class_638 level;

    @BeforeAll
    static void start() throws Exception {
        client = StandInHost.start();
        level = client.field_1687;
    }

    /** An item at y = 64.2 over stone, falling half a block a tick, in a water block or in air. */
    private static class_1542 item(int x, int z, boolean inWater) {
        // Each item gets its own column, with water or air at y = 64 above the stone, so the tests
        // do not share blocks in the one level.
        StandInHost.block(level, x, 64, z, inWater ? class_2246.WATER : class_2246.AIR);
        StandInHost.block(level, x, 63, z, class_2246.STONE);
        class_1542 item = new class_1542(level, x + 0.5, 64.2, z + 0.5);
        item.deltaMovement = new class_243(0, -0.5, 0);
        level.entities.add(item);
        return item;
    }

    /** With the default interval of 4, the coming tick is a full-collision one when tickCount + id hits 4. */
    private static void tick(boolean fullCollision, class_1542... items) {
        for (class_1542 item : items) {
            // Setting field_6012 to 3 - id or 0 - id makes tickCount + id equal 3 or 0 before the
            // tick, so only the first choice reaches 4 on the coming tick.
            item.field_6012 = (fullCollision ? 3 : 0) - item.method_5628();
        }
        client.frame();
        client.tick();
    }

    @Test
    void farOffscreenItemInWaterSkipsCollisionExceptOnFullCollisionTicks() {
        class_1542 item = item(0, -30, true);
        tick(true, item);
        // 64.2 means the fall was blocked on the full-collision tick, while 63.7, which is 64.2 -
        // 0.5, means the next tick skipped collision and the item moved into the stone.
        assertEquals(64.2, item.method_23318(), 1e-9);
        tick(false, item);
        assertEquals(63.7, item.method_23318(), 1e-9);
    }

    @Test
    void itemInViewNearOrOutOfWaterAlwaysCollides() {
        // Ahead of the camera in water, 5 blocks behind it in water, and 30 blocks behind it in
        // air: each of these keeps collision, so all three stay at 64.2.
        List<class_1542> items = List.of(item(0, 30, true), item(0, -5, true), item(5, -30, false));
        tick(false, items.toArray(class_1542[]::new));
        items.forEach(item -> assertEquals(64.2, item.method_23318(), 1e-9, item.toString()));
    }
}
