package com.torrebex.vramdrop;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

/** The host's part in the tests: each test class starts the stand-in client once, in its own JVM. */
final class StandInHost {
    static final Path SETTINGS = Path.of("config", VRAMDropBlockEntityCulling.MOD_ID + ".json");

    private StandInHost() {
    }

    /** Starts the client from default settings, with an empty level. */
    static class_310 start() throws IOException {
        // Deleted first so that a file written by an earlier test cannot change the defaults.
        Files.deleteIfExists(SETTINGS);
        class_310 client = new class_310();
        newLevel(client);
        return client;
    }

    /** A new empty level, with the camera at (0.5, 65.5, 0.5) looking along +z. */
    static class_638 newLevel(class_310 client) {
        client.field_1687 = new class_638();
        client.field_1773.method_19418().setup(new class_243(0.5, 65.5, 0.5), new class_243(0, 0, 1));
        return client.field_1687;
    }

    static void block(class_638 level, int x, int y, int z, class_2248 block) {
        level.setBlock(new class_2338(x, y, z), block.defaultBlockState());
    }
}
