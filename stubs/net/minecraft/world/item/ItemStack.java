// Stand-in for Minecraft's ItemStack: a count of an item with its own components and wear.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components());
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * In the game an empty stack returns the air item here; this stub returns the null item that
     * empty stacks hold.
     */
    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    /** Wears the stack; at its max damage it breaks and is used up. Creative players cause no wear. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The game wears stacks only on the server and applies enchantments such as Unbreaking and
        // the unbreakable component; this stub does neither.
        if (!isDamageableItem() || entity instanceof Player player && player.isCreative()) return;
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            // The game keeps the reached damage on the broken stack; this stub resets it, so any
            // remaining count starts unworn.
            damage = 0;
        }
        set(DataComponents.DAMAGE, damage);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        if (!isEmpty()) item.mineBlock(this, level, state, pos, player);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return isEmpty() ? InteractionResult.PASS : item.use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return isEmpty() ? InteractionResult.PASS : item.useOn(context);
    }

    public float getDestroySpeed(BlockState state) {
        return isEmpty() ? 1.0F : item.getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return !isEmpty() && item.isCorrectToolForDrops(this, state);
    }

    public int getUseDuration(LivingEntity entity) {
        return isEmpty() ? 0 : item.getUseDuration(this, entity);
    }

    public boolean releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        return !isEmpty() && item.releaseUsing(this, level, entity, timeLeft);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
