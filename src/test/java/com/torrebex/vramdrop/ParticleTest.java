/*
 * Tests the particle limits through the level renderer's addParticle, which returns the new
 * particle or null when a spawn is refused. It also checks the particle engine's two lists:
 * particles for those alive and drawn for those drawn in the last frame. The cases are the density
 * cap per type, per cell and per tick, and the exemptions for forced spawns, near spawns, types
 * without a limit and other block states. It also checks that far particles behind the camera are
 * not drawn but stay alive, and that far offscreen particles skip block collision.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParticleTest {
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = StandInHost.start();
    }

    private static class_703 spawn(class_2394 options, boolean force, double x, double y, double z, double yd) {
        // Only the vertical speed is set; the x and z speeds are always 0.
        return client.levelRenderer.addParticle(options, force, x, y, z, 0, yd, 0);
    }

    @Test
    void densityLimitCutsSpawnsOfOneTypeInOneCellPerTick() {
        StandInHost.newLevel(client);
        // Five smoke particles fill the cell. The sixth, one block further on each axis, is still
        // refused, so it falls in the same cell and the cap is five.
        for (int i = 0; i < 5; i++) {
            assertNotNull(spawn(class_2398.field_11251, false, 0.5, 70, 30, 0));
        }
        assertNull(spawn(class_2398.field_11251, false, 1.5, 71, 31, 0));
        // After one tick the count starts over and the same spot accepts a spawn again.
        client.tick();
        assertNotNull(spawn(class_2398.field_11251, false, 0.5, 70, 30, 0));
    }

    @Test
    void forcedNearUnlimitedAndOtherBlockStateSpawnsPassAFullCell() {
        StandInHost.newLevel(client);
        class_2388 stone = new class_2388(class_2398.field_11217, class_2246.STONE.defaultBlockState());
        for (int i = 0; i < 5; i++) {
            spawn(stone, false, 0.5, 70, 30, 0);
        }
        // The sixth stone-state particle in the cell is refused, while the forced one on the next
        // line passes the full cell.
        assertNull(spawn(stone, false, 0.5, 70, 30, 0));
        assertNotNull(spawn(stone, true, 0.5, 70, 30, 0));
        // A chest state is counted apart from stone, so it passes even though the stone count is
        // full.
        assertNotNull(spawn(new class_2388(class_2398.field_11217, class_2246.CHEST.defaultBlockState()), false, 0.5, 70, 30, 0));
        class_2400 unlimited = new class_2400();
        for (int i = 0; i < 6; i++) {
            assertNotNull(spawn(unlimited, false, 0.5, 70, 30, 0), "type without a limit");
            // (0.5, 66, 3) is about 2.55 blocks from the camera at (0.5, 65.5, 0.5), and six
            // spawns there, one more than the cap, all pass.
            assertNotNull(spawn(stone, false, 0.5, 66, 3, 0), "within particleDensityMinDistance");
        }
    }

    @Test
    void farParticleBehindTheCameraIsNotDrawnButStaysAlive() {
        StandInHost.newLevel(client);
        // far is 20.5 blocks behind the camera and near is 3.5 blocks behind it; only far is left
        // out of the drawn list.
        class_703 far = spawn(class_2398.field_11240, false, 0.5, 66, -20, 0);
        class_703 near = spawn(class_2398.field_11240, false, 0.5, 66, -3, 0);
        client.frame();
        assertFalse(client.particleEngine.drawn.contains(far));
        assertTrue(client.particleEngine.particles.contains(far));
        assertTrue(client.particleEngine.drawn.contains(near));
    }

    @Test
    void farOffscreenParticleFallsThroughABlockWhileOneInViewLandsOnIt() {
        class_638 level = StandInHost.newLevel(client);
        StandInHost.block(level, 0, 60, -30, class_2246.STONE);
        StandInHost.block(level, 0, 60, 30, class_2246.STONE);
        client.frame();
        // Both particles start at y = 62 and fall 0.5 per tick onto stone whose top is at y = 61.
        // After six ticks the offscreen one reads 62 - 6 * 0.5 = 59, so it passed through the
        // stone, while the one in view stops at 61.
        class_703 offscreen = spawn(class_2398.field_11240, false, 0.5, 62, -29.5, -0.5);
        class_703 inView = spawn(class_2398.field_11240, false, 0.5, 62, 30.5, -0.5);
        for (int tick = 0; tick < 6; tick++) {
            client.tick();
        }
        assertEquals(59.0, offscreen.method_3064().field_1322, 1e-9);
        assertEquals(61.0, inView.method_3064().field_1322, 1e-9);
    }
}
