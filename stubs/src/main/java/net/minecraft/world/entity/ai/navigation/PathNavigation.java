// Stand-in for Minecraft's PathNavigation: walks its mob straight to a spot, with no terrain.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private double speedModifier = 1, targetX, targetZ;
    private boolean moving;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public void m_5624_(Entity target, double speed) {
        targetX = target.x;
        targetZ = target.z;
        speedModifier = speed;
        moving = true;
    }

    public void m_26517_(double speed) { speedModifier = speed; }

    public void m_26573_() { moving = false; }

    public void tick() {
        if (!moving) return;
        double dx = targetX - mob.x, dz = targetZ - mob.z, left = Math.sqrt(dx * dx + dz * dz);
        // Moves 0.2 blocks per tick times the speed, ignoring the movement-speed attribute
        // Minecraft applies.
        double step = Math.min(0.2 * speedModifier, left);
        moving = step < left;
        if (left > 0) {
            mob.x += dx / left * step;
            mob.z += dz / left * step;
        }
    }
}
