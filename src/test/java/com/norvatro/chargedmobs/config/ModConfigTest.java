/*
 * Tests ModConfig.loadConfig on files in a temporary directory. The cases are: missing or empty
 * files, which give defaults and are written back; one-time assignment of a monster the defaults
 * leave out; a file with autoGenerate off, which is kept as it is; and malformed JSON. mapsHolding
 * uses reflection to find which public Map fields of a config contain an id.
 */
package com.norvatro.chargedmobs.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModConfigTest {
    @TempDir
    Path dir;

    /** The names of the attribute maps that hold the id. */
    static List<String> mapsHolding(ModConfig config, String id) throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        // getFields sees only public fields, and every public Map field counts as an id map. A Map
        // field that is null would throw here.
        for (Field field : ModConfig.class.getFields()) {
            if (field.getType() == Map.class && ((Map<?, ?>) field.get(config)).containsKey(id)) names.add(field.getName());
        }
        return names;
    }

    @Test
    void missingAndEmptyFilesGiveTheDefaultsAndAreWritten() throws Exception {
        File missing = dir.resolve("missing.json").toFile();
        File empty = Files.createFile(dir.resolve("empty.json")).toFile();
        for (File file : List.of(missing, empty)) {
            ModConfig config = ModConfig.loadConfig(file);
            assertEquals(4.0, config.armorAdd.get("minecraft:zombie"));
            assertEquals(0.05, config.ChargedChange);
            // The defaults are written back even when the file existed but was empty.
            assertTrue(Files.readString(file.toPath()).contains("\"minecraft:zombie\": 4.0"));
        }
    }

    @Test
    void autoGenerateAssignsAnUnconfiguredMonsterOnceAndKeepsIt() throws Exception {
        File file = dir.resolve("chargedmobs.json").toFile();
        ModConfig config = ModConfig.loadConfig(file);
        // The enderman lands in exactly one map. The test accepts any map and checks the value
        // against that map's default, for example 0.5 if it is healthMul.
        List<String> maps = mapsHolding(config, "minecraft:enderman");
        assertEquals(1, maps.size());
        Map<String, Double> defaults = Map.of("armorAdd", 4.0, "healthAdd", 7.0, "healthMul", 0.5,
                "followRangeAdd", 16.0, "followRangeMul", 0.5, "knockbackResistanceAdd", 0.3);
        Field map = ModConfig.class.getField(maps.get(0));
        assertEquals(defaults.get(maps.get(0)), ((Map<?, ?>) map.get(config)).get("minecraft:enderman"));

        // Reloading the written file keeps the same map, so the choice is stored rather than
        // redrawn.
        assertEquals(maps, mapsHolding(ModConfig.loadConfig(file), "minecraft:enderman"));
        // Neither the creeper nor the non-monster pig is placed in any map.
        assertEquals(List.of(), mapsHolding(config, "minecraft:creeper"));
        assertEquals(List.of(), mapsHolding(config, "minecraft:pig"));
    }

    @Test
    void aFileWithAutoGenerateOffKeepsItsValuesAndAssignsNothing() throws Exception {
        Path file = dir.resolve("chargedmobs.json");
        Files.writeString(file, "{\"autoGenerate\": false, \"armorAdd\": {\"minecraft:zombie\": 9.0}}");
        ModConfig config = ModConfig.loadConfig(file.toFile());
        // The map holds exactly this entry, so no defaults are merged into a file with
        // autoGenerate off.
        assertEquals(Map.of("minecraft:zombie", 9.0), config.armorAdd);
        assertFalse(config.autoGenerate);
        assertEquals(List.of(), mapsHolding(config, "minecraft:enderman"));
    }

    @Test
    void aMalformedFileThrows() throws Exception {
        Path file = dir.resolve("chargedmobs.json");
        Files.writeString(file, "{\"armorAdd\": [");
        // A truncated array must fail with a RuntimeException, not fall back to defaults.
        assertThrows(RuntimeException.class, () -> ModConfig.loadConfig(file.toFile()));
    }
}
