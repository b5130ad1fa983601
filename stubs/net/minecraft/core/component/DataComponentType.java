// Stand-in for Minecraft's DataComponentType: the key of one kind of component on a stack or entity.
package net.minecraft.core.component;

public final class DataComponentType<T> {

    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
