/*
 * Keeps one mutable config instance. load reads it from a pretty-printed JSON file in the platform
 * config directory and falls back to defaults on any exception, and save writes it back out. The
 * public fields hold raw user values, while the accessor methods clamp them into usable ranges, so
 * callers that read the fields directly get unclamped numbers. Until load runs, get returns the
 * built-in defaults.
 */
package com.elvito.tools.config;

import com.elvito.tools.Constants;
import com.elvito.tools.item.HammerSize;
import com.elvito.tools.platform.Services;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ModConfig {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final String FILE_NAME = "simpleeasytools.json";

    /**
     * load replaces this object wholesale, so a reference taken before load keeps the old values.
     */
    private static ModConfig INSTANCE = new ModConfig();

    public int simpleHammerArea = 3;
    public int superHammerArea = 6;
    public int megaHammerArea = 9;

    /**
     * Upper bound that areaFor applies to every hammer size; a value below 1 is treated as 1.
     */
    public int maxHammerArea = 15;

    public boolean hammerDurabilityOnlyOnPrimary = true;
    public int hammerExtraBlockDurability = 1;

    public boolean hammerSameBlockOnly = false;

    public boolean sneakDisablesHammerAoe = true;

    public boolean axeFellingEnabled = true;

    public int axeMaxLogs = 512;

    public boolean axeClearLeaves = true;

    public boolean sneakDisablesAxeFelling = true;

    public double axeSpeedMultiplier = 1.75;

    public double shovelSpeedMultiplier = 2.0;

    public int shovelTrenchLength = 3;

    public int shovelTrenchWidth = 1;

    public int shovelTrenchDepth = 1;

    public int maxShovelTrenchLength = 15;

    public int maxShovelTrenchWidth = 9;

    public int maxShovelTrenchDepth = 9;

    public boolean shovelDurabilityOnlyOnPrimary = true;
    public int shovelExtraBlockDurability = 1;
    public boolean shovelSameBlockOnly = false;
    public boolean sneakDisablesShovelTrench = true;

    public int hoeTillArea = 3;

    public int maxHoeTillArea = 15;

    public boolean hoeDurabilityOnlyOnPrimary = true;

    public int hoeExtraBlockDurability = 1;

    public boolean hoeClearPlantsAbove = true;

    public boolean sneakDisablesHoeAoe = true;

    public double spearDamageMultiplier = 1.35;

    public double spearAttackDamageBonus = 2.0;

    public double spearThrowPower = 2.5;

    public int spearThrowThresholdTicks = 10;

    public boolean spearParryEnabled = true;

    private ModConfig() {}

    public static ModConfig get() {
        return INSTANCE;
    }

    public static void load() {
        Path dir = Services.PLATFORM.getConfigDirectory();
        Path file = dir.resolve(FILE_NAME);
        try {
            Files.createDirectories(dir);
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson builds the instance through the private no-argument constructor, so
                    // fields missing from the file keep their defaults. An empty file yields null
                    // and leaves the current instance in place.
                    ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                    if (loaded != null) {
                        INSTANCE = loaded;
                        Constants.LOG.info("Loaded config from {}", file.toAbsolutePath());
                    }
                }
            } else {
                INSTANCE = new ModConfig();
                Constants.LOG.info("No config found; writing defaults to {}", file.toAbsolutePath());
            }
            // Saving after each successful read rewrites the file with all current fields, which
            // adds any keys the file lacked.
            save();
        } catch (Exception e) {
            Constants.LOG.error("Failed to load config, using defaults", e);
            // A malformed or unreadable file is not overwritten here; the defaults apply only in
            // memory.
            INSTANCE = new ModConfig();
        }
    }

    public static void save() {
        Path file = Services.PLATFORM.getConfigDirectory().resolve(FILE_NAME);
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            Constants.LOG.error("Failed to save config to {}", file, e);
        }
    }

    /**
     * Maps the size to its configured area and clamps it to [1, maxHammerArea]. With the defaults,
     * MEGA gives 9; a raw 20 would give 15 and a raw 0 would give 1.
     */
    public int areaFor(HammerSize size) {
        int raw = switch (size) {
            case SIMPLE -> simpleHammerArea;
            case SUPER -> superHammerArea;
            case MEGA -> megaHammerArea;
        };
        int max = Math.max(1, maxHammerArea);
        return Math.max(1, Math.min(max, raw));
    }

    public float axeSpeedMultiplierF() {
        // Floors the multiplier at 0.1, so a zero or negative setting becomes 0.1.
        return (float) Math.max(0.1, axeSpeedMultiplier);
    }

    public float shovelSpeedMultiplierF() {
        return (float) Math.max(0.1, shovelSpeedMultiplier);
    }

    /**
     * Each trench dimension is clamped on its own by clampDim: a length of 20 against a max of 15
     * becomes 15, and a width of 0 becomes 1.
     */
    public int trenchLength() {
        return clampDim(shovelTrenchLength, maxShovelTrenchLength);
    }

    public int trenchWidth() {
        return clampDim(shovelTrenchWidth, maxShovelTrenchWidth);
    }

    public int trenchDepth() {
        return clampDim(shovelTrenchDepth, maxShovelTrenchDepth);
    }

    /**
     * The default of 3 with a max of 15 stays 3, while a configured 40 becomes 15.
     */
    public int hoeTillArea() {
        return clampDim(hoeTillArea, maxHoeTillArea);
    }

    public float spearDamageMultiplierF() {
        return (float) Math.max(0.1, spearDamageMultiplier);
    }

    public float spearAttackDamageBonusF() {
        // The bonus may be zero but never negative.
        return (float) Math.max(0.0, spearAttackDamageBonus);
    }

    public float spearThrowPowerF() {
        // Throw power is floored at 0.25, so a zero or negative setting becomes 0.25.
        return (float) Math.max(0.25, spearThrowPower);
    }

    public int spearThrowThresholdTicks() {
        // A zero or negative threshold becomes 1 tick.
        return Math.max(1, spearThrowThresholdTicks);
    }

    // Clamps a configured size to [1, max], treating a max below 1 as 1
    private static int clampDim(int raw, int max) {
        int cap = Math.max(1, max);
        return Math.max(1, Math.min(cap, raw));
    }
}
