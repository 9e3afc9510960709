// Stand-in for Minecraft 1.20.1's Items: the blocks the mod uses as armor.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41913_ = block();
    public static final Item f_41912_ = block();
    public static final Item f_41959_ = block();
    public static final Item f_42791_ = block();
    public static final Item f_42110_ = block();

    private static Item block() { return new Item(new Item.Properties()); }
}
