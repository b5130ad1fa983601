// Stand-in for NeoForge's FMLEnvironment: the side and kind of the running game, set by the loader.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {

    static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {}

    public static Dist getDist() {
        return dist;
    }

    /** The stand-in always runs from a development build, never a player's installed game. */
    public static boolean isProduction() {
        return false;
    }
}
