/*
 * Checks the guide book handed out on a player's first login. Books are counted across every
 * inventory slot, so a join repeated for the same player must still leave exactly one. When every
 * slot is already full, the book is expected as an item entity beside the player instead.
 */
package com.elvito.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvito.tools.item.ModItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class StarterBookTest extends ToolsTestBase {

    /**
     * Counts the slots holding a guide book, not the books themselves, so two books stacked in one
     * slot would still count as one.
     */
    private long books() {
        Inventory inventory = player.getInventory();
        long held = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (inventory.getItem(slot).is(ModItems.GUIDE_BOOK.get())) held++;
        }
        return held;
    }

    @Test
    void theFirstLoginGivesTheGuideBookOnce() {
        level.addNewPlayer(player);
        assertEquals(1, books());
        // The same player joining again must not be treated as a first login.
        level.addNewPlayer(player);
        assertEquals(1, books());
    }

    @Test
    void aFullInventoryGetsTheBookDroppedAtThePlayer() {
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            // Full stacks of dirt in every slot leave no room for the book to be inserted.
            player.getInventory().setItem(slot, new ItemStack(Blocks.DIRT, 64));
        }
        level.addNewPlayer(player);
        assertEquals(0, books());
        // Looks one block around the player's box; get(0) throws if nothing was dropped there.
        ItemEntity dropped = level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1)).get(0);
        assertTrue(dropped.getItem().is(ModItems.GUIDE_BOOK.get()));
    }
}
