/*
 * Checks the iron spear on a stub server level with a zombie placed ahead of the player. useFor
 * starts the use through the game mode and then ticks the level, and releaseUsingItem ends the
 * charge. Ten ticks of holding throw the spear, which hits, hurts and drops back worn, while nine
 * throw nothing. In creative the throw happens but the stack stays unworn. Holding the spear up
 * blocks a mob hit unless parry is switched off in ModConfig before the spear is built.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvito.tools.ToolsTestBase;
import com.elvito.tools.config.ModConfig;
import com.elvito.tools.entity.ThrownSpear;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ThrowingSpearItemTest extends ToolsTestBase {

    /**
     * Spans z from -5 to 15, so it takes in the player at z 0.5, the zombie at z 6.5 and the space
     * past it; entity counts in it cover the whole throw.
     */
    private static final AABB FIELD = new AABB(-5, -5, -5, 5, 5, 15);

    /** A zombie six blocks south of the player, who holds an iron war spear. */
    private Zombie zombieAndSpear() {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        // Block centres: with the player at z 0.5 this puts the zombie 6 blocks along +z, which
        // the Direction stub calls south.
        zombie.setPos(0.5, 0, 6.5);
        level.addFreshEntity(zombie);
        hold(ModItems.SPEARS.get(ToolTier.IRON).get(), new Vec3(0.5, 0, 0.5), 0);
        return zombie;
    }

    /** Holds the right button down for a number of ticks. */
    private void useFor(int ticks) {
        // Only starts the use; the charge time grows through the level ticks that follow.
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        tick(ticks);
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }

    @Test
    void releasedPastTheThresholdItFliesHurtsAndDropsBack() {
        Zombie zombie = zombieAndSpear();
        // Ten ticks is the shortest hold shown to throw; aShortHoldThrowsNothing shows that nine
        // does not.
        useFor(10);
        player.releaseUsingItem();
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(1, level.getEntitiesOfClass(ThrownSpear.class, FIELD).size());
        tick(10);
        // A zombie starts with 20 health, so this expects one hit of (bonus + 2) × 1.35; with a
        // bonus of 2 it deals 5.4 and leaves 14.6.
        float damage = (ToolTier.IRON.material().attackDamageBonus() + 2.0F) * 1.35F;
        assertEquals(20.0F - damage, zombie.getHealth(), 1.0E-4);
        // Takes the first item entity within a block of the zombie; get(0) throws if the spear did
        // not drop there.
        ItemStack dropped = level.getEntitiesOfClass(ItemEntity.class, zombie.getBoundingBox().inflate(1)).get(0).getItem();
        assertTrue(dropped.is(ModItems.SPEARS.get(ToolTier.IRON).get()));
        // The throw cost exactly one point of durability.
        assertEquals(1, dropped.getDamageValue());
        assertTrue(level.getEntitiesOfClass(ThrownSpear.class, FIELD).isEmpty());

        // In creative the spear stays in the hand, unworn.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        // hold returns the stack it puts in the hand, so the same object can be checked after the
        // throw.
        ItemStack held = hold(ModItems.SPEARS.get(ToolTier.IRON).get(), new Vec3(0.5, 0, 0.5), 0);
        useFor(10);
        player.releaseUsingItem();
        // Only the new spear is counted, because the first one left the level when it dropped.
        assertEquals(1, level.getEntitiesOfClass(ThrownSpear.class, FIELD).size());
        assertEquals(1, held.getCount());
        assertEquals(0, held.getDamageValue());
    }

    @Test
    void aShortHoldThrowsNothing() {
        Zombie zombie = zombieAndSpear();
        useFor(9);
        player.releaseUsingItem();
        tick(10);
        assertFalse(player.getMainHandItem().isEmpty());
        assertEquals(20.0F, zombie.getHealth());
        // No item entity anywhere in the field means no spear was thrown and dropped.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, FIELD).isEmpty());
    }

    @Test
    void heldUpItParriesUnlessBuiltWithParryOff() {
        Zombie zombie = zombieAndSpear();
        // Five ticks is below the throw threshold but the spear is already raised.
        useFor(5);
        // false means the attack was refused, so health must stay at 20.
        assertFalse(player.hurtServer(level, level.damageSources().mobAttack(zombie), 4.0F));
        assertEquals(20.0F, player.getHealth());
        player.stopUsingItem();

        // Set before the new spear is constructed, since the test expects the setting to be read
        // when the spear is built.
        ModConfig.get().spearParryEnabled = false;
        Item plain = new ThrowingSpearItem(ToolTier.IRON.material(), 1, 1, 1, 1, 1, 1, 1, 1, 1, new Item.Properties());
        hold(plain, new Vec3(0.5, 0, 0.5), 0);
        useFor(5);
        assertTrue(player.hurtServer(level, level.damageSources().mobAttack(zombie), 4.0F));
        // 20 − 4 = 16: the whole hit landed, with no reduction.
        assertEquals(16.0F, player.getHealth());
    }
}
