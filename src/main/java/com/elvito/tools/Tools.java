/*
 * NeoForge entry point. The constructor runs shared init, queues the thrown spear entity type, one
 * item per ModItems entry and the mod's creative tab on deferred registers, then attaches those
 * registers and the listeners to the event buses. The mod bus carries registration, creative tab
 * contents and, on clients only, renderer setup. The game bus delivers player logins, which
 * trigger the starter book.
 */
package com.elvito.tools;

import com.elvito.tools.client.ClientModEvents;
import com.elvito.tools.entity.ModEntityTypes;
import com.elvito.tools.item.ModCreativeTabs;
import com.elvito.tools.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Constants.MOD_ID)
public class Tools {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(Constants.MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, Constants.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Constants.MOD_ID);

    public Tools(IEventBus eventBus) {
        Constants.LOG.info("Hello NeoForge world!");
        // Init must come first: it loads the config and bootstraps ModItems before ENTRIES is
        // iterated below.
        CommonClass.init();

        ENTITY_TYPES.register("thrown_spear", ModEntityTypes::createThrownSpear);

        for (ModItems.ItemEntry<?> entry : ModItems.ENTRIES) {
            // Each supplier builds its item from the resource key formed from the registered id,
            // so the item is created knowing its own registry key.
            ITEMS.register(entry.name(), id -> entry.createAndBind(ResourceKey.create(Registries.ITEM, id)));
        }

        CREATIVE_TABS.register(
                "main",
                () -> CreativeModeTab.builder()
                        .title(ModCreativeTabs.TAB_TITLE)
                        .icon(ModCreativeTabs::tabIcon)
                        .displayItems((parameters, output) -> ModCreativeTabs.fill(output::accept))
                        .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                        .build()
        );

        // The registers are attached only after every entry above is queued, so all queued objects
        // take part in registration.
        ENTITY_TYPES.register(eventBus);
        ITEMS.register(eventBus);
        CREATIVE_TABS.register(eventBus);
        eventBus.addListener(Tools::onBuildCreativeTabs);

        // Renderer registration is client-only, so dedicated servers skip it.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ClientModEvents.register(eventBus);
        }

        NeoForge.EVENT_BUS.addListener(Tools::onPlayerLoggedIn);

        Constants.LOG.info("Queued {} items + entity + creative tab for NeoForge.", ModItems.ENTRIES.size());
    }

    private static void onBuildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Besides the mod's own tab, the ordered items are also appended to the vanilla Tools and
        // Utilities tab and to the tab keyed by VANILLA_TOOLS.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES
                || event.getTabKey().equals(ModCreativeTabs.VANILLA_TOOLS)) {
            for (ItemLike item : ModCreativeTabs.orderedItems()) {
                event.accept(item);
            }
        }
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            StarterBook.tryGiveOnJoin(player);
        }
    }
}
