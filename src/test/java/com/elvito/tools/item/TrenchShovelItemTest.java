/*
 * Checks the trench shovel against a dirt box with one stone block and one protected dirt block in
 * it. Breaking one block with the shovel should dig a box sized by the trench settings in
 * ModConfig, set here to length 3, width 3 and depth 2. The stone, which is not a shovel block,
 * and the protected dirt block must both stay, and no dirt outside the trench may go. A second
 * test checks that the mining speed is the material speed doubled.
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

class TrenchShovelItemTest extends ToolsTestBase {

    @Test
    void digsLengthByWidthByDepthAlongTheFacingShovelBlocksOnly() {
        ModConfig.get().shovelTrenchLength = 3;
        ModConfig.get().shovelTrenchWidth = 3;
        ModConfig.get().shovelTrenchDepth = 2;
        // 5 × 3 × 6 = 90 dirt blocks, from x −2..2, y −3..−1 and z −1..4.
        fill(new BlockPos(-2, -3, -1), new BlockPos(2, -1, 4), Blocks.DIRT);
        level.setBlock(new BlockPos(1, -2, 2), Blocks.STONE.defaultBlockState(), 3);
        // A protection handler refuses one dirt block of the trench, which then stays.
        protect(new BlockPos(-1, -2, 2));
        // Facing south and looking down at the dirt in front.
        hold(ModItems.SHOVELS.get(ToolTier.IRON).get(), new Vec3(0.5, 0, -0.5), 60);
        // The trench expected from here is x −1..1 (width centred on the block), y −1..−2 (depth
        // downward) and z 0..2 (length ahead): 18 positions.
        player.gameMode.destroyBlock(new BlockPos(0, -1, 0));
        assertEquals(1, count(new BlockPos(-1, -2, 0), new BlockPos(1, -1, 2), Blocks.DIRT));
        assertEquals(1, count(new BlockPos(-1, -2, 0), new BlockPos(1, -1, 2), Blocks.STONE));
        // 90 placed, one swapped for stone, and 16 of the 18 trench blocks dug (stone and
        // protected dirt stay): 90 − 1 − 16 = 73 = 90 − 17, so nothing outside the trench was dug.
        assertEquals(5 * 3 * 6 - 17, count(new BlockPos(-2, -3, -1), new BlockPos(2, -1, 4), Blocks.DIRT));
    }

    @Test
    void digsAtTheMaterialSpeedTimesTheMultiplier() {
        ItemStack shovel = new ItemStack(ModItems.SHOVELS.get(ToolTier.IRON).get());
        // Doubles the material's speed on dirt.
        assertEquals(ToolTier.IRON.material().speed() * 2.0F, shovel.getDestroySpeed(Blocks.DIRT.defaultBlockState()));
    }
}
