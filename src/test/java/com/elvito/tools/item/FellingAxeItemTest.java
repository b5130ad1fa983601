/*
 * Fells a five-log oak with the iron felling axe, which chains upward from the log that is broken
 * and clears the leaf crown. Each test rebuilds the tree with treeAndAxe, which also puts a fresh
 * axe in hand. Protection, sneaking, a higher starting log and the log limit each shrink what
 * falls. Chopping speed is checked too.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FellingAxeItemTest extends ToolsTestBase {

    /**
     * Together with MAX, this spans the whole tree and crown: x -2..2, y 0..7, z 0..4.
     */
    private static final BlockPos MIN = new BlockPos(-2, 0, 0);
    private static final BlockPos MAX = new BlockPos(2, 7, 4);

    /** A five-log oak at (0, 0..4, 2) with a leaf crown round its top, and the axe in hand. */
    private ItemStack treeAndAxe() {
        // Leaves go in first so the log fill then replaces the leaves at (0, 3, 2) and (0, 4, 2).
        fill(new BlockPos(-2, 3, 0), new BlockPos(2, 5, 4), Blocks.OAK_LEAVES);
        fill(new BlockPos(0, 0, 2), new BlockPos(0, 4, 2), Blocks.OAK_LOG);
        // The player stands at the origin facing south, toward the trunk at z = 2.
        return hold(ModItems.AXES.get(ToolTier.IRON).get(), new Vec3(0.5, 0, 0.5), 0);
    }

    @Test
    void theBottomLogFellsTheTreeAndClearsItsLeaves() {
        ItemStack axe = treeAndAxe();
        player.gameMode.destroyBlock(new BlockPos(0, 0, 2));
        assertEquals(0, count(MIN, MAX, Blocks.OAK_LOG));
        assertEquals(0, count(MIN, MAX, Blocks.OAK_LEAVES));
        // Each log costs the axe its wear; the leaves cost nothing.
        assertEquals(5, axe.getDamageValue());
    }

    @Test
    void aLeafThatProtectionRefusesStays() {
        treeAndAxe();
        // Refuses only the far top corner leaf; every other leaf and log must still go.
        protect(new BlockPos(2, 5, 4));
        player.gameMode.destroyBlock(new BlockPos(0, 0, 2));
        assertEquals(1, count(MIN, MAX, Blocks.OAK_LEAVES));
    }

    @Test
    void aHigherLogSneakingOrTheLogLimitFellLess() {
        treeAndAxe();
        // Starting from the third log takes only that log, leaving 4 of 5.
        player.gameMode.destroyBlock(new BlockPos(0, 2, 2));
        assertEquals(4, count(MIN, MAX, Blocks.OAK_LOG));

        // treeAndAxe restores the broken log before each case, so every count starts from five.
        treeAndAxe();
        player.setShiftKeyDown(true);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 2));
        assertEquals(4, count(MIN, MAX, Blocks.OAK_LOG));

        treeAndAxe();
        player.setShiftKeyDown(false);
        // A limit of 3 counts the hit log: 5 − 3 = 2 logs remain.
        ModConfig.get().axeMaxLogs = 3;
        player.gameMode.destroyBlock(new BlockPos(0, 0, 2));
        assertEquals(2, count(MIN, MAX, Blocks.OAK_LOG));
    }

    @Test
    void chopsAtTheMaterialSpeedTimesTheMultiplier() {
        ItemStack axe = new ItemStack(ModItems.AXES.get(ToolTier.IRON).get());
        // Iron's material speed times the 1.75 multiplier.
        assertEquals(ToolTier.IRON.material().speed() * 1.75F, axe.getDestroySpeed(Blocks.OAK_LOG.defaultBlockState()));
    }
}
