/*
 * On the Fabric client, registers a renderer that draws the thrown spear entity as a flat item
 * sprite, then logs the registration.
 */
package com.elvito.tools;

import com.elvito.tools.entity.ModEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class ToolsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The 1.25 scales the drawn item up by a quarter, and false keeps world lighting rather
        // than full brightness.
        EntityRendererRegistry.register(
                ModEntityTypes.thrownSpear(),
                ctx -> new ThrownItemRenderer<>(ctx, 1.25f, false)
        );
        Constants.LOG.info("Registered thrown spear renderer (Fabric client).");
    }
}
