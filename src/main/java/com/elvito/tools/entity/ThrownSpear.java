package com.elvito.tools.entity;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.item.ModItems;
import com.elvito.tools.item.ThrowingSpearItem;
import com.elvito.tools.item.ToolTier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown war spear. It hurts the living entity it hits and then drops back as the spear it
 * carries, wherever it hit.
 */
public class ThrownSpear extends ThrowableItemProjectile {

    /**
     * The constructor the entity type builds spears with. The carried item is set later, if at
     * all.
     */
    public ThrownSpear(EntityType<? extends ThrownSpear> type, Level level) {
        super(type, level);
    }

    /** Thrown by {@code owner}, carrying a copy of {@code spear}. */
    public ThrownSpear(Level level, LivingEntity owner, ItemStack spear) {
        super(ModEntityTypes.thrownSpear(), owner, level, spear);
    }

    /** Shown until the carried spear is known, e.g. on a client that has not been told yet. */
    @Override
    protected Item getDefaultItem() {
        // The lowest tier's spear.
        return ModItems.SPEARS.get(ToolTier.WOOD).get();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Runs the projectile's own hit handling before the spear's extra damage.
        super.onHitEntity(result);
        if (level() instanceof ServerLevel server
                && result.getEntity() instanceof LivingEntity target
                && getItem().getItem() instanceof ThrowingSpearItem spear) {
            // For example, an attack damage of 6 with a multiplier of 1.5 gives 9.
            float damage = spear.attackDamage() * ModConfig.get().spearDamageMultiplierF();
            // The damage is a thrown hit by this spear, credited to whoever threw it.
            target.hurtServer(server, damageSources().thrown(this, getOwner()), damage);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // For an entity hit, super.onHit calls onHitEntity, so the damage lands before the spear
        // drops.
        super.onHit(result);
        if (level() instanceof ServerLevel server) {
            // Whatever it hit, the spear falls there with its wear, so a throw never loses it.
            Vec3 at = result.getLocation();
            server.addFreshEntity(new ItemEntity(server, at.x, at.y, at.z, getItem()));
            // Removed only on the server, once its item is dropped, so a hit never leaves both the
            // projectile and the item.
            discard();
        }
    }
}
