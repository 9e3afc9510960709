// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count; empty has no item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    /**
     * This stub keeps no NBT tag, unlike Minecraft's ItemStack.
     */
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public int getMaxStackSize() { return m_41619_() ? 64 : item.getMaxStackSize(); }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }

    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        if (taken <= 0) return f_41583_;
        count -= taken;
        return new ItemStack(item, taken);
    }
}
