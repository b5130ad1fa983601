// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public record BlockPos(int x, int y, int z) {

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos relative(Direction direction, int steps) {
        return offset(direction.getStepX() * steps, direction.getStepY() * steps, direction.getStepZ() * steps);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos below() {
        return below(1);
    }

    public BlockPos below(int steps) {
        return offset(0, -steps, 0);
    }

    public BlockPos immutable() {
        return this;
    }

    public int distManhattan(BlockPos other) {
        return Math.abs(x - other.x) + Math.abs(y - other.y) + Math.abs(z - other.z);
    }

    /** Every position in the box spanned by the two corners, both included. */
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        // Here each point is a new position with z changing fastest; Minecraft reuses one mutable
        // cursor, stepping x fastest.
        return IntStream.rangeClosed(Math.min(a.x, b.x), Math.max(a.x, b.x)).boxed()
                .flatMap(x -> IntStream.rangeClosed(Math.min(a.y, b.y), Math.max(a.y, b.y)).boxed()
                        .flatMap(y -> IntStream.rangeClosed(Math.min(a.z, b.z), Math.max(a.z, b.z))
                                .mapToObj(z -> new BlockPos(x, y, z))));
    }
}
