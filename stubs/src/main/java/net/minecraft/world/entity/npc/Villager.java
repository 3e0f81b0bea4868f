// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    /**
     * No brain-driven behaviour, unlike Minecraft's villager.
     */
    public Villager(Level level, double x, double z) { super(level, x, z); }
}
