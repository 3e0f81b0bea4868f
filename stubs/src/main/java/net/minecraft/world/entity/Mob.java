// Stand-in for Minecraft's Mob: an entity moved by its goals and its navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();

    public Mob(Level level, double x, double z) { super(level, x, z); }

    public PathNavigation m_21573_() { return navigation; }

    public LookControl m_21563_() { return lookControl; }

    public int m_8132_() { return 40; }

    /**
     * Runs only goals then navigation; Minecraft's mob tick also handles physics, targeting and
     * sensing.
     */
    public void tick() {
        f_21345_.tick();
        navigation.tick();
    }
}
