package com.elvito.simpleeasytools.util;

import com.elvito.tools.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rectangular trench for the shovel. The length follows the horizontal look
 * direction, the width runs clockwise from it, and the depth goes downward
 * from the origin.
 */
public final class TrenchMining {

	private TrenchMining() {}

	public static void digTrench(Level level, ServerPlayer player, BlockPos origin, BlockState originState) {
		ModConfig config = ModConfig.get();
		if (config.sneakDisablesShovelTrench && player.isShiftKeyDown()) return;

		int length = config.trenchLength();
		int width = config.trenchWidth();
		int depth = config.trenchDepth();
		// A zero or negative dimension cancels the whole trench.
		if (length < 1 || width < 1 || depth < 1) return;

		// Horizontal step: pure N/S/E/W from look yaw (never UP/DOWN).
		Direction lengthDir = horizontalLook(player);
		// Width runs clockwise from the length direction. Facing NORTH, the width runs along
		// EAST/WEST.
		Direction widthDir = lengthDir.getClockWise();

		boolean sameBlockOnly = config.shovelSameBlockOnly;
		Block originBlock = originState.getBlock();

		// Width is centred like the hammer square; an even width extends one further on the
		// clockwise side.
		int half = width / 2;
		int min = -half;
		int max = min + width - 1;

		// Length starts at the origin and runs forward only; depth starts at the origin level and
		// goes down.
		for (int l = 0; l < length; l++) {
			for (int w = min; w <= max; w++) {
				for (int d = 0; d < depth; d++) {
					if (l == 0 && w == 0 && d == 0) continue; // main block already broke
					BlockPos pos = origin.relative(lengthDir, l).relative(widthDir, w).below(d);
					if (canShovelBreak(level, player, pos, sameBlockOnly, originBlock)) {
						// The trench stops as soon as the held item is gone.
						if (player.getMainHandItem().isEmpty()) return;
						player.gameMode.destroyBlock(pos);
					}
				}
			}
		}
	}

	/**
	 * Horizontal facing of the player (never UP/DOWN).
	 */
	private static Direction horizontalLook(Player player) {
		// Player facing is always one of the four horizontal directions.
		return player.getDirection();
	}

	private static boolean canShovelBreak(Level level, ServerPlayer player, BlockPos pos, boolean sameBlockOnly,
			Block originBlock) {
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		if (!state.is(BlockTags.MINEABLE_WITH_SHOVEL)) return false;
		if (sameBlockOnly && state.getBlock() != originBlock) return false;
		if (state.getDestroySpeed(level, pos) < 0.0F) return false;
		return !player.blockActionRestricted(level, pos, player.gameMode());
	}
}
