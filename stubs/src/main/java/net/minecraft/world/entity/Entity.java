// Stand-in for Minecraft's Entity: a thing in a level, on flat ground at x z.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    private final Level level;
    public double x, z;
    public boolean alive = true;

    public Entity(Level level, double x, double z) {
        this.level = level;
        this.x = x;
        this.z = z;
        level.entities.add(this);
    }

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public boolean m_6084_() { return alive; }

    /**
     * Squared distance over x and z only; Minecraft's also counts height.
     */
    public double m_20280_(Entity other) { return (x - other.x) * (x - other.x) + (z - other.z) * (z - other.z); }

    public CompoundTag getPersistentData() { return persistentData; }

    public RandomSource m_217043_() { return random; }
}
