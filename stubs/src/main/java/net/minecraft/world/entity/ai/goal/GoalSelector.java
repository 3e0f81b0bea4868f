// Stand-in for Minecraft's GoalSelector: runs a mob's goals, lowest priority number first.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Map<Goal, Integer> priorities = new LinkedHashMap<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) { priorities.put(goal, priority); }

    public void m_25363_(Goal goal) {
        if (running.remove(goal)) goal.m_8041_();
        priorities.remove(goal);
    }

    public Set<Goal> goals() { return priorities.keySet(); }

    /**
     * Each goal is started, ticked or stopped on every tick with its flags ignored, whereas
     * Minecraft lets goals sharing a flag exclude each other by priority.
     */
    public void tick() {
        List<Goal> goals = new ArrayList<>(priorities.keySet());
        goals.sort(Comparator.comparing(priorities::get));
        for (Goal goal : goals) {
            if (!running.contains(goal)) {
                if (goal.m_8036_()) {
                    running.add(goal);
                    goal.m_8056_();
                }
            } else if (goal.m_8045_()) {
                goal.m_8037_();
            } else {
                running.remove(goal);
                goal.m_8041_();
            }
        }
    }
}
