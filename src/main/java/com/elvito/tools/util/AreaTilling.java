/*
 * Tills a horizontal square of soil around a hoe's clicked block, using a caller-supplied map from
 * block to a pair of check and action. tillArea tills the clicked block first through tryTill at
 * cost 1, and gives up on the area if that fails. The rest of the square is tried only when
 * sneaking doesn't block it, the configured size exceeds 1, and the stack is still present. For
 * each position, tryTill skips restricted or unmapped blocks and optionally clears plants above.
 * It then checks the predicate, plays the sound, and applies the action and wear on the server.
 */
package com.elvito.tools.util;

import com.elvito.tools.config.ModConfig;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class AreaTilling {

    private AreaTilling() {}

    /** @return 主格是否成功開墾 */
    public static boolean tillArea(
            UseOnContext originContext,
            Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillables
    ) {
        Level level = originContext.getLevel();
        Player player = originContext.getPlayer();
        if (player == null) {
            return false;
        }

        BlockPos origin = originContext.getClickedPos();
        ItemStack stack = originContext.getItemInHand();
        InteractionHand hand = originContext.getHand();
        Direction face = originContext.getClickedFace();
        ModConfig cfg = ModConfig.get();

        boolean primary = tryTill(level, player, stack, hand, origin, face, 1, tillables);
        if (!primary) {
            return false;
        }

        boolean sneakBlocks = cfg.sneakDisablesHoeAoe && player.isShiftKeyDown();
        int size = cfg.hoeTillArea();
        // Returning true here reports success for the clicked block alone.
        if (sneakBlocks || size <= 1 || stack.isEmpty()) {
            return true;
        }

        // Offsets follow the hammer's scheme on x and z at the clicked height: size 3 spans -1..1,
        // size 4 spans -2..1. Extra blocks cost nothing when wear is limited to the primary;
        // otherwise they cost the configured value, clamped to at least 0.
        int half = size / 2;
        int start = -half;
        int end = start + size - 1;
        int extraCost = cfg.hoeDurabilityOnlyOnPrimary ? 0 : Math.max(0, cfg.hoeExtraBlockDurability);

        for (int dx = start; dx <= end; dx++) {
            for (int dz = start; dz <= end; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }
                // Stops once wear has used up the hoe.
                if (stack.isEmpty()) {
                    return true;
                }
                BlockPos target = origin.offset(dx, 0, dz);
                // Each neighbour reuses the clicked face, and its result is ignored, so a
                // neighbour that can't be tilled is simply skipped.
                tryTill(level, player, stack, hand, target, face, extraCost, tillables);
            }
        }
        return true;
    }

    private static boolean tryTill(
            Level level, Player player, ItemStack stack, InteractionHand hand,
            BlockPos pos, Direction face, int durabilityCost,
            Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillables
    ) {
        // The restriction check applies only to server players; on the client it is skipped.
        if (player instanceof ServerPlayer serverPlayer
                && serverPlayer.blockActionRestricted(level, pos, serverPlayer.gameMode())) {
            return false;
        }

        ModConfig cfg = ModConfig.get();
        Block block = level.getBlockState(pos).getBlock();
        Pair<Predicate<UseOnContext>, Consumer<UseOnContext>> logic = tillables.get(block);
        if (logic == null) {
            return false;
        }

        if (cfg.hoeClearPlantsAbove) {
            // Plants above tillable soil are cleared before the vanilla check, so it sees an empty
            // space above.
            clearBlockingAbove(level, player, pos);
        }

        // Clearing above has already run by this point, so a plant above a position that then
        // fails the check is still removed.
        UseOnContext context = makeContext(player, hand, pos, face);
        if (!canTillHere(level, pos, face, cfg.hoeClearPlantsAbove, logic.getFirst(), context)) {
            return false;
        }

        // Runs on both sides: passing the player lets that player's client play its own copy while
        // the server plays it for others.
        level.playSound(player, pos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);

        // The block change and the wear happen only on the server; the client side gets the sound
        // and the true result.
        if (!level.isClientSide()) {
            logic.getSecond().accept(context);
            if (durabilityCost > 0 && !stack.isEmpty()) {
                stack.hurtAndBreak(durabilityCost, player, hand.asEquipmentSlot());
            }
        }
        return true;
    }

    /**
     * With clearing off, the vanilla predicate decides alone. With clearing on, a failing
     * predicate is overridden when the space above has no collision shape, unless the click was on
     * the bottom face. This covers a plant still standing, for example on the client, where
     * clearBlockingAbove removes nothing.
     */
    private static boolean canTillHere(
            Level level,
            BlockPos pos,
            Direction face,
            boolean clearPlants,
            Predicate<UseOnContext> vanillaPredicate,
            UseOnContext context
    ) {
        if (!clearPlants) {
            return vanillaPredicate.test(context);
        }
        if (vanillaPredicate.test(context)) {
            return true;
        }
        if (face == Direction.DOWN) {
            return false;
        }
        BlockState above = level.getBlockState(pos.above());
        return above.isAir() || above.getCollisionShape(level, pos.above()).isEmpty();
    }

    /**
     * Breaks the block above only if it is non-air, has no collision shape, and doesn't have
     * negative hardness; it drops items as if broken by the player. A solid block stays, and the
     * till check then decides.
     */
    private static void clearBlockingAbove(Level level, Player player, BlockPos soilPos) {
        BlockPos above = soilPos.above();
        BlockState state = level.getBlockState(above);
        if (state.isAir()) {
            return;
        }
        if (!state.getCollisionShape(level, above).isEmpty()) {
            return;
        }
        if (state.getDestroySpeed(level, above) < 0.0F) {
            return;
        }
        if (!level.isClientSide()) {
            level.destroyBlock(above, true, player);
        }
    }

    /**
     * Builds a synthetic click at the centre of the given face, half a block along its normal from
     * the block centre. For example, UP on (0,64,0) gives (0.5,65.0,0.5).
     */
    private static UseOnContext makeContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        Vec3 location = Vec3.atCenterOf(pos).add(
                face.getStepX() * 0.5,
                face.getStepY() * 0.5,
                face.getStepZ() * 0.5
        );
        BlockHitResult hit = new BlockHitResult(location, face, pos, false);
        return new UseOnContext(player, hand, hit);
    }
}
