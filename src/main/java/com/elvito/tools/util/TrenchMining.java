/*
 * Digs a box of shovel-mineable blocks starting at the origin and running away from the player.
 * digTrench reads length, width and depth from config, aligns length with the player's horizontal
 * facing and width with its clockwise side. It breaks every accepted position except the origin
 * through the player's game mode, and stops once the tool is used up.
 */
package com.elvito.tools.util;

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
 * 鏟子：沿玩家面向的水平方向，按長度×寬度×深度挖掘。
 */
public final class TrenchMining {

    private TrenchMining() {}

    public static void digTrench(Level level, ServerPlayer player, BlockPos origin, BlockState originState) {
        ModConfig cfg = ModConfig.get();
        if (cfg.sneakDisablesShovelTrench && player.isShiftKeyDown()) {
            return;
        }

        int length = cfg.trenchLength();
        int width = cfg.trenchWidth();
        int depth = cfg.trenchDepth();
        if (length < 1 || width < 1 || depth < 1) {
            return;
        }

        Direction lengthDir = horizontalLook(player);
        Direction widthDir = lengthDir.getClockWise();
        boolean sameBlockOnly = cfg.shovelSameBlockOnly;
        Block originBlock = originState.getBlock();

        // Width is centred as in the hammer square: width 3 spans -1..1, and width 2 spans -1..0,
        // reaching one block to the counter-clockwise side. Length runs forward from 0 and depth
        // runs downward from the origin's level. For example, length 3, width 3, depth 2 visits 18
        // positions, 17 besides the origin.
        int halfWidth = width / 2;
        int widthStart = -halfWidth;
        int widthEnd = widthStart + width - 1;

        for (int l = 0; l < length; l++) {
            for (int w = widthStart; w <= widthEnd; w++) {
                for (int d = 0; d < depth; d++) {
                    if (l == 0 && w == 0 && d == 0) {
                        continue;
                    }
                    BlockPos target = origin
                            .relative(lengthDir, l)
                            .relative(widthDir, w)
                            .below(d);
                    if (!canShovelBreak(level, player, target, sameBlockOnly, originBlock)) {
                        continue;
                    }
                    if (player.getMainHandItem().isEmpty()) {
                        return;
                    }
                    // A break that the player's game mode refuses, for example in a protected area,
                    // leaves the block standing.
                    player.gameMode.destroyBlock(target);
                }
            }
        }
    }

    /**
     * getDirection gives the horizontal facing, so a player looking up or down still gets a
     * compass direction.
     */
    private static Direction horizontalLook(Player player) {
        return player.getDirection();
    }

    /**
     * Same acceptance rules as the hammer, but using the shovel-mineable tag.
     */
    private static boolean canShovelBreak(Level level, ServerPlayer player, BlockPos pos,
            boolean sameBlockOnly, Block originBlock) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (!state.is(BlockTags.MINEABLE_WITH_SHOVEL)) {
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
