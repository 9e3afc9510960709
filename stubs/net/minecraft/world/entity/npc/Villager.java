// Stand-in for Minecraft 1.20.1's Villager: its data and an 8-slot inventory.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    private final SimpleContainer inventory = new SimpleContainer(8);
    private VillagerData data = new VillagerData(VillagerProfession.NONE);

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level, 20.0); }

    public VillagerData m_7141_() { return data; }
    /**
     * Only stores the data, while the game also drops trade offers on a profession change.
     */
    public void setVillagerData(VillagerData data) { this.data = data; }
    public SimpleContainer m_35311_() { return inventory; }
}
