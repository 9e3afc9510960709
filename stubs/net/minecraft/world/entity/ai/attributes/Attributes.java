// Stand-in for Minecraft 1.20.1's Attributes: those a living entity has here.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute();
    public static final Attribute f_22284_ = new Attribute();
    public static final Attribute f_22285_ = new Attribute();
}
