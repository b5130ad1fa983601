/*
 * Breaks blocks with iron hammers and checks which blocks go with the hit one. The square lies in
 * the plane of the face the player looks at, so a level look clears a wall and a downward look
 * clears a floor. Only pickaxe blocks go, and with sameBlockOnly only blocks matching the hit one.
 * Protection and sneaking each limit the break. Wear is charged to the hit block, plus a
 * configured cost per extra block when enabled; a hammer that breaks mid-square stops there.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HammerItemTest extends ToolsTestBase {

    /**
     * Together with WALL_MAX, this is the 3x3 square a simple hammer clears: x -1..1, y 0..2 at z
     * = 2.
     */
    private static final BlockPos WALL_MIN = new BlockPos(-1, 0, 2);
    private static final BlockPos WALL_MAX = new BlockPos(1, 2, 2);
    /** The wall's centre, which a player at the origin looks at level. */
    private static final BlockPos CENTRE = new BlockPos(0, 1, 2);

    private static HammerItem hammer(HammerSize size) {
        return ModItems.hammer(ToolTier.IRON, size).get();
    }

    private ItemStack facingWall() {
        // The wall is 5x5 (x -2..2, y -1..3), one ring wider than the square, so any overreach
        // shows up in the ring of 16.
        fill(new BlockPos(-2, -1, 2), new BlockPos(2, 3, 2), Blocks.STONE);
        return hold(hammer(HammerSize.SIMPLE), new Vec3(0.5, 0, 0.5), 0);
    }

    @Test
    void clearsTheSquareInThePlaneOfTheHitFace() {
        ItemStack stack = facingWall();
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(0, count(WALL_MIN, WALL_MAX, Blocks.STONE));
        // 25 − 9 = 16: the ring is untouched.
        assertEquals(16, count(new BlockPos(-2, -1, 2), new BlockPos(2, 3, 2), Blocks.STONE));
        // Only the block the player broke costs durability.
        assertEquals(1, stack.getDamageValue());

        // Looking down at a floor, the square lies in the floor.
        fill(new BlockPos(8, 0, -2), new BlockPos(12, 0, 2), Blocks.STONE);
        // Pitch 90 looks straight down from one block above the floor's centre.
        hold(hammer(HammerSize.SIMPLE), new Vec3(10.5, 1, 0.5), 90);
        player.gameMode.destroyBlock(new BlockPos(10, 0, 0));
        assertEquals(0, count(new BlockPos(9, 0, -1), new BlockPos(11, 0, 1), Blocks.STONE));
        // The 5x5 floor of 25 loses its 3x3 centre, leaving 16.
        assertEquals(16, count(new BlockPos(8, 0, -2), new BlockPos(12, 0, 2), Blocks.STONE));
    }

    @Test
    void breaksOnlyPickaxeBlocksAndWithSameBlockOnlyOnlyTheHitOne() {
        facingWall();
        // Dirt is not a pickaxe block and bedrock cannot be mined, so each stays while the 7 stone
        // around them go.
        level.setBlock(new BlockPos(-1, 0, 2), Blocks.DIRT.defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 2, 2), Blocks.BEDROCK.defaultBlockState(), 3);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(0, count(WALL_MIN, WALL_MAX, Blocks.STONE));
        assertEquals(1, count(WALL_MIN, WALL_MAX, Blocks.DIRT));
        assertEquals(1, count(WALL_MIN, WALL_MAX, Blocks.BEDROCK));

        // With sameBlockOnly on, the cobblestone corner differs from the hit stone and must stay.
        ModConfig.get().hammerSameBlockOnly = true;
        facingWall();
        level.setBlock(new BlockPos(1, 0, 2), Blocks.COBBLESTONE.defaultBlockState(), 3);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(1, count(WALL_MIN, WALL_MAX, Blocks.COBBLESTONE));
        assertEquals(0, count(WALL_MIN, WALL_MAX, Blocks.STONE));
    }

    @Test
    void aBreakThatProtectionRefusesLeavesTheBlockStanding() {
        facingWall();
        // Protecting one corner leaves exactly that stone standing.
        protect(new BlockPos(1, 2, 2));
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(1, count(WALL_MIN, WALL_MAX, Blocks.STONE));
    }

    @Test
    void sneakingBreaksOneBlock() {
        facingWall();
        player.setShiftKeyDown(true);
        player.gameMode.destroyBlock(CENTRE);
        // Sneaking breaks only the hit block: 9 − 1 = 8.
        assertEquals(8, count(WALL_MIN, WALL_MAX, Blocks.STONE));
    }

    @Test
    void superHammerSpansMinusThreeToTwo() {
        // An 11x11 floor of 121 blocks around the hit at (10, 0, 0).
        fill(new BlockPos(5, 0, -5), new BlockPos(15, 0, 5), Blocks.STONE);
        hold(hammer(HammerSize.SUPER), new Vec3(10.5, 1, 0.5), 90);
        player.gameMode.destroyBlock(new BlockPos(10, 0, 0));
        // The even super size reaches 3 back and 2 forward: x 7..12, z -3..2, 6x6 = 36 blocks.
        assertEquals(0, count(new BlockPos(7, 0, -3), new BlockPos(12, 0, 2), Blocks.STONE));
        assertEquals(121 - 36, count(new BlockPos(5, 0, -5), new BlockPos(15, 0, 5), Blocks.STONE));
    }

    @Test
    void extraBlocksCostDurabilityWhenConfiguredAndABrokenHammerStops() {
        // The hit block costs 1, each of the 8 others costs 2: 1 + 16 = 17.
        ModConfig.get().hammerDurabilityOnlyOnPrimary = false;
        ModConfig.get().hammerExtraBlockDurability = 2;
        ItemStack stack = facingWall();
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(1 + 8 * 2, stack.getDamageValue());

        ModConfig.get().hammerExtraBlockDurability = 1;
        stack = facingWall();
        // Four uses left: the hit block and three more, then the hammer is gone.
        stack.set(DataComponents.DAMAGE, stack.getMaxDamage() - 4);
        // Four points left: the hit block and three extra blocks use them up, and the hammer stops
        // there.
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(true, stack.isEmpty());
        // 9 − 4 = 5 stone blocks remain after the hammer breaks.
        assertEquals(5, count(WALL_MIN, WALL_MAX, Blocks.STONE));
    }
}
