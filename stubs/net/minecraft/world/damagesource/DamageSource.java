// Stand-in for Minecraft's DamageSource: what dealt damage, and who is behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity getDirectEntity, Entity getEntity) {
}
