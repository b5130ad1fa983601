/*
 * Fells a tree from a log the player has already broken. A breadth-first search gathers connected
 * logs up to a configured cap, each one other than the start is broken through the player's game
 * mode with the main-hand tool, and optionally leaves near any gathered log are destroyed with
 * drops.
 */
package com.elvito.simpleeasytools.util;

import com.elvito.tools.config.ModConfig;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * Chops the logs connected to a broken log, optionally clearing nearby leaves.
 */
public final class TreeFelling {

	private TreeFelling() {}

	/** 5×5×5 leaf cleanup cube around each log. */
	private static final int LEAF_RADIUS = 2;

	/**
	 * True when the block below is not a log, whatever occupies pos itself.
	 */
	public static boolean isTreeBottom(Level level, BlockPos pos) {
		BlockState below = level.getBlockState(pos.below());
		return !below.is(BlockTags.LOGS);
	}

	public static void fellTree(Level level, ServerPlayer player, BlockPos startLog) {
		ModConfig config = ModConfig.get();
		if (!config.axeFellingEnabled) return;
		if (config.sneakDisablesAxeFelling && player.isShiftKeyDown()) return;

		// Floors the cap at one, so a zero or negative setting still yields just the start
		// position.
		int maxLogs = Math.max(1, config.axeMaxLogs);
		Set<BlockPos> logs = collectConnectedLogs(level, startLog, maxLogs);
		if (logs.isEmpty()) return;

		ItemStack tool = player.getMainHandItem();

		// Origin log was already broken by the normal break flow; skip it.
		for (BlockPos pos : logs) {
			if (pos.equals(startLog)) continue;
			if (tool.isEmpty()) return; // axe broke
			// The block is read again right before breaking, so a position that no longer holds a
			// log is skipped.
			if (level.getBlockState(pos).is(BlockTags.LOGS)) {
				player.gameMode.destroyBlock(pos);
			}
		}

		if (config.axeClearLeaves) {
			for (BlockPos leaf : collectNearbyLeaves(level, logs)) {
				BlockState state = level.getBlockState(leaf);
				// Leaves get the protection and game-mode check of a player's break, without its tool wear.
				if (state.is(BlockTags.LEAVES)
						&& !CommonHooks.fireBlockBreak(level, player.gameMode(), player, leaf, state).isCanceled()) {
					level.destroyBlock(leaf, true, player);
				}
			}
		}
	}

	/**
	 * Searches the six face neighbours; the start is always included even though it is no longer a
	 * log.
	 */
	private static Set<BlockPos> collectConnectedLogs(Level level, BlockPos start, int maxLogs) {
		Set<BlockPos> found = new HashSet<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		queue.add(start);
		found.add(start);

		// The cap is checked only before each dequeue, so one expansion can push the set up to
		// five past maxLogs.
		while (!queue.isEmpty() && found.size() < maxLogs) {
			BlockPos pos = queue.removeFirst();
			for (Direction direction : Direction.values()) {
				BlockPos next = pos.relative(direction);
				if (found.contains(next)) continue;
				if (level.getBlockState(next).is(BlockTags.LOGS)) {
					found.add(next);
					queue.addLast(next);
				}
			}
		}
		return found;
	}

	private static Set<BlockPos> collectNearbyLeaves(Level level, Set<BlockPos> logs) {
		Set<BlockPos> leaves = new HashSet<>();
		for (BlockPos log : logs) {
			BlockPos.betweenClosedStream(
					log.offset(-LEAF_RADIUS, -LEAF_RADIUS, -LEAF_RADIUS),
					log.offset(LEAF_RADIUS, LEAF_RADIUS, LEAF_RADIUS))
					.forEach(pos -> {
						// The stream reuses one mutable position, so a copy is stored; the set
						// also merges overlapping cubes of neighbouring logs.
						BlockPos immutable = pos.immutable();
						if (level.getBlockState(immutable).is(BlockTags.LEAVES)) {
							leaves.add(immutable);
						}
					});
		}
		return leaves;
	}
}
