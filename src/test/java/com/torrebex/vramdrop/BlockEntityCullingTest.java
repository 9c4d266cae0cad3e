/*
 * Checks the block entity culling by drawing frames and comparing the list of block entities the
 * dispatcher drew in each one, with the camera StandInHost sets up at (0.5, 65.5, 0.5) looking
 * along +z. Each test builds a fresh level, but all of them share one client. The expected lists
 * cover four cases: a hidden chest is still drawn for several frames after its first failed check,
 * near, unsupported and beacon block entities are drawn every frame, anything outside the view is
 * never drawn, and the two halves of a double chest are culled together.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockEntityCullingTest {
    /**
     * One client for the whole class, started once in start().
     */
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = StandInHost.start();
    }

    /** A stone wall across the view at z = 6, from x = -3 to 3 and y = 62 to 68. */
    private static class_638 levelWithWall() {
        class_638 level = StandInHost.newLevel(client);
        // The wall spans x -3 to 3 and the camera sits at x 0.5, so a chest at (0, 65, 10) lies
        // straight behind it.
        for (int x = -3; x <= 3; x++) {
            for (int y = 62; y <= 68; y++) {
                StandInHost.block(level, x, y, 6, class_2246.STONE);
            }
        }
        return level;
    }

    private static class_2586 add(class_638 level, class_2591<?> type, int x, int y, int z, class_2680 state) {
        class_2338 pos = new class_2338(x, y, z);
        // The block is set before the entity is added, so the level holds the same state the
        // entity is built with.
        level.setBlock(pos, state);
        class_2586 blockEntity = new class_2586(type, pos, state);
        level.addBlockEntity(blockEntity);
        return blockEntity;
    }

    private static class_2586 chest(class_638 level, int x, int y, int z) {
        return add(level, class_2591.field_11914, x, y, z, class_2246.CHEST.defaultBlockState());
    }

    private static List<class_2586> frame() {
        client.frame();
        // The list is copied so that later frames cannot change the list that is compared.
        return new ArrayList<>(client.method_31975().drawn);
    }

    @Test
    void chestBehindWallIsDrawnAfterItsFirstFailedCheckAndNotAfterItsSecond() {
        class_638 level = levelWithWall();
        // Traced from the camera, the line to this chest's centre (-5.5, 8.5) crosses z = 6 at x =
        // 0.5 - 6 * 5.5 / 8 ≈ -3.6, which is left of the wall's edge at x = -3, so nothing hides
        // it.
        class_2586 inView = chest(level, -6, 65, 8);
        class_2586 hidden = chest(level, 0, 65, 10);
        // The first check fails on frame 1 and its provisional "visible" is kept for visibleCacheFrames (3).
        for (int frame = 1; frame <= 4; frame++) {
            assertEquals(List.of(inView, hidden), frame(), "frame " + frame);
        }
        // Frame 5 comes after the cached result has run out, so the hidden chest is dropped from
        // here on.
        assertEquals(List.of(inView), frame());
    }

    @Test
    void nearUnsupportedAndBeaconAreAlwaysDrawnAndOutsideTheFrustumNever() {
        class_638 level = levelWithWall();
        // These two stones sit between the camera and the chest at (2, 65, 1), so that chest is
        // blocked from view and is drawn only because it is so close.
        StandInHost.block(level, 1, 65, 0, class_2246.STONE);
        StandInHost.block(level, 1, 65, 1, class_2246.STONE);
        class_2586 near = chest(level, 2, 65, 1);
        // A sign type with a stone state, placed behind the wall, is still expected in every
        // frame.
        class_2586 unsupported = new class_2586(new class_2591<>("sign"), new class_2338(2, 65, 10),
                class_2246.STONE.defaultBlockState());
        level.addBlockEntity(unsupported);
        // Behind the wall, but the raised sample of its beam passes over it.
        class_2586 beacon = add(level, class_2591.field_11890, -2, 65, 10, class_2246.BEACON.defaultBlockState());
        // This chest is 10.5 blocks behind the camera, outside the view, and is in none of the
        // five lists.
        chest(level, 0, 65, -10);
        for (int frame = 1; frame <= 5; frame++) {
            assertEquals(List.of(near, unsupported, beacon), frame(), "frame " + frame);
        }
    }

    @Test
    void halvesOfADoubleChestAreOneTarget() {
        class_638 level = StandInHost.newLevel(client);
        // Looking west along the chest, so the right half stands between the camera and the left one.
        client.field_1773.method_19418().setup(new class_243(6.5, 65.5, 10.5), new class_243(-1, 0, 0));
        class_2680 left = class_2246.CHEST.defaultBlockState().setValue(class_2281.field_10770, class_2745.LEFT);
        class_2586 leftHalf = add(level, class_2591.field_11914, 0, 65, 10, left);
        class_2586 rightHalf = add(level, class_2591.field_11914, 1, 65, 10,
                left.setValue(class_2281.field_10770, class_2745.RIGHT));
        for (int frame = 1; frame <= 5; frame++) {
            // The left half is drawn in all five frames, even past the span that dropped the
            // hidden chest in the first test, because it is checked together with its visible
            // right half.
            assertEquals(List.of(leftHalf, rightHalf), frame(), "frame " + frame);
        }
    }
}
