import com.elvito.tools.Tools;
import com.elvito.tools.item.HammerSize;
import com.elvito.tools.item.ModItems;
import com.elvito.tools.item.ToolTier;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;

/**
 * The example: does the host's part, loading the mod through the stand-in loader as a NeoForge
 * client would, then lets one player use each of the mod's tools once and prints what changed.
 */
public final class ToolsExample {

    /**
     * Loads the mod, gives one player each tool in turn and prints what changed. Nothing is
     * asserted, so each line has to be read against the numbers in the comments above it.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        // Must run first, because the items, tabs and config only exist once loading has run.
        ModLoader.load(Tools.class, Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        // Counts as the player's first login, which is what puts the guide book in slot 0.
        level.addNewPlayer(player);
        System.out.println("First login: the inventory holds " + player.getInventory().getItem(0));
        // The tools go in the next slot, leaving the book where it is.
        player.getInventory().setSelectedSlot(1);

        // An iron hammer, looking level at a 3x3 stone wall two blocks south.
        fill(level, new BlockPos(-1, 0, 2), new BlockPos(1, 2, 2), Blocks.STONE);
        // At (0.5, 0, 0.5) with yaw 0 and pitch 0 the player looks south, level, at the wall's
        // centre (0, 1, 2).
        hold(player, ModItems.hammer(ToolTier.IRON, HammerSize.SIMPLE).get(), new Vec3(0.5, 0, 0.5), 0);
        // Breaks the block as the player would, so the hammer's area, its wear and any protection
        // handlers all apply.
        player.gameMode.destroyBlock(new BlockPos(0, 1, 2));
        System.out.println("Hammer on stone: " + count(level, new BlockPos(-1, 0, 2), new BlockPos(1, 2, 2), Blocks.STONE)
                + " of 9 stone blocks left, hammer worn " + player.getMainHandItem().getDamageValue());

        // A felling axe on the bottom log of a five-log oak with leaves round its top.
        fill(level, new BlockPos(8, 3, -2), new BlockPos(12, 5, 2), Blocks.OAK_LEAVES);
        fill(level, new BlockPos(10, 0, 0), new BlockPos(10, 4, 0), Blocks.OAK_LOG);
        // The player stands north of the trunk and faces south towards the bottom log at (10, 0,
        // 0).
        hold(player, ModItems.AXES.get(ToolTier.IRON).get(), new Vec3(10.5, 0, -1.5), 0);
        player.gameMode.destroyBlock(new BlockPos(10, 0, 0));
        System.out.println("Felling axe on the bottom log: " + count(level, new BlockPos(8, 0, -2), new BlockPos(12, 5, 2), Blocks.OAK_LOG)
                + " logs and " + count(level, new BlockPos(8, 0, -2), new BlockPos(12, 5, 2), Blocks.OAK_LEAVES) + " leaves left");

        // A trench shovel on dirt, facing south.
        fill(level, new BlockPos(19, -2, 0), new BlockPos(21, -1, 4), Blocks.DIRT);
        // Pitch 60 looks steeply down at the dirt. The box holds 3 x 2 x 5 = 30 dirt blocks, so 30
        // minus what is left is the number dug.
        hold(player, ModItems.SHOVELS.get(ToolTier.IRON).get(), new Vec3(20.5, 0, -0.5), 60);
        player.gameMode.destroyBlock(new BlockPos(20, -1, 0));
        System.out.println("Trench shovel on dirt: dug " + (30 - count(level, new BlockPos(19, -2, 0), new BlockPos(21, -1, 4), Blocks.DIRT))
                + " dirt blocks");

        // A field hoe on grass with short grass growing beside the clicked block.
        fill(level, new BlockPos(29, -1, -1), new BlockPos(31, -1, 1), Blocks.GRASS_BLOCK);
        level.setBlock(new BlockPos(31, 0, 0), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        // The short grass at (31, 0, 0) stands on a cell next to the clicked one, so it shows
        // whether plants on neighbouring cells are cleared.
        hold(player, ModItems.HOES.get(ToolTier.IRON).get(), new Vec3(30.5, 0, -1.5), 45);
        // The hit is on the top face of (30, -1, 0), the centre of the 3x3 grass.
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(30.5, 0, 0.5), Direction.UP, new BlockPos(30, -1, 0), false));
        System.out.println("Field hoe on grass: " + count(level, new BlockPos(29, -1, -1), new BlockPos(31, -1, 1), Blocks.FARMLAND)
                + " farmland, short grass left: " + count(level, new BlockPos(31, 0, 0), new BlockPos(31, 0, 0), Blocks.SHORT_GRASS));

        // The guide book, opened from the main hand.
        player.getInventory().setSelectedSlot(0);
        // The main hand holds the book again, and opening it sets what openedItemGui returns.
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        System.out.println("Guide book opened with " + player.openedItemGui().get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size()
                + " pages");

        // An iron war spear, held for half a second and thrown at a zombie six blocks south.
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(40.5, 0, 6.5);
        level.addFreshEntity(zombie);
        // Back to slot 1, because slot 0 still holds the book.
        player.getInventory().setSelectedSlot(1);
        hold(player, ModItems.SPEARS.get(ToolTier.IRON).get(), new Vec3(40.5, 0, 0.5), 0);
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // The spear has to be held for at least the configured throw threshold, or the release
        // counts as a thrust.
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        // Calls releaseUsing with the use time left, and that decides whether the spear is thrown.
        player.releaseUsingItem();
        // Gives the spear time to fly south, hit and drop back.
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        // get(0) throws if no item dropped inside the box around the zombie.
        ItemStack dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(38, -2, 0, 43, 3, 9)).get(0).getItem();
        System.out.println("War spear thrown: zombie health " + zombie.getHealth() + " of " + zombie.getMaxHealth()
                + ", hand now " + player.getMainHandItem() + ", dropped back as " + dropped);
    }

    /**
     * Puts a new stack in the main hand and faces the player south (yaw 0) at the given pitch.
     */
    private static void hold(ServerPlayer player, ItemLike item, Vec3 at, float pitch) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.setPos(at);
        player.setYRot(0);
        player.setXRot(pitch);
    }

    /**
     * Both corners are included. Flag 3 updates the neighbours and sends the change to clients.
     */
    private static void fill(ServerLevel level, BlockPos from, BlockPos to, Block block) {
        BlockPos.betweenClosedStream(from, to).forEach(pos -> level.setBlock(pos, block.defaultBlockState(), 3));
    }

    /**
     * Both corners are included, so a single position counts as a box of one.
     */
    private static long count(ServerLevel level, BlockPos from, BlockPos to, Block block) {
        return BlockPos.betweenClosedStream(from, to).filter(pos -> level.getBlockState(pos).is(block)).count();
    }
}
