/*
 * Checks that the hammer breaks its area by the face the player struck, which the mixin records
 * from the digging action, and not by where the player looks. breakAction calls the mixin's
 * injector by reflection with the arguments Mixin would pass at the head of
 * handleBlockBreakAction. The test builds a wall and a floor that cross at the target, sends a
 * start on the top face and then an abort on the north face, and breaks the target. Only the
 * floor's square must go, so the face from the start has to outlive the abort.
 */
package com.elvito.tools.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.item.HammerSize;
import com.elvito.tools.item.ModItems;
import com.elvito.tools.item.ToolTier;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class MixinServerPlayerGameModeTest extends ToolsTestBase {

    /**
     * The block where the wall and the floor cross.
     */
    private static final BlockPos TARGET = new BlockPos(0, 1, 2);

    /** Calls the injector as Mixin does at the head of the player's handleBlockBreakAction. */
    private void breakAction(Action action, Direction face) throws ReflectiveOperationException {
        // An anonymous subclass gives an instance to call the injector on, with its player field
        // set by hand.
        MixinServerPlayerGameMode mixin = new MixinServerPlayerGameMode() { };
        mixin.player = player;
        Method injector = MixinServerPlayerGameMode.class.getDeclaredMethod("simpleeasytools$rememberBreakFace",
                BlockPos.class, Action.class, Direction.class, int.class, int.class, CallbackInfo.class);
        injector.setAccessible(true);
        // 320 and 1 fill the maxY and sequence parameters of handleBlockBreakAction; the
        // CallbackInfo is named after that method and is not cancellable.
        injector.invoke(mixin, TARGET, action, face, 320, 1, new CallbackInfo("handleBlockBreakAction", false));
    }

    @Test
    void theHammerFollowsTheFaceThatWasHitNotTheLook() throws ReflectiveOperationException {
        // A wall facing the player and a floor at the target's height cross at the target.
        fill(new BlockPos(-1, 0, 2), new BlockPos(1, 2, 2), Blocks.STONE);
        // The floor shares the row y 1, z 2 with the wall, so three blocks belong to both.
        fill(new BlockPos(-1, 1, 1), new BlockPos(1, 1, 3), Blocks.STONE);
        hold(ModItems.hammer(ToolTier.IRON, HammerSize.SIMPLE).get(), new Vec3(0.5, 0, 0.5), 0);
        breakAction(Action.START_DESTROY_BLOCK, Direction.UP);
        // The abort carries a different face; the expected result shows it must not replace the
        // face remembered at the start.
        breakAction(Action.ABORT_DESTROY_BLOCK, Direction.NORTH);
        player.gameMode.destroyBlock(TARGET);
        // The floor's square went, though the player looks level at the wall.
        assertEquals(0, count(new BlockPos(-1, 1, 1), new BlockPos(1, 1, 3), Blocks.STONE));
        // The wall had 9 blocks; its middle row lay in the floor and went, leaving 6.
        assertEquals(6, count(new BlockPos(-1, 0, 2), new BlockPos(1, 2, 2), Blocks.STONE));
    }
}
