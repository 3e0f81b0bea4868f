// Stand-in for Minecraft's Chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Chicken extends Mob {
    /**
     * No built-in goals, unlike Minecraft's chicken.
     */
    public Chicken(Level level, double x, double z) { super(level, x, z); }
}
