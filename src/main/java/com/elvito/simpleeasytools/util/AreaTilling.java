package com.elvito.simpleeasytools.util;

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

/**
 * Hoe area tilling: tills the block you hit plus a configurable square around it at the same Y.
 * If the center block can't be tilled, the whole operation is skipped.
 */
public final class AreaTilling {

	private AreaTilling() {}

	public static boolean tillArea(
			UseOnContext originContext,
			Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillables) {
		Level level = originContext.getLevel();
		Player player = originContext.getPlayer();
		// Without a player there is nothing to charge durability to, and no protection check can
		// be made.
		if (player == null) return false;

		BlockPos origin = originContext.getClickedPos();
		ItemStack stack = originContext.getItemInHand();
		InteractionHand hand = originContext.getHand();
		Direction face = originContext.getClickedFace();

		// Center block must succeed or the whole thing is cancelled.
		ModConfig config = ModConfig.get();
		// The centre block always costs 1 durability, whatever the config says.
		boolean center = tryTill(level, player, stack, hand, origin, face, 1, tillables);
		if (!center) return false;

		boolean sneakBlocks = config.sneakDisablesHoeAoe && player.isShiftKeyDown();
		int size = config.hoeTillArea();
		// Sizes of 1 or less, sneaking, or a tool that broke on the centre block leave only the
		// centre tilled. It still counts as success.
		if (sneakBlocks || size <= 1 || stack.isEmpty()) return true;

		// The same centring rule as hammer mining: size 4 gives offsets -2..1.
		int half = size / 2;
		int min = -half;
		int max = min + size - 1;
		// Durability: primary block = 1; extras = config value, or nothing when only the primary costs durability.
		int extraCost = config.hoeDurabilityOnlyOnPrimary ? 0 : Math.max(0, config.hoeExtraBlockDurability);
		for (int dx = min; dx <= max; dx++) {
			for (int dz = min; dz <= max; dz++) {
				if (dx == 0 && dz == 0) continue;
				// This break only leaves the inner loop; the outer loop then runs on, and each of
				// its passes stops at once on the empty stack.
				if (stack.isEmpty()) break; // broke during the operation
				BlockPos pos = origin.offset(dx, 0, dz);
				tryTill(level, player, stack, hand, pos, face, extraCost, tillables);
			}
		}
		return true;
	}

	private static boolean tryTill(
			Level level,
			Player player,
			ItemStack stack,
			InteractionHand hand,
			BlockPos pos,
			Direction face,
			int durabilityCost,
			Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillables) {
		// Respect protection (e.g. land claims) per block.
		if (player instanceof ServerPlayer serverPlayer
				&& serverPlayer.blockActionRestricted(level, pos, serverPlayer.gameMode())) {
			return false;
		}

		ModConfig config = ModConfig.get();

		Block block = level.getBlockState(pos).getBlock();
		Pair<Predicate<UseOnContext>, Consumer<UseOnContext>> logic = tillables.get(block);
		if (logic == null) return false;

		// Clear collision-less plants sitting directly above the soil
		// so crops / tall grass don't block the till.
		if (config.hoeClearPlantsAbove) {
			// Plants are cleared after the tillable lookup, so soil that can't be tilled keeps them.
			clearBlockingAbove(level, player, pos);
		}
		// The tilling logic receives a context built for this position rather than the original
		// click.
		UseOnContext context = makeContext(player, hand, pos, face);
		if (!canTillHere(level, pos, face, config.hoeClearPlantsAbove, logic.getFirst(), context)) return false;

		// The sound plays on both sides. Passing the player lets the client predict it without the
		// server sending it twice.
		level.playSound(player, pos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
		// Only the server changes the block and applies wear.
		if (!level.isClientSide()) {
			logic.getSecond().accept(context);
			// A cost of 0 skips wear entirely, which is how the primary-only mode works.
			if (durabilityCost > 0 && !stack.isEmpty()) {
				stack.hurtAndBreak(durabilityCost, player, hand.asEquipmentSlot());
			}
		}
		return true;
	}

	/**
	 * Tillability check with relaxed plant handling. Without {@code clearPlants}
	 * only the vanilla predicate decides. With it, a spot the predicate rejects
	 * is still accepted when not clicked from below and the block above is air
	 * or has no collision shape.
	 */
	private static boolean canTillHere(
			Level level,
			BlockPos pos,
			Direction face,
			boolean clearPlants,
			Predicate<UseOnContext> vanillaPredicate,
			UseOnContext context) {
		if (!clearPlants) {
			// Without plant clearing, only the vanilla predicate decides.
			return vanillaPredicate.test(context);
		}
		if (vanillaPredicate.test(context)) {
			return true;
		}
		// Never till from below.
		if (face == Direction.DOWN) {
			return false;
		}
		BlockState above = level.getBlockState(pos.above());
		return above.isAir() || above.getCollisionShape(level, pos.above()).isEmpty();
	}

	/**
	 * Breaks the block directly above a tillable spot when it has no collision
	 * shape (plants and the like). Blocks with a negative destroy speed
	 * (bedrock) are left alone.
	 */
	private static void clearBlockingAbove(Level level, Player player, BlockPos soilPos) {
		BlockPos above = soilPos.above();
		BlockState state = level.getBlockState(above);
		if (state.isAir() || !state.getCollisionShape(level, above).isEmpty()) {
			return;
		}
		// Unbreakable blocks without collision are left in place.
		if (state.getDestroySpeed(level, above) < 0.0F) {
			return;
		}
		if (!level.isClientSide()) {
			// Break with drops.
			level.destroyBlock(above, true, player);
		}
	}

	private static UseOnContext makeContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		// The hit location sits at the centre of the clicked face: block centre plus half a step
		// toward the face.
		Vec3 location = Vec3.atCenterOf(pos).add(
				face.getStepX() * 0.5,
				face.getStepY() * 0.5,
				face.getStepZ() * 0.5);
		BlockHitResult hit = new BlockHitResult(location, face, pos, false);
		return new UseOnContext(player, hand, hit);
	}
}
