// Stand-in for Minecraft 1.20.1's GoalSelector: stops, starts and ticks goals each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    /**
     * The priority is ignored in this stub, unlike Minecraft, where a goal with a lower priority
     * number can take over a running goal's flags.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }
    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        for (WrappedGoal g : goals) {
            if (g.running && !g.m_26015_().m_8045_()) {
                g.running = false;
                g.m_26015_().m_8041_();
            }
        }
        for (WrappedGoal g : goals) {
            if (!g.running && flagsFree(g) && g.m_26015_().m_8036_()) {
                g.running = true;
                g.m_26015_().m_8056_();
            }
        }
        for (WrappedGoal g : goals) if (g.running) g.m_26015_().m_8037_();
    }

    private boolean flagsFree(WrappedGoal goal) {
        return goals.stream().noneMatch(o -> o.running && !Collections.disjoint(o.m_26015_().getFlags(), goal.m_26015_().getFlags()));
    }
}
