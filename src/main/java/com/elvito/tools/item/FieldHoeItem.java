package com.elvito.tools.item;

import com.elvito.tools.util.AreaTilling;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;

/** Hoe that tills an NxN field around the clicked block; N comes from the config. */
public class FieldHoeItem extends HoeItem {

    public FieldHoeItem(ToolMaterial material, Item.Properties properties) {
        // Attack damage and speed are passed as fixed values; the area comes from the config
        // inside AreaTilling.
        super(material, -1.0F, -2.0F, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Tills the area around the clicked block; passes if nothing could be tilled.
        if (AreaTilling.tillArea(context, TILLABLES)) return InteractionResult.SUCCESS;
        // PASS lets other handlers act on the click when nothing was tilled.
        return InteractionResult.PASS;
    }
}
