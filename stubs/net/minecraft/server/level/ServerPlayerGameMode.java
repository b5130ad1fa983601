// Stand-in for Minecraft's ServerPlayerGameMode: how a player on the server breaks blocks and uses items.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.CommonHooks;

public class ServerPlayerGameMode {

    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        boolean changed = gameType != gameModeForPlayer;
        gameModeForPlayer = gameType;
        return changed;
    }

    /** A digging action from the client: creative breaks at once, otherwise the block goes when digging stops. */
    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face,
                                       int maxY, int sequence) {
        // Face, maxY and sequence go unused; Minecraft checks reach and build height here.
        if (action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK
                || action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK && player.isCreative()) {
            destroyBlock(pos);
        }
    }

    /**
     * Breaks the block as the player, unless the break event is canceled: removes it, then lets the held
     * stack's mineBlock run and drops the block's item when the tool was right for it. Creative players
     * neither wear tools nor get drops.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || CommonHooks.fireBlockBreak(level, gameModeForPlayer, player, pos, state).isCanceled()) {
            return false;
        }
        ItemStack tool = player.getMainHandItem();
        boolean drops = player.hasCorrectToolForDrops(state);
        level.removeBlock(pos, false);
        if (player.isCreative()) return true;
        tool.mineBlock(level, state, pos, player);
        // Drops the block's own item; Minecraft uses its loot table.
        if (drops) Block.popResource(level, pos, new ItemStack(state.getBlock()));
        return true;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        return stack.use(level, player, hand);
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                       BlockHitResult hit) {
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }
}
