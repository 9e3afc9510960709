// Stand-in for Minecraft 1.20.1's IronGolem: 100 health, built by a player or not.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem {
    private boolean playerCreated;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level, 100.0); }

    public void m_28887_(boolean playerCreated) { this.playerCreated = playerCreated; }
    public boolean isPlayerCreated() { return playerCreated; }
}
