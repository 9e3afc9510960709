// Stand-in for Minecraft 1.20.1's Mob: goals, navigation, look control and a target, run on the server.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    protected Mob(EntityType<?> type, Level level, double maxHealth) { super(type, level, maxHealth); }

    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return navigation; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity getTarget() { return target; }

    @Override
    public void tick() {
        super.tick();
        if (m_9236_().f_46443_) return;
        f_21345_.tick();
        // Look control is not ticked here; vanilla ticks it with navigation in the server AI step.
        navigation.tick();
    }
}
