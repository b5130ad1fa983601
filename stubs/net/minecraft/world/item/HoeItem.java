// Stand-in for Minecraft's HoeItem: a hoe and the game's rules for what it tills.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Unlike the game's HoeItem, this stub does not override useOn, so using it on soil passes and
 * tills nothing.
 */
public class HoeItem extends Item {

    /** Per soil block: when it may be tilled, and what tilling does. */
    protected static final Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> TILLABLES = Map.of(
            Blocks.GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, changeIntoState(Blocks.FARMLAND)),
            Blocks.DIRT, Pair.of(HoeItem::onlyIfAirAbove, changeIntoState(Blocks.FARMLAND)),
            Blocks.COARSE_DIRT, Pair.of(context -> true, changeIntoState(Blocks.DIRT)));

    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.hoe(material, attackDamage, attackSpeed));
    }

    public static Consumer<UseOnContext> changeIntoState(Block result) {
        return context -> context.getLevel().setBlock(context.getClickedPos(), result.defaultBlockState(), 11);
    }

    public static boolean onlyIfAirAbove(UseOnContext context) {
        return context.getClickedFace() != Direction.DOWN
                && context.getLevel().getBlockState(context.getClickedPos().above()).isAir();
    }
}
