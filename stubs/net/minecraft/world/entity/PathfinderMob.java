// Stand-in for Minecraft 1.20.1's PathfinderMob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    /**
     * Max health is a constructor argument here, while the game reads it from attributes.
     */
    protected PathfinderMob(EntityType<?> type, Level level, double maxHealth) { super(type, level, maxHealth); }
}
