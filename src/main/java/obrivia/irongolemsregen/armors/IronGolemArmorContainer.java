package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.main;
import obrivia.irongolemsregen.network.NetworkHandler;
import obrivia.irongolemsregen.network.SyncGolemArmorPacket;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * One armor slot holding the block of the golem's armor type, plus the player's inventory.
 * Changing that slot on the server re-arms the golem the way the armorer's goal does.
 */
public class IronGolemArmorContainer extends AbstractContainerMenu {
    private static final Map<Item, String> ARMOR_TYPES = Map.of(
            Items.f_41913_, "iron",
            Items.f_41912_, "gold",
            Items.f_41959_, "diamond",
            Items.f_42791_, "netherite",
            Items.f_42110_, "emerald");

    private final IronGolem golem;
    private final SimpleContainer armorSlot = new SimpleContainer(1);

    public IronGolemArmorContainer(int windowId, Inventory inv, FriendlyByteBuf data) {
        // The server wrote the golem's entity id as the extra data.
        this(windowId, inv, (IronGolem) inv.f_35978_.m_9236_().m_6815_(data.readInt()));
    }

    public IronGolemArmorContainer(int windowId, Inventory inv, IronGolem golem) {
        super(main.IRON_GOLEM_ARMOR_MENU.get(), windowId);
        this.golem = golem;

        String armorType = golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                .map(IronGolemArmorCapability.IIronGolemArmor::getArmorType)
                .orElse("none");
        ARMOR_TYPES.forEach((block, type) -> {
            if (type.equals(armorType)) {
                armorSlot.m_6836_(0, new ItemStack(block));
            }
        });
        // The listener comes after the slot is filled, so opening the menu changes nothing.
        armorSlot.m_19164_(container -> onArmorChanged());

        m_38897_(new Slot(armorSlot, 0, 80, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return ARMOR_TYPES.containsKey(stack.m_41720_());
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    private void onArmorChanged() {
        // Armor changes happen only on the server side; clients follow through the sync packet.
        if (golem.m_9236_().f_46443_) return;

        ItemStack stack = armorSlot.m_8020_(0);
        String armorType = stack.m_41619_() ? "none" : ARMOR_TYPES.get(stack.m_41720_());
        golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR).ifPresent(armor -> {
            armor.setArmorType(armorType);
            GolemArmorHelper.updateGolemStats(golem, armorType);
            NetworkHandler.sendToTrackingPlayers(
                    new SyncGolemArmorPacket(golem.m_19879_(), armorType), golem);
        });
    }

    /**
     * Slot 0 is the armor slot, 1 to 36 the player's. A stack moves from one side to the other.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index == 0
                ? m_38903_(stack, 1, 37, true)
                : m_38903_(stack, 0, 1, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return golem.m_6084_() && player.m_20270_(golem) <= 8.0F;
    }
}
