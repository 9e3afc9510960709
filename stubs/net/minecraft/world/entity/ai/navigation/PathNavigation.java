// Stand-in for Minecraft 1.20.1's PathNavigation: a straight line at the speed in blocks per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private double x, y, z, speed;
    private boolean moving;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        moving = true;
        // This stub always returns true; Minecraft returns false when it finds no path.
        return true;
    }

    public void m_26573_() { moving = false; }

    public void tick() {
        if (!moving) return;
        double dx = x - mob.m_20185_(), dy = y - mob.m_20186_(), dz = z - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= speed) {
            mob.setPos(x, y, z);
            moving = false;
        } else {
            double step = speed / distance;
            mob.setPos(mob.m_20185_() + dx * step, mob.m_20186_() + dy * step, mob.m_20189_() + dz * step);
        }
    }
}
