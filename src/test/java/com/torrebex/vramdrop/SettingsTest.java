/*
 * Checks how the settings file is read. A hand-edited file has its out-of-range values clamped,
 * and the full set of fields is written back to it. A missing, empty or malformed file gives the
 * default values.
 */
package com.torrebex.vramdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrebex.vramdrop.client.config.OptimizationConfig;

import java.nio.file.Files;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void handEditedFileIsClampedAndWrittenBackWhole() throws Exception {
        Files.createDirectories(StandInHost.SETTINGS.getParent());
        Files.writeString(StandInHost.SETTINGS,
                "{\"guiPreloadCooldownTicks\": 100, \"particleCellSize\": 0, \"preloadGuiTextures\": false}");
        // Building the client loads the settings file and writes it back; the file is read only
        // after that.
        new class_310();
        JsonObject written = JsonParser.parseString(Files.readString(StandInHost.SETTINGS)).getAsJsonObject();
        // The file's 100 comes back as 40, the 0 cell size comes back as 0.5, and the false
        // setting is kept.
        assertEquals(40, written.get("guiPreloadCooldownTicks").getAsInt());
        assertEquals(0.5, written.get("particleCellSize").getAsDouble());
        assertFalse(written.get("preloadGuiTextures").getAsBoolean());
        // hiddenCacheFrames was not in the file and is written with its default of 10.
        assertEquals(10, written.get("hiddenCacheFrames").getAsInt());
        assertEquals(OptimizationConfig.class.getFields().length, written.size());
    }

    @Test
    void missingEmptyOrMalformedFileGivesTheDefaults() throws Exception {
        // null stands for no file at all, so only the other two cases write one.
        for (String content : new String[] {null, "", "{ not json"}) {
            Files.deleteIfExists(StandInHost.SETTINGS);
            if (content != null) {
                Files.writeString(StandInHost.SETTINGS, content);
            }
            // Setting the value to 7 first proves that load() replaced it with the default of 2,
            // rather than the assertion seeing a value left over.
            OptimizationConfig.get().guiPreloadCooldownTicks = 7;
            OptimizationConfig.load();
            assertEquals(2, OptimizationConfig.get().guiPreloadCooldownTicks, "file: " + content);
        }
    }
}
