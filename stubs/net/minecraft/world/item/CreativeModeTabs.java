// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs the mod places itself by.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {

    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = key("spawn_eggs");

    private CreativeModeTabs() {}

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    /** Registers the vanilla tabs, empty here, ahead of any mod's. */
    public static void bootstrap(Registry<CreativeModeTab> registry) {
        for (ResourceKey<CreativeModeTab> key : new ResourceKey[] {TOOLS_AND_UTILITIES, SPAWN_EGGS}) {
            // Titled by the key path here; the game's titles are translated.
            registry.register(key.identifier(), CreativeModeTab.builder()
                    .title(Component.literal(key.identifier().getPath())).build());
        }
    }
}
