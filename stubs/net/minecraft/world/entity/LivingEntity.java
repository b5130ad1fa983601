// Stand-in for Minecraft's LivingEntity: health, the items in its hands, and using an item over time.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = getMaxHealth();
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed at 20 here; Minecraft reads the max health attribute.
     */
    public float getMaxHealth() {
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /** Health falls by the damage, unless an item held up in use blocks attacks. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Armor, resistance and hurt invulnerability time play no part here, unlike Minecraft.
        if (!isAlive() || isBlocking()) return false;
        health = Math.max(0.0F, health - amount);
        return true;
    }

    private boolean isBlocking() {
        BlocksAttacks blocks = isUsingItem() ? useItem.get(DataComponents.BLOCKS_ATTACKS) : null;
        return blocks != null && getTicksUsingItem() >= blocks.blockDelaySeconds() * 20.0F;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Override
    public void tick() {
        super.tick();
        // Running out of use time only stops the use here; Minecraft completes it and calls the
        // item's finishUsingItem.
        if (isUsingItem()) {
            // Using stops when the item leaves the hand or its use time runs out.
            if (getItemInHand(usedHand) != useItem || --useItemRemaining <= 0) stopUsingItem();
        }
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
    }

    /** Letting go of the use button: the item learns how long it was held. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
}
