/*
 * Runs shared startup: it loads the config, bootstraps the item tables, then logs a greeting and a
 * one-line summary of item counts and effective config values. The order matters for the summary,
 * because ModConfig.get() only reflects the file after load has replaced the instance.
 */
package com.elvito.tools;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.item.ModItems;
import com.elvito.tools.platform.Services;

import java.util.Map;

public final class CommonClass {

    private CommonClass() {}

    public static void init() {
        ModConfig.load();
        ModItems.bootstrap();
        Constants.LOG.info("Hello from {} on {} ({})!", Constants.MOD_NAME, Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());
        // Each HAMMERS value is itself a map, so the hammer total sums the inner map sizes; two
        // inner maps of three entries each give 6.
        int hammerCount = ModItems.HAMMERS.values().stream().mapToInt(Map::size).sum();
        Constants.LOG.info(
                "Loaded {} items ({} hammers, {} axes, {} shovels, {} hoes, {} spears, guide book). Config: simple={} super={} mega={} trench={}x{}x{} hoeArea={} spearDmgx={}",
                ModItems.ENTRIES.size(),
                hammerCount,
                ModItems.AXES.size(),
                ModItems.SHOVELS.size(),
                ModItems.HOES.size(),
                ModItems.SPEARS.size(),
                ModConfig.get().simpleHammerArea,
                ModConfig.get().superHammerArea,
                ModConfig.get().megaHammerArea,
                ModConfig.get().trenchLength(),
                ModConfig.get().trenchWidth(),
                ModConfig.get().trenchDepth(),
                ModConfig.get().hoeTillArea(),
                ModConfig.get().spearDamageMultiplier
        );
    }
}
