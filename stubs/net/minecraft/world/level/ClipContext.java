// Stand-in for Minecraft's ClipContext: a ray from one point to another, and which blocks stop it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {

    private final Vec3 from;
    private final Vec3 to;
    private final Block block;

    /**
     * Fluid and entity are ignored, unlike in the game.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public Block block() {
        return block;
    }

    public enum Block {
        /** Every block with an outline, plants included. */
        OUTLINE,
        /** Only blocks that something can collide with. */
        COLLIDER;

        public boolean stops(BlockState state, Level level, BlockPos pos) {
            return !state.isAir() && (this == OUTLINE || !state.getCollisionShape(level, pos).isEmpty());
        }
    }

    /** Fluids are not simulated, so no ray stops at one. */
    public enum Fluid {
        NONE
    }
}
