// Stand-in for Minecraft's Block: a kind of block with its tags, hardness, collision and item.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {

    private final Identifier id;
    private final float destroySpeed;
    private final boolean hasCollision;
    private final boolean requiresCorrectToolForDrops;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    /** A destroy speed below zero makes the block unbreakable. */
    public Block(String name, float destroySpeed, boolean hasCollision, boolean requiresCorrectToolForDrops,
                 Set<TagKey<Block>> tags) {
        this.id = Identifier.withDefaultNamespace(name);
        this.destroySpeed = destroySpeed;
        this.hasCollision = hasCollision;
        this.requiresCorrectToolForDrops = requiresCorrectToolForDrops;
        this.tags = tags;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float defaultDestroyTime() {
        return destroySpeed;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiresCorrectToolForDrops;
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }

    /** The item that the block drops and is placed from. */
    @Override
    public Item asItem() {
        // A plain Item made on first use; the game gives the registered block item.
        if (item == null) {
            item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
        }
        return item;
    }

    /** Drops a stack as an item entity in the middle of the block. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // No random offset or drop gamerule, unlike the game.
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
