// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile that carries an item stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {

    private ItemStack item = ItemStack.EMPTY;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** Thrown by the owner from just below its eyes. */
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner,
                                      Level level, ItemStack item) {
        this(type, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setItem(item);
    }

    protected abstract Item getDefaultItem();

    /**
     * Keeps the whole count; the real one keeps a copy of one item.
     */
    public void setItem(ItemStack item) {
        this.item = item.copy();
    }

    @Override
    public ItemStack getItem() {
        return item.isEmpty() ? new ItemStack(getDefaultItem()) : item;
    }
}
