// Stand-in for NeoForge's loading of a mod: the host's part, from constructing the @Mod class to filled creative tabs.
package net.neoforged.fml.loading;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {

    private ModLoader() {}

    /**
     * Loads one mod as NeoForge would on the given side: constructs it with its mod bus, fills the
     * entity type, item and creative tab registries, registers renderers on a client, and builds
     * every creative tab with what mods add to it. Returns the mod's instance.
     */
    public static Object load(Class<?> modClass, Dist side) throws ReflectiveOperationException {
        FMLEnvironment.dist = side;
        IEventBus modBus = new EventBus();
        Object mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterEvent(Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        CreativeModeTabs.bootstrap(BuiltInRegistries.CREATIVE_MODE_TAB);
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        if (side == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
        return mod;
    }
}
