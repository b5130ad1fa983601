package com.elvito.tools.item;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.util.MiningGuard;
import com.elvito.tools.util.TreeFelling;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Fells an entire tree from its bottom log. Chopping speed is scaled by the config. */
public class FellingAxeItem extends AxeItem {

    public FellingAxeItem(ToolMaterial material, Item.Properties properties) {
        super(boosted(material), 6.0F, -3.1F, properties);
    }

    /** Applies the configured chopping-speed multiplier to the tier's mining speed. */
    private static ToolMaterial boosted(ToolMaterial base) {
        // Read once when the item is constructed, so a later config change does not alter an axe
        // that already exists.
        float mult = ModConfig.get().axeSpeedMultiplierF();
        return new ToolMaterial(
                base.incorrectBlocksForDrops(),
                base.durability(),
                base.speed() * mult,
                base.attackDamageBonus(),
                base.enchantmentValue(),
                base.repairItems());
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        // A log broken inside a running fell only gets the normal break, so it never starts a
        // second fell.
        if (MiningGuard.isBusy()) return super.mineBlock(stack, level, state, pos, owner);
        // The normal break and durability cost happen first, even when felling follows.
        boolean result = super.mineBlock(stack, level, state, pos, owner);
        ModConfig config = ModConfig.get();
        // Shift while felling reads as "I don't want the whole tree" — chop a single log instead.
        boolean sneakBlocks = config.sneakDisablesAxeFelling
                && owner instanceof ServerPlayer p && p.isShiftKeyDown();
        // Felling runs only on the server, and only for a player breaking a log that TreeFelling
        // sees as the bottom of a tree.
        if (!level.isClientSide()
                && config.axeFellingEnabled
                && !sneakBlocks
                && owner instanceof ServerPlayer player
                && state.is(BlockTags.LOGS)
                && TreeFelling.isTreeBottom(level, pos)
                && !stack.isEmpty()) {
            // Tag the fell so the logs' own felling-axe break skips re-entry (no recursion).
            MiningGuard.run(() -> TreeFelling.fellTree(level, player, pos));
        }
        // Returns the result of the single-block break whether or not the tree was felled.
        return result;
    }
}
