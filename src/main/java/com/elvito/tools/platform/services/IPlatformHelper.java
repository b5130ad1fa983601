package com.elvito.tools.platform.services;

import java.nio.file.Path;

/**
 * What the common code needs to know of the loader it runs on.
 */
public interface IPlatformHelper {

    /** The loader's name, e.g. "NeoForge". */
    String getPlatformName();

    /** "development" in a development run, "production" in a player's game. */
    String getEnvironmentName();

    /** The folder in which mods keep their config files. */
    Path getConfigDirectory();
}
