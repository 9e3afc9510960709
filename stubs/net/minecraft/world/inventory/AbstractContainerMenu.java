// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots and the shift-click move between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> type;

    /**
     * The containerId argument is dropped here; Minecraft keeps it on the menu.
     */
    protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; }

    public MenuType<?> getType() { return type; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);

    // First merges into stacks of the same item, then fills the first empty slot that takes it.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            ItemStack held = slot.m_7993_();
            int max = Math.min(slot.m_6641_(), stack.getMaxStackSize());
            // Items match only by identity here; Minecraft also compares the stacks' tags before
            // merging.
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_() && held.getCount() < max) {
                int count = Math.min(stack.getCount(), max - held.getCount());
                held.grow(count);
                stack.m_41774_(count);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.split(Math.min(stack.getCount(), slot.m_6641_())));
                return true;
            }
        }
        return moved;
    }
}
