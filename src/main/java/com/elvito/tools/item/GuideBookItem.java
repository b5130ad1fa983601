/*
 * Builds a written book describing each tool and opens it in the stock written-book screen. Area
 * sizes, trench dimensions and spear multipliers are filled in from ModConfig. The constructor
 * bakes one copy into the item's default components. use replaces that copy on the held stack
 * before opening it, so config edits show up on the next open. createContent reads the config once
 * per call, and page wraps each string as a plain literal.
 */
package com.elvito.tools.item;

import com.elvito.tools.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

/**
 * Guide book that opens as a regular written-book GUI. Its pages are rebuilt from the
 * current config each time it is used.
 */
public class GuideBookItem extends Item {

    /**
     * createContent, and with it ModConfig.get(), runs while the item is being constructed, so the
     * config must be readable by the time items are created.
     */
    public GuideBookItem(Item.Properties properties) {
        super(properties
                .stacksTo(1)
                .component(DataComponents.WRITTEN_BOOK_CONTENT, createContent()));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Overwrites the stored pages with freshly built ones, so the book reflects the current
        // config rather than the config at construction; this must come before openItemGui, which
        // shows the stack's content.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, createContent());
        player.openItemGui(stack, hand);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS;
    }

    public static WrittenBookContent createContent() {
        ModConfig c = ModConfig.get();
        List<Filterable<Component>> pages = new ArrayList<>();
        // areaFor returns a side length; with 3 the first page reads "Mines a 3x3 area." because
        // %s prints the int as-is.
        int simple = c.areaFor(HammerSize.SIMPLE);
        int superArea = c.areaFor(HammerSize.SUPER);
        int mega = c.areaFor(HammerSize.MEGA);
        int hoe = c.hoeTillArea();
        int len = c.trenchLength();
        int wid = c.trenchWidth();
        int dep = c.trenchDepth();
        // Pages come in pairs per tool, a stats page then a recipe-grid page, and the book shows
        // them in insertion order.
        pages.add(page("""
                Simple Hammer

                Mines a %sx%s area.
                Pickaxe blocks only.""".formatted(simple, simple)));
        pages.add(page("""
                Simple Hammer

                  I I I
                  I S I
                    S

                I = material
                S = stick"""));

        pages.add(page("""
                Super Hammer

                Mines a %sx%s area.
                Pickaxe blocks only.""".formatted(superArea, superArea)));
        pages.add(page("""
                Super Hammer

                  M M M
                  M H M
                  M M M

                H = Simple Hammer
                M = same material"""));

        pages.add(page("""
                Mega Hammer

                Mines a %sx%s area.
                Pickaxe blocks only.""".formatted(mega, mega)));
        pages.add(page("""
                Mega Hammer

                  M M M
                  M H M
                  M M M

                H = Super Hammer
                M = same material

                Netherite: diamond hammer
                + upgrade + ingot."""));

        pages.add(page("""
                Felling Axe

                Chops wood faster.
                Bottom log fells the tree."""));
        pages.add(page("""
                Felling Axe

                  I I I
                  I S
                    S

                I = material
                S = stick"""));

        pages.add(page("""
                Trench Shovel

                Digs faster.
                Trench: %sx%sx%s.""".formatted(len, wid, dep)));
        pages.add(page("""
                Trench Shovel

                    I
                  I S I
                    S

                I = material
                S = stick"""));

        pages.add(page("""
                Field Hoe

                Tills a %sx%s field.""".formatted(hoe, hoe)));
        pages.add(page("""
                Field Hoe

                  I I I
                      S
                      S

                I = material
                S = stick"""));

        // Formatted separately for fixed decimals: a multiplier of 1.5 becomes "1.50" and a bonus
        // of 2 becomes "2.0"; String.format uses the default locale, so the separator may print as
        // a comma.
        String dmg = String.format("%.2f", c.spearDamageMultiplier);
        String bonus = String.format("%.1f", c.spearAttackDamageBonus);
        pages.add(page("""
                War Spear

                Stronger than vanilla.
                Hold RMB: thrust + parry.
                Release: throw.
                Dmg x%s / +%s""".formatted(dmg, bonus)));
        pages.add(page("""
                War Spear

                      I
                    I S
                  S

                I = material
                S = stick

                Netherite: diamond spear
                + upgrade + ingot."""));

        pages.add(page("""
                Tool Handbook

                Book + Stick"""));

        // Title, author, generation 0 (an original, not a copy), an immutable snapshot of the
        // pages, and true marking the pages as already resolved.
        return new WrittenBookContent(
                Filterable.passThrough("Tool Handbook"),
                "Simple Easy Tools",
                0,
                List.copyOf(pages),
                true);
    }

    /**
     * passThrough uses the same literal for both the raw and the filtered view, so chat filtering
     * never changes a page.
     */
    private static Filterable<Component> page(String text) {
        return Filterable.passThrough(Component.literal(text));
    }
}
