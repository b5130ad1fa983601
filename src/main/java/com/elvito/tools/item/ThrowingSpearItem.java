package com.elvito.tools.item;

import com.elvito.tools.config.ModConfig;
import com.elvito.tools.entity.ThrownSpear;

import net.minecraft.core.component.DataComponents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;

/**
 * War spear: the game's spear, made stronger by the config. Held up it thrusts and, when enabled,
 * parries like a shield; released after a long enough hold, it is thrown.
 */
public class ThrowingSpearItem extends Item {

    /** The spear is held until released, so its use never runs out on its own. */
    private static final int USE_DURATION = 72000;

    /**
     * The boosted material's damage bonus, fixed when the item is built.
     */
    private final float attackDamage;

    /**
     * The config is read once here, like {@link FellingAxeItem}'s speed, so a later change only
     * applies to spears created afterwards.
     */
    public ThrowingSpearItem(ToolMaterial material, float attackDuration, float damageMultiplier, float delay,
                             float dismountTime, float dismountThreshold, float knockbackTime,
                             float knockbackThreshold, float damageTime, float damageThreshold,
                             Item.Properties properties) {
        // Parry is added to the properties before spear(...) consumes them. Melee damage gets the
        // same configured multiplier as a throw.
        super(withParry(properties).spear(boosted(material), attackDuration,
                damageMultiplier * ModConfig.get().spearDamageMultiplierF(), delay, dismountTime,
                dismountThreshold, knockbackTime, knockbackThreshold, damageTime, damageThreshold));
        // Reads the config a second time, but the constructor runs in one step, so it sees the
        // same bonus as the line above.
        this.attackDamage = boosted(material).attackDamageBonus();
    }

    /** Raises the material's attack damage by the configured bonus. */
    private static ToolMaterial boosted(ToolMaterial base) {
        // A copy of the material with only the damage changed, e.g. a base of 2 plus a bonus of 3
        // gives 5.
        return new ToolMaterial(
                base.incorrectBlocksForDrops(),
                base.durability(),
                base.speed(),
                base.attackDamageBonus() + ModConfig.get().spearAttackDamageBonusF(),
                base.enchantmentValue(),
                base.repairItems());
    }

    /** A spear built with parry on blocks attacks while held up, after the shield's quarter second. */
    private static Item.Properties withParry(Item.Properties properties) {
        // Read only when the item is built, so toggling parry affects only spears created
        // afterwards.
        if (!ModConfig.get().spearParryEnabled) return properties;
        return properties.component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.25F));
    }

    /** The spear's attack damage, which a thrown spear deals times the configured multiplier. */
    public float attackDamage() {
        return attackDamage;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Use goes on until the player releases, and that release is handled in releaseUsing.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is an hour at 20 ticks a second.
        return USE_DURATION;
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Ticks held = 72000 - timeLeft, e.g. a timeLeft of 71980 means 20 ticks.
        ModConfig config = ModConfig.get();
        // A hold shorter than the threshold was a thrust, not a throw.
        if (!(entity instanceof Player player)
                || getUseDuration(stack, entity) - timeLeft < config.spearThrowThresholdTicks()) {
            return false;
        }
        // Only the server spawns the spear and takes the wear. The stat is awarded on both sides.
        if (!level.isClientSide()) {
            // The throw costs one durability, and the thrown spear carries that wear with it.
            stack.hurtAndBreak(1, player, player.getUsedItemHand().asEquipmentSlot());
            // A spear that broke on the throw has nothing left to throw.
            if (stack.isEmpty()) return true;
            // Created before the stack shrinks, so it carries the spear with the throw's wear.
            ThrownSpear thrown = new ThrownSpear(level, player, stack);
            // No roll, with inaccuracy 1.0 and the speed set by the config.
            thrown.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, config.spearThrowPowerF(), 1.0F);
            level.addFreshEntity(thrown);
            if (!player.isCreative()) {
                stack.shrink(1);
            }
        }
        player.awardStat(Stats.ITEM_USED.get(this));
        return true;
    }
}
