// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {

    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private ItemStack openedItemGui = ItemStack.EMPTY;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public GameType gameMode() {
        return gameMode.getGameModeForPlayer();
    }

    /** The server tells the client to open the book screen; here it is remembered instead. */
    @Override
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        openedItemGui = stack;
    }

    /** The stack whose screen the player last opened. */
    public ItemStack openedItemGui() {
        return openedItemGui;
    }
}
