// Stand-in for Minecraft's Item: a kind of item, its default components and its tool rule.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {

    private final Map<DataComponentType<?>, Object> components;
    private final ResourceKey<Item> id;
    /** The blocks this item mines as a tool, and the material it mines them with; null for no tool. */
    private final TagKey<Block> toolBlocks;
    private final ToolMaterial toolMaterial;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        this.id = properties.id;
        this.toolBlocks = properties.toolBlocks;
        this.toolMaterial = properties.toolMaterial;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    /**
     * The game's Item.use starts using items with consumable, equippable or attack-blocking
     * components; this stub ignores components and always passes.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** A tool wears by one for each block with any hardness that it breaks. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        if (toolBlocks == null) return false;
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F) {
            stack.hurtAndBreak(1, owner, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return toolBlocks != null && state.is(toolBlocks) ? toolMaterial.speed() : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return toolBlocks != null && state.is(toolBlocks) && !state.is(toolMaterial.incorrectBlocksForDrops());
    }

    /**
     * In the game, consumable and attack-blocking items report a use duration; here it is always
     * zero.
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    @Override
    public String toString() {
        return id == null ? super.toString() : id.identifier().toString();
    }

    public static class Properties {

        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;
        private TagKey<Block> toolBlocks;
        private ToolMaterial toolMaterial;

        public Properties() {
            // The game gives every item further defaults, such as enchantments and repair cost;
            // this stub gives only these two.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        /** Fire and lava are not simulated here, so nothing is recorded. */
        public Properties fireResistant() {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        // Attack damage and speed drive melee fights, which the stand-in does not simulate.
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_PICKAXE);
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_AXE);
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_SHOVEL);
        }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_HOE);
        }

        /**
         * The spear's charge and thrust stats drive the game's own thrust while the item is held,
         * which the stand-in does not simulate; it keeps the material's durability.
         */
        public Properties spear(ToolMaterial material, float attackDuration, float damageMultiplier, float delay,
                                float dismountTime, float dismountThreshold, float knockbackTime,
                                float knockbackThreshold, float damageTime, float damageThreshold) {
            return durability(material.durability());
        }

        /**
         * The game's tool properties also add repair, enchantability, attack modifiers and a tool
         * component; this stub keeps only the mined tag, the material and durability.
         */
        private Properties tool(ToolMaterial material, TagKey<Block> blocks) {
            this.toolBlocks = blocks;
            this.toolMaterial = material;
            return durability(material.durability());
        }
    }
}
