// Stand-in for Minecraft's ThrownItemRenderer: draws a thrown entity as its item, at a scale.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {

    private final float scale;

    /** Lighting is the renderer's own business, which the stand-in does not draw. */
    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.scale = scale;
    }

    public float scale() {
        return scale;
    }
}
