package com.elvito.simpleeasytools.util;

import com.elvito.tools.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Hammer area mining: breaks the blocks surrounding the one you hit, in a
 * size × size square in the plane of the face you mined.
 */
public final class AreaMining {

	private AreaMining() {}

	/** Called server-side right after the origin block is broken by a hammer. */
	public static void breakArea(Level level, ServerPlayer player, BlockPos origin, int size, BlockState originState) {
		// A size below 1 would give an empty or inverted range, so it is rejected up front.
		if (size < 1) return;
		ModConfig config = ModConfig.get();
		if (config.sneakDisablesHammerAoe && player.isShiftKeyDown()) return;

		Direction face = resolveMinedFace(player, origin);
		Direction.Axis plane = face.getAxis();

		boolean sameBlockOnly = config.hammerSameBlockOnly;
		Block originBlock = originState.getBlock();

		// For odd sizes the square is centred on the origin; for even sizes it extends one further
		// on the positive side. Size 3 gives -1..1, size 4 gives -2..1.
		int half = size / 2;
		int min = -half;
		int max = min + size - 1;
		for (int u = min; u <= max; u++) {
			for (int v = min; v <= max; v++) {
				// The origin is skipped because the caller has already broken it.
				if (u == 0 && v == 0) continue; // origin already broken
				BlockPos pos = offsetOnPlane(origin, plane, u, v);
				if (canHammerBreak(level, player, pos, sameBlockOnly, originBlock)) {
					// The held item is checked before each break because every break can wear the
					// tool down; once it breaks, the rest of the square is left standing.
					if (player.getMainHandItem().isEmpty()) return;
					// A refused game-mode break leaves the block standing.
					player.gameMode.destroyBlock(pos);
				}
			}
		}
	}

	/**
	 * Resolve which face was just mined. The raycast hit is used when it lands
	 * on the origin or a neighbour of it; when it lands on a block straight
	 * behind the origin, the opposite of its face is used. Otherwise the
	 * player's dominant look direction is the fallback.
	 */
	public static Direction resolveMinedFace(Player player, BlockPos origin) {
		BlockHitResult hit = raycast(player);
		if (hit.getType() == HitResult.Type.BLOCK) {
			BlockPos hitPos = hit.getBlockPos();
			// A hit on the origin or on a block touching it is taken as the face that was mined.
			if (hitPos.equals(origin) || isNeighbor(hitPos, origin)) {
				return hit.getDirection();
			}
			// A hit on a block in line with the origin along the hit axis is read as coming from
			// the far side, so the opposite face is used.
			if (isBehindOrigin(origin, hitPos, hit.getDirection())) {
				return hit.getDirection().getOpposite();
			}
		}
		return dominantLookDirection(player);
	}

	private static BlockHitResult raycast(Player player) {
		Level level = player.level();
		Vec3 eye = player.getEyePosition(1.0F);
		Vec3 look = player.getLookAngle();
		// The ray reaches as far as the player's block interaction range.
		double reach = player.blockInteractionRange();
		Vec3 end = eye.add(look.x * reach, look.y * reach, look.z * reach);
		return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
	}

	/** True when {@code hitPos} is directly adjacent to {@code origin} on a single axis. */
	private static boolean isNeighbor(BlockPos hitPos, BlockPos origin) {
		// A Manhattan distance of 1 means exactly one axis differs, by one block.
		return hitPos.distManhattan(origin) == 1;
	}

	/** True when the hit block lies on the same line as the origin along the hit face's axis. */
	private static boolean isBehindOrigin(BlockPos origin, BlockPos hitPos, Direction hitFace) {
		return switch (hitFace.getAxis()) {
			case X -> hitPos.getX() != origin.getX() && hitPos.getY() == origin.getY() && hitPos.getZ() == origin.getZ();
			case Y -> hitPos.getY() != origin.getY() && hitPos.getX() == origin.getX() && hitPos.getZ() == origin.getZ();
			case Z -> hitPos.getZ() != origin.getZ() && hitPos.getX() == origin.getX() && hitPos.getY() == origin.getY();
		};
	}

	/** The dominant axis of the player's look direction as a Direction. */
	public static Direction dominantLookDirection(Player player) {
		Vec3 look = player.getLookAngle();
		double ax = Math.abs(look.x);
		double ay = Math.abs(look.y);
		double az = Math.abs(look.z);
		// Ties go to the vertical axis first, then X over Z. A look of (0.6, 0.6, 0.5) resolves to
		// UP.
		if (ay >= ax && ay >= az) {
			return look.y > 0 ? Direction.UP : Direction.DOWN;
		}
		if (ax >= az) {
			return look.x > 0 ? Direction.EAST : Direction.WEST;
		}
		return look.z > 0 ? Direction.SOUTH : Direction.NORTH;
	}

	/**
	 * u and v are the two axes lying in the plane; the plane's own axis is never offset.
	 */
	private static BlockPos offsetOnPlane(BlockPos origin, Direction.Axis plane, int u, int v) {
		return switch (plane) {
			case X -> origin.offset(0, v, u);
			case Y -> origin.offset(u, 0, v);
			case Z -> origin.offset(v, u, 0);
		};
	}

	private static boolean canHammerBreak(Level level, ServerPlayer player, BlockPos pos, boolean sameBlockOnly,
			Block originBlock) {
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		if (!state.is(BlockTags.MINEABLE_WITH_PICKAXE)) return false;
		if (sameBlockOnly && state.getBlock() != originBlock) return false;
		// A negative destroy speed marks an unbreakable block.
		if (state.getDestroySpeed(level, pos) < 0.0F) return false; // bedrock etc.
		// Protection and game-mode restrictions are checked for each position.
		return !player.blockActionRestricted(level, pos, player.gameMode());
	}
}
