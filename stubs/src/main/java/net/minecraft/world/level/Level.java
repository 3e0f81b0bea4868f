// Stand-in for Minecraft's Level: holds its entities and ticks its mobs.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }

    public Player m_46003_(UUID id) {
        for (Entity entity : entities) if (entity instanceof Player player && player.m_20148_().equals(id)) return player;
        return null;
    }

    public void tick() {
        // Runs mob goals even in a client level; Minecraft runs them only server-side.
        for (Entity entity : entities) if (entity instanceof Mob mob) mob.tick();
    }
}
