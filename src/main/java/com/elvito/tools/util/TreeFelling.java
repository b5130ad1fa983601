/*
 * Fells a tree by breaking logs connected face-to-face with a starting log, up to a configured
 * count, and optionally removes leaves within two blocks of them. fellTree checks the config and
 * sneak rules and gathers logs with collectConnectedLogs. It breaks each log except the start
 * through the player's game mode, then scans and removes leaves gathered by collectNearbyLeaves.
 */
package com.elvito.tools.util;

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
 * 連鎖伐木：以廣度優先搜尋相連的原木。
 */
public final class TreeFelling {

    private static final int LEAF_RADIUS = 2;

    private TreeFelling() {}

    /** 下方不是原木時，視為樹幹最底部那一格。 */
    public static boolean isTreeBottom(Level level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return !below.is(BlockTags.LOGS);
    }

    public static void fellTree(Level level, ServerPlayer player, BlockPos startLog) {
        ModConfig cfg = ModConfig.get();
        if (!cfg.axeFellingEnabled) {
            return;
        }
        if (cfg.sneakDisablesAxeFelling && player.isShiftKeyDown()) {
            return;
        }

        // The cap includes the start log and is at least 1, so a cap of 1 or less breaks nothing
        // beyond the start.
        int maxLogs = Math.max(1, cfg.axeMaxLogs);
        Set<BlockPos> logs = collectConnectedLogs(level, startLog, maxLogs);
        if (logs.isEmpty()) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        for (BlockPos logPos : logs) {
            // The start log is never broken here.
            if (logPos.equals(startLog)) {
                continue;
            }
            if (tool.isEmpty()) {
                return;
            }
            // A position found during the search is skipped if it no longer holds a log when its
            // turn comes.
            if (!level.getBlockState(logPos).is(BlockTags.LOGS)) {
                continue;
            }
            player.gameMode.destroyBlock(logPos);
        }

        // The leaf scan uses the whole collected set, including the start log and any log whose
        // break was refused.
        if (cfg.axeClearLeaves) {
            for (BlockPos leafPos : collectNearbyLeaves(level, logs)) {
                BlockState leafState = level.getBlockState(leafPos);
                // Leaves get the protection and game-mode check of a player's break, without its
                // tool wear.
                if (leafState.is(BlockTags.LEAVES) && !CommonHooks.fireBlockBreak(
                        level, player.gameMode(), player, leafPos, leafState).isCanceled()) {
                    level.destroyBlock(leafPos, true, player);
                }
            }
        }
    }

    /**
     * Breadth-first search over the six face neighbours, so diagonal logs are not reached. The cap
     * is checked before each dequeue rather than each add, so the result can exceed maxLogs by up
     * to five. For example, maxLogs 2 can return 7 positions when the start has six log
     * neighbours.
     */
    private static Set<BlockPos> collectConnectedLogs(Level level, BlockPos start, int maxLogs) {
        Set<BlockPos> found = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(start);
        found.add(start);

        while (!queue.isEmpty() && found.size() < maxLogs) {
            BlockPos current = queue.removeFirst();
            for (Direction direction : Direction.values()) {
                BlockPos next = current.relative(direction);
                if (found.contains(next)) {
                    continue;
                }
                if (level.getBlockState(next).is(BlockTags.LOGS)) {
                    found.add(next);
                    queue.addLast(next);
                }
            }
        }
        return found;
    }

    /**
     * Scans a 5x5x5 cube (radius 2) around each log, and the set merges overlapping cubes.
     * Positions are made immutable because betweenClosedStream reuses a single mutable position.
     */
    private static Set<BlockPos> collectNearbyLeaves(Level level, Set<BlockPos> logs) {
        Set<BlockPos> leaves = new HashSet<>();
        for (BlockPos log : logs) {
            BlockPos.betweenClosedStream(
                    log.offset(-LEAF_RADIUS, -LEAF_RADIUS, -LEAF_RADIUS),
                    log.offset(LEAF_RADIUS, LEAF_RADIUS, LEAF_RADIUS)
            ).forEach(pos -> {
                BlockPos immutable = pos.immutable();
                if (level.getBlockState(immutable).is(BlockTags.LEAVES)) {
                    leaves.add(immutable);
                }
            });
        }
        return leaves;
    }
}
