/*
 * Opens the guide book and reads the pages from the written book content of the GUI it shows. The
 * mega hammer page must quote the current config value, even after the config changes with the
 * same book stack.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.config.ModConfig;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GuideBookItemTest extends ToolsTestBase {

    /**
     * useItem goes through the player's game mode, as a right click would, so the book reaches the
     * opened-GUI slot.
     */
    private List<Filterable<Component>> openedPages(ItemStack book) {
        player.gameMode.useItem(player, level, book, InteractionHand.MAIN_HAND);
        return player.openedItemGui().get(DataComponents.WRITTEN_BOOK_CONTENT).pages();
    }

    @Test
    void opensWithPagesThatFollowTheCurrentConfig() {
        ItemStack book = hold(ModItems.GUIDE_BOOK.get(), Vec3.ZERO, 0);
        List<Filterable<Component>> pages = openedPages(book);
        // Index 4 is the mega hammer page; 9 is the default area.
        assertEquals(15, pages.size());
        assertEquals("Mega Hammer\n\nMines a 9x9 area.\nPickaxe blocks only.", pages.get(4).raw().getString());

        // Set directly without a reload; opening the same stack again must show 12, so the pages
        // follow the live config.
        ModConfig.get().megaHammerArea = 12;
        assertEquals("Mega Hammer\n\nMines a 12x12 area.\nPickaxe blocks only.", openedPages(book).get(4).raw().getString());
    }
}
