// Stand-in for Minecraft's Player: a living entity with an inventory, a game profile and reach.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final StatsCounter stats = new StatsCounter();

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
    }

    public abstract GameType gameMode();

    public boolean isCreative() {
        return gameMode() == GameType.CREATIVE;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public StatsCounter getStats() {
        return stats;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getOffhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setSelectedItem(stack);
        } else {
            inventory.setOffhand(stack);
        }
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** Drops the stack at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // No throw motion or pickup delay is set here, unlike the real player's drop.
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /**
     * Fixed at 4.5 here; the real one reads the block interaction range attribute.
     */
    public double blockInteractionRange() {
        return 4.5;
    }

    /** Adventure and spectator players may not change blocks. */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) {
        return gameType == GameType.ADVENTURE || gameType == GameType.SPECTATOR;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    public void awardStat(Stat<?> stat) {
        stats.increment(stat, 1);
    }

    /** Opening a book screen is the client's; a player without one opens nothing. */
    public void openItemGui(ItemStack stack, InteractionHand hand) {
    }
}
