// Stand-in for Minecraft's LookControl: remembers what its mob faces.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public Entity lookingAt;

    public void m_24960_(Entity target, float maxYaw, float maxPitch) { lookingAt = target; }
}
