// Stand-in for Minecraft's Blocks: the few vanilla blocks the tools work on, with the game's hardness.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public final class Blocks {

    /**
     * Each block carries only the tags listed; in the game these blocks belong to many more, so
     * checks against other tags are false here.
     */
    public static final Block AIR = new Block("air", 0.0F, false, false, Set.of());
    public static final Block STONE = new Block("stone", 1.5F, true, true, Set.of(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final Block COBBLESTONE = new Block("cobblestone", 2.0F, true, true, Set.of(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final Block BEDROCK = new Block("bedrock", -1.0F, true, false, Set.of());
    public static final Block DIRT = new Block("dirt", 0.5F, true, false, Set.of(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block COARSE_DIRT = new Block("coarse_dirt", 0.5F, true, false, Set.of(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block GRASS_BLOCK = new Block("grass_block", 0.6F, true, false, Set.of(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block FARMLAND = new Block("farmland", 0.6F, true, false, Set.of(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block SHORT_GRASS = new Block("short_grass", 0.0F, false, false, Set.of());
    public static final Block OAK_LOG = new Block("oak_log", 2.0F, true, false, Set.<TagKey<Block>>of(BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE));
    public static final Block OAK_LEAVES = new Block("oak_leaves", 0.2F, true, false, Set.<TagKey<Block>>of(BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE));

    private Blocks() {}
}
