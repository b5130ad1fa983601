/*
 * Checks how the JSON config file is read and written back. The base class has already deleted the
 * file and loaded, so each test starts with the defaults written to disk. Fields hold raw values,
 * while the getters clamp them into range.
 */
package com.elvito.tools.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.item.HammerSize;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ModConfigTest extends ToolsTestBase {

    @Test
    void writesDefaultsWhenMissingAndAnEmptyFileKeepsThem() throws IOException {
        // The base class deleted the file and loaded, as on a first start.
        assertTrue(Files.readString(CONFIG_FILE).contains("\"megaHammerArea\": 9"));

        // An empty file is treated like a missing one: load keeps the default of 9 and writes it
        // back.
        Files.writeString(CONFIG_FILE, "");
        ModConfig.load();
        assertEquals(9, ModConfig.get().megaHammerArea);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"megaHammerArea\": 9"));
    }

    @Test
    void readsAnEditedFileAndTheGettersClamp() throws IOException {
        // Three edits: 20 is above the mega hammer cap, 0 is below the trench minimum, and 7 is in
        // range.
        Files.writeString(CONFIG_FILE, "{\"megaHammerArea\": 20, \"shovelTrenchLength\": 0, \"axeMaxLogs\": 7}");
        ModConfig.load();
        // The field keeps the raw 7, but areaFor clamps the stored 20 down to 15 and trenchLength
        // raises the 0 to 1.
        assertEquals(7, ModConfig.get().axeMaxLogs);
        assertEquals(15, ModConfig.get().areaFor(HammerSize.MEGA));
        assertEquals(1, ModConfig.get().trenchLength());
        // Fields the file left out are written back with their defaults.
        assertTrue(Files.readString(CONFIG_FILE).contains("\"hoeTillArea\": 3"));
    }
}
