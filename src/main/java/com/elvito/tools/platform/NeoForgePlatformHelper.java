/*
 * Answers the common code's platform questions for NeoForge: a fixed loader name, an environment
 * label taken from FMLEnvironment's production flag, and the config folder that FMLPaths reports.
 */
package com.elvito.tools.platform;

import com.elvito.tools.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

/** The platform services on NeoForge, the loader this jar is built for. */
public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public String getEnvironmentName() {
        // Any run that is not production is reported as "development"; there is no third value.
        return FMLEnvironment.isProduction() ? "production" : "development";
    }

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
