/*
 * Keeps one entry per player UUID, holding the last block position and face recorded from a break
 * action, in a concurrent map. remember overwrites that entry, peek returns the face only when the
 * asked position matches, and clear drops it. Positions are stored immutable, so later changes to
 * a mutable caller position can't alter the entry.
 */
package com.elvito.tools.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * 記錄玩家破壞方塊時實際點中的面（優先於射線推算）。
 */
public final class BreakFaceTracker {

    private static final Map<UUID, Entry> LAST = new ConcurrentHashMap<>();

    private record Entry(BlockPos pos, Direction face) {}

    private BreakFaceTracker() {}

    public static void remember(Player player, BlockPos pos, Direction face) {
        if (player == null || pos == null || face == null) {
            return;
        }
        LAST.put(player.getUUID(), new Entry(pos.immutable(), face));
    }

    public static @Nullable Direction peek(Player player, BlockPos pos) {
        if (player == null || pos == null) {
            return null;
        }
        Entry entry = LAST.get(player.getUUID());
        if (entry == null || !entry.pos.equals(pos)) {
            return null;
        }
        return entry.face;
    }

    public static void clear(Player player) {
        if (player != null) {
            LAST.remove(player.getUUID());
        }
    }
}
