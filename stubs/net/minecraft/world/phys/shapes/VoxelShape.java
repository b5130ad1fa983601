// Stand-in for Minecraft's VoxelShape: here only whether a block has a shape at all.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {

    public static final VoxelShape EMPTY = new VoxelShape(true);
    public static final VoxelShape BLOCK = new VoxelShape(false);

    private final boolean empty;

    private VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
