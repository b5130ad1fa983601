// Stand-in for Minecraft's ServerLevel: the server's level, which ticks its entities and lets players join.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {

    public ServerLevel() {
        super(false);
    }

    /** One game tick: every entity ticks, and those removed leave the level. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** A player logs in to this level; the loader hears of it on the game bus. */
    public void addNewPlayer(ServerPlayer player) {
        if (!entities.contains(player)) addFreshEntity(player);
        // Minecraft posts this from the player list, not addNewPlayer.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
