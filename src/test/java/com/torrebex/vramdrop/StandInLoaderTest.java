/*
 * Starts the client with standard error captured, checks that both the main and the client
 * entrypoint logged their start messages, and checks that the written settings file has exactly
 * the public field names of OptimizationConfig as its keys.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.torrebex.vramdrop.client.config.OptimizationConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StandInLoaderTest {

    @Test
    void startingTheClientRunsBothEntrypoints() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream standardError = System.err;
        // Autoflush sends each line to the buffer, and the finally block restores the stream even
        // if start() throws.
        System.setErr(new PrintStream(log, true));
        try {
            StandInHost.start();
        } finally {
            System.setErr(standardError);
        }
        assertTrue(log.toString().contains("VRAM Drop & EntityBlock Culling 1.0.0 initialized"), log.toString());
        assertTrue(log.toString().contains("Client optimizations enabled"), log.toString());
        // The keys are compared as sets, so their order in the file does not matter.
        assertEquals(Arrays.stream(OptimizationConfig.class.getFields()).map(Field::getName).collect(Collectors.toSet()),
                JsonParser.parseString(Files.readString(StandInHost.SETTINGS)).getAsJsonObject().keySet());
    }
}
