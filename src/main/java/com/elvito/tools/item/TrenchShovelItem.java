/*
 * A shovel whose mining speed is scaled by a config multiplier, and whose normal server-side break
 * also digs a trench from the broken block. mineBlock works in two modes. When MiningGuard reports
 * a trench already running on this thread, it only charges optional extra durability for that
 * secondary block. Otherwise it does the vanilla break, then starts TrenchMining.digTrench inside
 * MiningGuard.run. The trench breaks go through the player's game mode, so they come back here
 * while the guard is set.
 */
package com.elvito.tools.item;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.util.MiningGuard;
import com.elvito.tools.util.TrenchMining;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 區域挖土鏟 — 配置見設定檔。
 */
public class TrenchShovelItem extends ShovelItem {

    public TrenchShovelItem(ToolMaterial material, Item.Properties properties) {
        super(boosted(material), 1.5F, -3.0F, properties);
    }

    /**
     * The multiplier is read once, when the item is constructed, and every other material stat is
     * copied unchanged. For example, a base speed of 6.0 with a multiplier of 1.5 gives 9.0.
     */
    private static ToolMaterial boosted(ToolMaterial base) {
        float mult = ModConfig.get().shovelSpeedMultiplierF();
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
        ModConfig cfg = ModConfig.get();

        // While the guard is set, this call is for a block the trench broke, so super.mineBlock
        // and its usual wear are skipped. Instead, shovelExtraBlockDurability is charged unless
        // wear is limited to the primary block. Zero-hardness blocks cost nothing, and a negative
        // config value is clamped to 0.
        if (MiningGuard.isBusy()) {
            if (!cfg.shovelDurabilityOnlyOnPrimary && !level.isClientSide()
                    && state.getDestroySpeed(level, pos) != 0.0F && !stack.isEmpty()) {
                int dmg = Math.max(0, cfg.shovelExtraBlockDurability);
                if (dmg > 0) {
                    stack.hurtAndBreak(dmg, owner, EquipmentSlot.MAINHAND);
                }
            }
            return true;
        }

        // The vanilla break and its wear are applied to the origin block first, before any trench
        // work.
        boolean result = super.mineBlock(stack, level, state, pos, owner);

        // Sneaking suppresses only the trench, and only when the config allows it; the primary
        // break above has already happened either way.
        boolean sneakBlocks = cfg.sneakDisablesShovelTrench && owner instanceof ServerPlayer p && p.isShiftKeyDown();
        // The trench starts only on the server, for a server player, from a shovel-mineable block,
        // and only while the stack is non-empty, so a tool that broke from the primary wear ends
        // it here.
        if (!level.isClientSide() && owner instanceof ServerPlayer player
                && !stack.isEmpty() && state.is(BlockTags.MINEABLE_WITH_SHOVEL) && !sneakBlocks) {
            // The origin's state is handed in because the origin block is already gone by the time
            // the trench runs.
            MiningGuard.run(() -> TrenchMining.digTrench(level, player, pos, state));
        }
        return result;
    }
}
