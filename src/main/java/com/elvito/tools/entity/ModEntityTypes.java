package com.elvito.tools.entity;

import com.elvito.tools.Constants;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Thrown-spear entity type, a projectile. The type is built once by
 * {@link #createThrownSpear()} and then looked up through {@link #thrownSpear()}.
 */
public final class ModEntityTypes {

    /**
     * Registry key under the mod's namespace; build() takes it, so it must exist
     * before createThrownSpear runs.
     */
    public static final ResourceKey<EntityType<?>> THROWN_SPEAR_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "thrown_spear"));

    private static EntityType<ThrownSpear> thrownSpear;

    private ModEntityTypes() {}

    /** Builds the spear entity type once and caches it. */
    public static EntityType<ThrownSpear> createThrownSpear() {
        // Repeat calls return the cached type, so it is built at most once and the same instance
        // is used everywhere.
        if (thrownSpear != null) return thrownSpear;
        thrownSpear = EntityType.Builder.<ThrownSpear>of(ThrownSpear::new, MobCategory.MISC)
                .noLootTable()
                .sized(0.5F, 0.5F)
                .eyeHeight(0.13F)
                .clientTrackingRange(4)
                .updateInterval(20)
                .build(THROWN_SPEAR_KEY);
        return thrownSpear;
    }

    public static EntityType<ThrownSpear> thrownSpear() {
        // Fails loudly instead of returning null when used before createThrownSpear has run.
        if (thrownSpear == null) {
            throw new IllegalStateException("Thrown spear entity type is not registered yet");
        }
        return thrownSpear;
    }
}
