/*
 * Breaks a square of pickaxe-mineable blocks around a mined block, lying in the plane of the face
 * the player hit. breakArea first resolves that face through resolveMinedFace. That method uses
 * the face stored by BreakFaceTracker when it matches the origin, otherwise clips the player's
 * view ray against the origin cube, and falls back to the dominant look axis. Each candidate then
 * has to pass canHammerBreak before it is broken through the player's own game mode, so drops and
 * tool wear follow the normal break path.
 */
package com.elvito.tools.util;

import com.elvito.tools.config.ModConfig;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class AreaMining {

    private AreaMining() {}

    /**
     * originState supplies the block used by the same-block check, instead of reading the origin
     * position. A size below 1 does nothing.
     */
    public static void breakArea(Level level, ServerPlayer player, BlockPos origin, int size, BlockState originState) {
        if (size < 1) {
            return;
        }
        if (ModConfig.get().sneakDisablesHammerAoe && player.isShiftKeyDown()) {
            return;
        }

        // The square lies across the face's axis: hitting a top face digs a horizontal layer, and
        // hitting a side face digs a vertical wall.
        Direction faceNormal = resolveMinedFace(player, origin);
        Direction.Axis normalAxis = faceNormal.getAxis();
        boolean sameBlockOnly = ModConfig.get().hammerSameBlockOnly;
        Block originBlock = originState.getBlock();

        // Odd sizes are centred, and even sizes reach one further on the negative side: size 3
        // spans -1..1, size 4 spans -2..1. The centre (0,0) is the origin itself and is skipped.
        int half = size / 2;
        int start = -half;
        int end = start + size - 1;

        for (int u = start; u <= end; u++) {
            for (int v = start; v <= end; v++) {
                if (u == 0 && v == 0) {
                    continue;
                }
                BlockPos target = offsetOnPlane(origin, normalAxis, u, v);
                if (!canHammerBreak(level, player, target, sameBlockOnly, originBlock)) {
                    continue;
                }
                // Once the main-hand stack is empty (the tool broke partway), the remaining
                // positions are left untouched.
                if (player.getMainHandItem().isEmpty()) {
                    return;
                }
                // A break that the player's game mode refuses, for example in a protected area,
                // leaves the block standing.
                player.gameMode.destroyBlock(target);
            }
        }
    }

    /**
     * 中心方塊被打的面（優先 BreakFaceTracker，再射線 / 鏡頭主軸）。
     */
    public static Direction resolveMinedFace(Player player, BlockPos origin) {
        // The tracked face is used only if it was recorded for this exact position; an entry for
        // another block is ignored.
        Direction tracked = BreakFaceTracker.peek(player, origin);
        if (tracked != null) {
            return tracked;
        }

        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 look = player.getViewVector(1.0F);
        // The ray runs half a block past interaction range, so a player at the edge of reach still
        // produces a hit on the cube.
        double reach = player.blockInteractionRange() + 0.5;
        Vec3 end = eye.add(look.x * reach, look.y * reach, look.z * reach);

        AABB box = new AABB(origin);
        // An eye inside the cube gives no meaningful entry face, so the look axis decides instead.
        if (box.contains(eye)) {
            return dominantLookDirection(player);
        }

        Optional<Vec3> hit = box.clip(eye, end);
        if (hit.isPresent()) {
            return faceFromHitOnCube(origin, hit.get(), look);
        }

        return dominantLookDirection(player);
    }

    /**
     * Converts a hit point to a face: coordinates are made cube-relative and clamped to [0,1], and
     * a face counts as touched within 1e-4 of its plane. A single touched face is returned
     * directly. On an edge or corner, the touched face whose outward normal has the lowest dot
     * product with the look vector wins. For example, look (0.3,-0.9,0) hitting the top-west edge
     * scores UP -0.9 against WEST -0.3, so UP wins.
     */
    private static Direction faceFromHitOnCube(BlockPos origin, Vec3 hit, Vec3 look) {
        double x = hit.x - origin.getX();
        double y = hit.y - origin.getY();
        double z = hit.z - origin.getZ();
        x = Math.min(1.0, Math.max(0.0, x));
        y = Math.min(1.0, Math.max(0.0, y));
        z = Math.min(1.0, Math.max(0.0, z));

        final double eps = 1e-4;
        boolean onWest = x <= eps;
        boolean onEast = x >= 1.0 - eps;
        boolean onDown = y <= eps;
        boolean onUp = y >= 1.0 - eps;
        boolean onNorth = z <= eps;
        boolean onSouth = z >= 1.0 - eps;

        int onCount = (onWest ? 1 : 0) + (onEast ? 1 : 0) + (onDown ? 1 : 0) + (onUp ? 1 : 0)
                + (onNorth ? 1 : 0) + (onSouth ? 1 : 0);

        if (onCount == 1) {
            if (onWest) return Direction.WEST;
            if (onEast) return Direction.EAST;
            if (onDown) return Direction.DOWN;
            if (onUp) return Direction.UP;
            if (onNorth) return Direction.NORTH;
            return Direction.SOUTH;
        }

        Direction best = null;
        double bestDot = Double.POSITIVE_INFINITY;

        if (onWest && -look.x < bestDot) {
            bestDot = -look.x; best = Direction.WEST;
        }
        if (onEast && look.x < bestDot) {
            bestDot = look.x; best = Direction.EAST;
        }
        if (onDown && -look.y < bestDot) {
            bestDot = -look.y; best = Direction.DOWN;
        }
        if (onUp && look.y < bestDot) {
            bestDot = look.y; best = Direction.UP;
        }
        if (onNorth && -look.z < bestDot) {
            bestDot = -look.z; best = Direction.NORTH;
        }
        if (onSouth && look.z < bestDot) {
            best = Direction.SOUTH;
        }

        if (best != null) {
            return best;
        }

        // Reached only when no face is within tolerance: the face nearest the clamped point wins,
        // with ties going to the earlier face in the order W, E, D, U, N, S.
        double dxMin = x;
        double dxMax = 1.0 - x;
        double dyMin = y;
        double dyMax = 1.0 - y;
        double dzMin = z;
        double dzMax = 1.0 - z;
        double min = dxMin;
        Direction face = Direction.WEST;
        if (dxMax < min) {
            min = dxMax;
            face = Direction.EAST;
        }
        if (dyMin < min) {
            min = dyMin;
            face = Direction.DOWN;
        }
        if (dyMax < min) {
            min = dyMax;
            face = Direction.UP;
        }
        if (dzMin < min) {
            min = dzMin;
            face = Direction.NORTH;
        }
        if (dzMax < min) {
            face = Direction.SOUTH;
        }
        return face;
    }

    /**
     * Returns the direction the player looks toward; callers here use only its axis. Vertical wins
     * only when it is the largest component and above 0.65, and ties between x and z go to x. For
     * example, look (0.5,-0.6,0.62) yields SOUTH, because 0.6 is not the largest component.
     */
    public static Direction dominantLookDirection(Player player) {
        Vec3 look = player.getViewVector(1.0F);
        double ax = Math.abs(look.x);
        double ay = Math.abs(look.y);
        double az = Math.abs(look.z);

        final double verticalBias = 0.65;
        if (ay > ax && ay > az && ay > verticalBias) {
            return look.y > 0 ? Direction.UP : Direction.DOWN;
        }
        if (ax >= az) {
            return look.x > 0 ? Direction.EAST : Direction.WEST;
        }
        return look.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Maps the two in-plane offsets onto the world axes that are not the normal; the normal
     * coordinate stays at the origin's.
     */
    private static BlockPos offsetOnPlane(BlockPos origin, Direction.Axis normalAxis, int u, int v) {
        return switch (normalAxis) {
            case X -> origin.offset(0, v, u);
            case Y -> origin.offset(u, 0, v);
            case Z -> origin.offset(v, u, 0);
        };
    }

    /**
     * A target must be non-air, pickaxe-mineable, and the origin's block when sameBlockOnly is
     * set. It also must not have negative hardness, and must not be restricted for the player's
     * game mode at that position.
     */
    private static boolean canHammerBreak(Level level, ServerPlayer player, BlockPos pos,
            boolean sameBlockOnly, Block originBlock) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (!state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
            return false;
        }
        if (sameBlockOnly && state.getBlock() != originBlock) {
            return false;
        }
        if (state.getDestroySpeed(level, pos) < 0) {
            return false;
        }
        return !player.blockActionRestricted(level, pos, player.gameMode());
    }
}
