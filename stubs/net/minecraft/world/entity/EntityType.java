// Stand-in for Minecraft's EntityType: how to make an entity of a kind, and its size.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    /**
     * A null factory makes create on PLAYER throw NullPointerException, while Minecraft builds the
     * player type with a factory that makes nothing, so create returns null.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC)
            .sized(0.6F, 1.8F).eyeHeight(1.62F).build(vanillaKey("player"));
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC)
            .sized(0.25F, 0.25F).eyeHeight(0.2125F).build(vanillaKey("item"));
    public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER)
            .sized(0.6F, 1.95F).eyeHeight(1.74F).build(vanillaKey("zombie"));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;

    private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static ResourceKey<EntityType<?>> vanillaKey(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {

        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private float eyeHeight = 1.62F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The category picks natural spawning, which the stand-in does not run. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        // Loot tables and network tracking do not exist in the stand-in, so these change nothing.
        public Builder<T> noLootTable() {
            return this;
        }

        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        public Builder<T> updateInterval(int ticks) {
            return this;
        }

        /** The key names the type in the registry, which is where the loader puts it. */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, eyeHeight);
        }
    }
}
