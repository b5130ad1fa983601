/*
 * Tills a 3x3 grass field from one use of the iron field hoe on the top face of its centre block.
 * Plants standing on the cells that get tilled are cleared. With the default config only the first
 * cell wears the hoe; with that option off, each extra cell adds one more point of wear. A centre
 * that cannot be tilled cancels the whole use, and a cell that cannot be tilled keeps its plant.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FieldHoeItemTest extends ToolsTestBase {

    /**
     * The field covers x -1..1 and z 1..3 at y = 0, with CENTRE in the middle.
     */
    private static final BlockPos MIN = new BlockPos(-1, 0, 1);
    private static final BlockPos MAX = new BlockPos(1, 0, 3);
    private static final BlockPos CENTRE = new BlockPos(0, 0, 2);

    /** A 3x3 grass field with short grass on one corner, and the hoe used on the top of its centre. */
    private InteractionResult tillField(ItemStack hoe) {
        fill(MIN, MAX, Blocks.GRASS_BLOCK);
        // The short grass sits on the corner cell MAX, one block up.
        level.setBlock(new BlockPos(1, 1, 3), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        return player.gameMode.useItemOn(player, level, hoe, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 2.5), Direction.UP, CENTRE, false));
    }

    @Test
    void tillsTheFieldAroundTheClickedBlockClearingPlants() {
        // Looking 45 degrees down from one block above the origin, toward the field to the south.
        ItemStack hoe = hold(ModItems.HOES.get(ToolTier.IRON).get(), new Vec3(0.5, 1, 0.5), 45);
        assertEquals(InteractionResult.SUCCESS, tillField(hoe));
        assertEquals(9, count(MIN, MAX, Blocks.FARMLAND));
        assertEquals(0, count(new BlockPos(1, 1, 3), new BlockPos(1, 1, 3), Blocks.SHORT_GRASS));
        // Only the clicked cell costs wear by default.
        assertEquals(1, hoe.getDamageValue());

        // tillField refills the grass, so the second run tills all nine cells again: 1 for the
        // centre + 8 for the rest = 9 on a fresh hoe.
        ModConfig.get().hoeDurabilityOnlyOnPrimary = false;
        hoe = hold(ModItems.HOES.get(ToolTier.IRON).get(), new Vec3(0.5, 1, 0.5), 45);
        tillField(hoe);
        assertEquals(1 + 8, hoe.getDamageValue());
    }

    @Test
    void aCentreThatCannotBeTilledTillsNothing() {
        ItemStack hoe = hold(ModItems.HOES.get(ToolTier.IRON).get(), new Vec3(0.5, 1, 0.5), 45);
        fill(MIN, MAX, Blocks.GRASS_BLOCK);
        // Stone in the centre: the use passes, and the other 8 grass blocks stay untouched.
        level.setBlock(CENTRE, Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.PASS, player.gameMode.useItemOn(player, level, hoe, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 2.5), Direction.UP, CENTRE, false)));
        assertEquals(8, count(MIN, MAX, Blocks.GRASS_BLOCK));
        assertEquals(0, hoe.getDamageValue());
    }

    @Test
    void plantsOnACellThatCannotBeTilledStay() {
        ItemStack hoe = hold(ModItems.HOES.get(ToolTier.IRON).get(), new Vec3(0.5, 1, 0.5), 45);
        fill(MIN, MAX, Blocks.GRASS_BLOCK);
        // MIN is already farmland, so it cannot be tilled, and the grass on top of it must
        // survive.
        level.setBlock(MIN, Blocks.FARMLAND.defaultBlockState(), 3);
        level.setBlock(MIN.above(), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        player.gameMode.useItemOn(player, level, hoe, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 2.5), Direction.UP, CENTRE, false));
        assertEquals(1, count(MIN.above(), MIN.above(), Blocks.SHORT_GRASS));
    }
}
