/*
 * Gives each player the guide book once, on the server side, by recording a boolean flag in the
 * player's custom data component and skipping any player whose flag is already set.
 */
package com.elvito.tools;

import com.elvito.tools.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class StarterBook {

    // Flag in the player's custom data marking that the handbook was already given
    private static final String TAG_RECEIVED = Constants.MOD_ID + ":starter_book";

    private StarterBook() {}

    public static void tryGiveOnJoin(ServerPlayer player) {
        // Only the server hands out the book and writes the flag.
        if (player.level().isClientSide()) {
            return;
        }
        CustomData customData = player.get(DataComponents.CUSTOM_DATA);
        if (customData == null) {
            customData = CustomData.EMPTY;
        }
        CompoundTag tag = customData.copyTag();
        if (tag.getBooleanOr(TAG_RECEIVED, false)) {
            return;
        }

        ItemStack book = new ItemStack(ModItems.GUIDE_BOOK.get());
        // If the inventory has no room, the book is dropped instead, so the player still receives
        // it.
        if (!player.addItem(book)) {
            player.drop(book, false);
        }

        tag.putBoolean(TAG_RECEIVED, true);
        // Storing the tag back on the player is what keeps the flag; without this the book would
        // be given again on every join.
        player.setComponent(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        Constants.LOG.debug("Gave starter Tool Handbook to {}", player.getGameProfile().name());
    }
}
