package com.elvito.tools.item;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.util.AreaMining;
import com.elvito.tools.util.MiningGuard;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Mines an NxN area of pickaxe blocks; N comes from the config for the hammer's size. */
public class HammerItem extends Item {

    private final HammerSize hammerSize;

    public HammerItem(ToolMaterial material, HammerSize hammerSize, Item.Properties properties) {
        super(properties.pickaxe(material, 1.0F, -2.8F));
        this.hammerSize = hammerSize;
    }

    /**
     * Read from the config on every call, so a changed size applies to hammers that already exist.
     */
    public int getAreaSize() {
        return ModConfig.get().areaFor(hammerSize);
    }

    public HammerSize getHammerSize() {
        return hammerSize;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        ModConfig config = ModConfig.get();

        // Every AoE block we break fires this too (tagged via MiningGuard). Those cost the
        // configured extra durability, unless only the primary block is set to cost any.
        if (MiningGuard.isBusy()) {
            // Extra breaks in an area pass return early without calling super, so they are charged
            // only the configured amount; negative values count as zero.
            if (!config.hammerDurabilityOnlyOnPrimary && !level.isClientSide()
                    && state.getDestroySpeed(level, pos) != 0.0F && !stack.isEmpty()) {
                int dmg = Math.max(0, config.hammerExtraBlockDurability);
                if (dmg > 0) stack.hurtAndBreak(dmg, owner, EquipmentSlot.MAINHAND);
            }
            // Always returns true for area breaks, even when no durability is taken.
            return true;
        }

        // The primary block always gets the normal break and durability cost before the area pass.
        boolean result = super.mineBlock(stack, level, state, pos, owner);
        // Shift while mining reads as "I don't want the whole area" — break just this block.
        boolean sneakBlocksAoe = config.sneakDisablesHammerAoe
                && owner instanceof ServerPlayer p && p.isShiftKeyDown();
        if (!level.isClientSide()
                && owner instanceof ServerPlayer player
                && !stack.isEmpty()
                && state.is(BlockTags.MINEABLE_WITH_PICKAXE)
                && !sneakBlocksAoe) {
            int area = getAreaSize();
            // Tag the whole AoE pass so the breaks inside it don't start another area pass.
            MiningGuard.run(() -> AreaMining.breakArea(level, player, pos, area, state));
        }
        return result;
    }
}
