// Stand-in for Minecraft's EntityRendererProvider: makes an entity's renderer on the client.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    /** What a renderer is built with; the stand-in has no models or textures to hand it. */
    class Context {
    }
}
