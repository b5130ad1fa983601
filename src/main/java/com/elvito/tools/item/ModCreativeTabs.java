package com.elvito.tools.item;

import com.elvito.tools.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * The mod's custom creative tab, plus filling it in display order:
 * <ul>
 *   <li>{@link #MAIN_TAB} — the key of the mod's own tab.</li>
 *   <li>{@link #fill(Consumer)} — pushes the items, in order, into a tab.</li>
 * </ul>
 * Items are resolved at call time, not at class-load.
 */
public final class ModCreativeTabs {

    /** The mod's own tab, populated via {@link #fill}. */
    public static final ResourceKey<CreativeModeTab> MAIN_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "main"));

    /** Vanilla's Tools & Utilities tab. */
    public static final ResourceKey<CreativeModeTab> VANILLA_TOOLS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"));

    /** Display title for the tab button. */
    public static final Component TAB_TITLE = Component.literal("Simple Easy Tools");

    private ModCreativeTabs() {}

    /** The tab's icon — the diamond Mega Hammer, falling back to the guide book if it is not created yet. */
    public static ItemStack tabIcon() {
        // Items are only bound after registration, so get() returns null until then and the guide
        // book is the fallback.
        ItemLike icon = ModItems.hammer(ToolTier.DIAMOND, HammerSize.MEGA).get();
        if (icon == null) icon = ModItems.GUIDE_BOOK.get();
        // Throws when neither item exists yet, rather than creating an empty icon.
        return new ItemStack(Objects.requireNonNull(icon, "No icon item registered yet"));
    }

    /**
     * The exact display order: guide book, then hammers by size and tier, then axes,
     * shovels, hoes and spears by tier.
     */
    public static List<ItemLike> orderedItems() {
        // The order of the enum constants sets the display order, so reordering ToolTier or
        // HammerSize changes the tab.
        List<ItemLike> items = new ArrayList<>();
        // 1. The guide book leads the tab.
        addIfPresent(items, ModItems.GUIDE_BOOK.get());
        // 2. The mod's own gear, grouped by category.
        for (HammerSize size : HammerSize.values()) {
            for (ToolTier tier : ToolTier.values()) {
                addIfPresent(items, ModItems.hammer(tier, size).get());
            }
        }

        for (ToolTier tier : ToolTier.values()) {
            addIfPresent(items, ModItems.AXES.get(tier).get());
        }
        for (ToolTier tier : ToolTier.values()) {
            addIfPresent(items, ModItems.SHOVELS.get(tier).get());
        }
        for (ToolTier tier : ToolTier.values()) {
            addIfPresent(items, ModItems.HOES.get(tier).get());
        }
        for (ToolTier tier : ToolTier.values()) {
            addIfPresent(items, ModItems.SPEARS.get(tier).get());
        }
        return items;
    }

    /**
     * Pushes {@link #orderedItems()} into a tab via {@code output}, in order.
     */
    public static void fill(Consumer<ItemLike> output) {
        // A fresh list is built on each call, so items bound after an earlier call are picked up.
        for (ItemLike item : orderedItems()) {
            output.accept(item);
        }
    }

    /**
     * An unbound entry is skipped with a warning rather than stopping the whole tab from filling.
     */
    private static void addIfPresent(List<ItemLike> items, ItemLike item) {
        if (item != null) {
            items.add(item);
        } else {
            // Should not happen once the items are created before tab population (registration order).
            Constants.LOG.warn("Creative tab skipped a null item — registration order may be wrong.");
        }
    }
}
