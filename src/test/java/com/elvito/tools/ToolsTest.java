/*
 * Checks what loading the mod registers and how it is listed. Registry lookups must return the
 * very instances that ModItems and ModEntityTypes hand out. Both the mod's own tab and the vanilla
 * tools tab must show the book, then the hammers grouped by size and tier, then the other tools.
 * The client-side renderer for the thrown spear is also checked.
 */
package com.elvito.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elvito.tools.entity.ModEntityTypes;
import com.elvito.tools.item.HammerSize;
import com.elvito.tools.item.ModItems;
import com.elvito.tools.item.ToolTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ToolsTest extends ToolsTestBase {

    private static CreativeModeTab tab(Identifier id) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
    }

    /**
     * Compares stacks by their toString, which the expected list reads as count then id, e.g. "1
     * simpleeasytools:guide_book".
     */
    private static List<String> ids(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::toString).toList();
    }

    @Test
    void loadingRegistersTheItemsTheThrownSpearAndTheTab() {
        // The tab below equals the expected list of 1 book plus 3 hammer sizes and 4 tools per
        // tier, so 1 + 7 × tiers = 50 means seven tiers.
        assertEquals(50, BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(Constants.MOD_ID)).count());
        // assertSame checks identity: the registry must hold the object ModItems returns, under
        // the id tier prefix + size + "_hammer".
        assertSame(ModItems.hammer(ToolTier.NETHERITE, HammerSize.MEGA).get(),
                BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Constants.MOD_ID, "netherite_mega_hammer")));
        assertSame(ModEntityTypes.thrownSpear(),
                BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath(Constants.MOD_ID, "thrown_spear")));
        assertEquals(50, tab(Identifier.fromNamespaceAndPath(Constants.MOD_ID, "main")).getDisplayItems().size());
    }

    @Test
    void theTabsListTheBookThenHammersBySizeAndTierThenTheOtherTools() {
        // Order matters: the loops below build the hammers size by size, tiers inside each size,
        // then each tool across all tiers.
        List<String> expected = new ArrayList<>(List.of("1 simpleeasytools:guide_book"));
        for (String size : List.of("simple", "super", "mega")) {
            for (ToolTier tier : ToolTier.values()) {
                expected.add("1 simpleeasytools:" + tier.prefix() + "_" + size + "_hammer");
            }
        }
        for (String tool : List.of("axe", "shovel", "hoe", "spear")) {
            for (ToolTier tier : ToolTier.values()) {
                expected.add("1 simpleeasytools:" + tier.prefix() + "_" + tool);
            }
        }
        CreativeModeTab main = tab(Identifier.fromNamespaceAndPath(Constants.MOD_ID, "main"));
        assertEquals(expected, ids(main));
        // The vanilla tools and utilities tab must list the mod's entries in the same order as its
        // own tab.
        assertEquals(expected, ids(tab(Identifier.withDefaultNamespace("tools_and_utilities"))));
        assertSame(ModItems.hammer(ToolTier.DIAMOND, HammerSize.MEGA).get(), main.getIconItem().getItem());
    }

    @Test
    void theClientDrawsTheThrownSpearAsItsItemScaledUp() {
        // The cast throws if the renderer registered for the thrown spear is not a
        // ThrownItemRenderer.
        ThrownItemRenderer<?> renderer = (ThrownItemRenderer<?>) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntityTypes.thrownSpear());
        assertEquals(1.25F, renderer.scale());
    }
}
