// Stand-in for Minecraft's Level: block states by position, and the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** The flags tell the game whom to notify of the change; the stand-in has no one to tell. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return old != state;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Removes the block, dropping its item when asked; false where there was nothing to break. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // The game rolls the block's loot table; this stub always drops exactly one of the block's
        // own item, whatever the block.
        if (dropBlock) Block.popResource(this, pos, new ItemStack(state.getBlock()));
        return removeBlock(pos, false);
    }

    /** Sounds are for the players' ears, which the stand-in does not have. */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /** The first block along the ray that the context's block rule stops at, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        BlockHitResult nearest = null;
        BlockPos low = new BlockPos(floor(Math.min(from.x, to.x)), floor(Math.min(from.y, to.y)), floor(Math.min(from.z, to.z)));
        BlockPos high = new BlockPos(floor(Math.max(from.x, to.x)), floor(Math.max(from.y, to.y)), floor(Math.max(from.z, to.z)));
        for (BlockPos pos : BlockPos.betweenClosedStream(low, high).toList()) {
            if (!context.block().stops(getBlockState(pos), this, pos)) continue;
            // Each stopping block is hit as a full unit cube, where the game clips the block's own
            // outline or collision shape, so short grass here fills its cell.
            BlockHitResult hit = new AABB(pos).clipWithFace(from, to, pos);
            if (hit != null && (nearest == null
                    || hit.getLocation().distanceToSqr(from) < nearest.getLocation().distanceToSqr(from))) {
                nearest = hit;
            }
        }
        if (nearest != null) return nearest;
        Vec3 back = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getApproximateNearest(back.x, back.y, back.z),
                new BlockPos(floor(to.x), floor(to.y), floor(to.z)));
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }
}
