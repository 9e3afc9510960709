// Stand-in for Minecraft 1.20.1's VillagerProfession.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    public static final VillagerProfession NONE = new VillagerProfession("none");
    /**
     * Two professions only, while the game registers many.
     */
    public static final VillagerProfession f_35586_ = new VillagerProfession("armorer");
    private final String name;

    private VillagerProfession(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
