// Stand-in for Minecraft's BlocksAttacks: an item that, while in use, blocks attacks after a delay.
package net.minecraft.world.item.component;

public record BlocksAttacks(float blockDelaySeconds) {
}
