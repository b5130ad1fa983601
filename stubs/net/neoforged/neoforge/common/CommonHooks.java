// Stand-in for NeoForge's CommonHooks: the loader's hooks into the game's own code.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class CommonHooks {

    private CommonHooks() {}

    /** Posts the break event for a player's break, already canceled when the game mode may not change the block. */
    public static BlockEvent.BreakEvent fireBlockBreak(Level level, GameType gameType, ServerPlayer player,
                                                       BlockPos pos, BlockState state) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos);
        event.setCanceled(player.blockActionRestricted(level, pos, gameType));
        // A canceled break sends no block update here, unlike NeoForge.
        return NeoForge.EVENT_BUS.post(event);
    }
}
