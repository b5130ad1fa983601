/*
 * On client startup, binds the thrown spear entity type to a flat item-sprite renderer, then logs
 * that the binding happened.
 */
package com.elvito.simpleeasytools;

import com.elvito.tools.Constants;
import com.elvito.tools.entity.ModEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class SimpleEasyToolsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Draws the spear as its item sprite scaled by 1.25, and false keeps world lighting
        // instead of full brightness.
        EntityRendererRegistry.register(
                ModEntityTypes.thrownSpear(),
                context -> new ThrownItemRenderer<>(context, 1.25F, false)
        );

        Constants.LOG.info("Registered thrown spear renderer (Fabric client).");
    }
}
