package com.elvito.tools;

import com.elvito.tools.config.ModConfig;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once, as the example does, then gives each test the default config, a new level
 * and a survival player in it at the origin, looking south.
 */
public abstract class ToolsTestBase {

    /**
     * Has to match the file name the mod's config uses.
     */
    protected static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("simpleeasytools.json");
    /**
     * Static, so the mod is loaded only once in the test run while every test still gets a fresh
     * world.
     */
    private static boolean loaded;

    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void setUpWorld() throws IOException, ReflectiveOperationException {
        if (!loaded) {
            // Items read the config when built, so a file left by an earlier run must not leak in.
            Files.deleteIfExists(CONFIG_FILE);
            ModLoader.load(Tools.class, Dist.CLIENT);
            loaded = true;
        }
        // Deleted before every test, so each one starts from the defaults, even after a test that
        // edited the file.
        Files.deleteIfExists(CONFIG_FILE);
        // Replaces the loaded config, which also undoes field changes an earlier test made through
        // ModConfig.get().
        ModConfig.load();
        level = new ServerLevel();
        player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "tester"));
        // Added without a login, so no guide book lands in the inventory. StarterBookTest logs in
        // itself.
        level.addFreshEntity(player);
    }

    /** Puts a new stack of the item in the main hand, and the player at a place, facing south. */
    protected ItemStack hold(ItemLike item, Vec3 at, float pitch) {
        // The same stack goes into the hand and is returned, so tests can read its wear
        // afterwards.
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setPos(at);
        player.setYRot(0);
        player.setXRot(pitch);
        return stack;
    }

    protected void fill(BlockPos from, BlockPos to, Block block) {
        BlockPos.betweenClosedStream(from, to).forEach(pos -> level.setBlock(pos, block.defaultBlockState(), 3));
    }

    /** Has a protection handler refuse every break of the position in this test's level. */
    protected void protect(BlockPos pos) {
        // Listeners stay on the bus after the test ends. Tying this one to the current level stops
        // it refusing breaks in later tests.
        ServerLevel protectedLevel = level;
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, event -> {
            if (event.getLevel() == protectedLevel && event.getPos().equals(pos)) event.setCanceled(true);
        });
    }

    /**
     * Both corners are included.
     */
    protected long count(BlockPos from, BlockPos to, Block block) {
        return BlockPos.betweenClosedStream(from, to).filter(pos -> level.getBlockState(pos).is(block)).count();
    }
}
