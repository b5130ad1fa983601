// Stand-in for Minecraft's DamageSources: the kinds of damage a level deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource(projectile, owner);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(attacker, attacker);
    }
}
