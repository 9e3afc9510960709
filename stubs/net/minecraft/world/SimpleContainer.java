// Stand-in for Minecraft 1.20.1's SimpleContainer: slots of stacks whose listeners hear every change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) { listeners.add(listener); }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack taken = items[slot].split(count);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    /**
     * The stack is not clamped to the limit here; vanilla cuts an oversized stack down.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    public void m_6596_() { for (ContainerListener l : listeners) l.m_5757_(this); }

    public boolean m_19183_(ItemStack stack) {
        for (ItemStack s : items) {
            // Stacks match by item alone, here and in m_19173_; vanilla also requires equal tags.
            if (s.m_41619_() || s.m_41720_() == stack.m_41720_() && s.getCount() < s.getMaxStackSize()) return true;
        }
        return false;
    }

    // Merges into stacks of the same item up to their max, then fills empty slots; returns what is left.
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (ItemStack s : items) {
            if (!s.m_41619_() && s.m_41720_() == rest.m_41720_()) {
                int moved = Math.min(rest.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(moved);
                rest.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = rest;
                rest = ItemStack.f_41583_;
            }
        }
        if (rest.getCount() != stack.getCount()) m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
