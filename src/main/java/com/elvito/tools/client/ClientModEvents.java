/*
 * Registers, on the client mod bus, a renderer that draws the thrown spear entity as its item.
 */
package com.elvito.tools.client;

import com.elvito.tools.Constants;
import com.elvito.tools.entity.ModEntityTypes;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class ClientModEvents {

    private ClientModEvents() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientModEvents::onRegisterEntityRenderers);
    }

    private static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ThrownItemRenderer gets a scale of 1.25 and full brightness off, so the spear is drawn a
        // quarter larger than the default and is lit by the world.
        event.registerEntityRenderer(
                ModEntityTypes.thrownSpear(),
                context -> new ThrownItemRenderer<>(context, 1.25f, false)
        );
        Constants.LOG.info("Registered thrown spear renderer (NeoForge client).");
    }
}
