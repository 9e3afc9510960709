/*
 * Drives the armor menu from the player's side. A sneaking right click on a golem opens the menu
 * and its screen, and shift-clicks move armor blocks between the inventory and the armor slot,
 * which changes the golem's stored type, armor attribute and client cache. A second test checks
 * that an item outside the armor table stays in the inventory.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import obrivia.irongolemsregen.armors.IronGolemArmorContainer;
import obrivia.irongolemsregen.armors.IronGolemArmorScreen;
import obrivia.irongolemsregen.client.ClientGolemArmorCache;
import obrivia.irongolemsregen.events.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ArmorMenuTest {
    final World world = new World();
    final Inventory inventory = world.player.getInventory();

    boolean rightClick(IronGolem golem) {
        // Forge's post returns true when a handler cancels the event, which these tests read as
        // the click having been taken.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(world.player, InteractionHand.MAIN_HAND, golem));
    }

    @Test
    void sneakingRightClickOpensTheMenuAndShiftClicksArmAndUnarmTheGolem() {
        IronGolem golem = world.golem(2, 0);
        // Without sneaking, the click is not cancelled and no menu opens.
        assertFalse(rightClick(golem));
        assertNull(world.player.containerMenu);

        world.player.setShiftKeyDown(true);
        assertTrue(rightClick(golem));
        IronGolemArmorContainer menu = (IronGolemArmorContainer) world.player.containerMenu;
        IronGolemArmorScreen screen = (IronGolemArmorScreen) world.client.screen;
        // Discarding the client copy makes the menu invalid for the client player, because m_6875_
        // needs the golem alive and within 8 blocks.
        world.onClient(golem).m_146870_();
        assertFalse(screen.getMenu().m_6875_(world.client.player));
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(new ResourceLocation(main.MODID, "textures/gui/iron_golem_armor.png"), graphics.blits.get(0));

        // Menu slot 1 shows inventory slot 9, the first above the hotbar.
        inventory.m_6836_(9, new ItemStack(Items.f_41959_, 2));
        // The armor slot holds at most one item, so one of the two diamond blocks moves and one
        // stays. The golem then reads diamond with 20 armor, and the client cache follows through
        // the sync packet.
        menu.m_7648_(world.player, 1);
        assertEquals("diamond", World.armor(golem));
        assertEquals(20.0, golem.m_21051_(Attributes.f_22284_).getValue());
        assertEquals("diamond", ClientGolemArmorCache.getArmorType(golem.m_19879_()));
        assertEquals(1, inventory.m_8020_(9).getCount());

        // Shift-clicking slot 0 merges the block back into the player slots. This empties the
        // armor slot, which sets the type to none and the armor to 0, and slot 9 goes back to 2.
        menu.m_7648_(world.player, 0);
        assertEquals("none", World.armor(golem));
        assertEquals(0.0, golem.m_21051_(Attributes.f_22284_).getValue());
        assertEquals(2, inventory.m_8020_(9).getCount());
    }

    @Test
    void armorSlotRefusesOtherItems() {
        IronGolem golem = world.golem(2, 0);
        IronGolemArmorContainer menu = new IronGolemArmorContainer(1, inventory, golem);
        inventory.m_6836_(9, new ItemStack(ModItems.GOLEM_COMMAND_WAND.get()));
        // The armor slot's item check refuses the wand, so the move fails and the wand stays in
        // slot 9.
        menu.m_7648_(world.player, 1);
        assertEquals("none", World.armor(golem));
        assertFalse(inventory.m_8020_(9).m_41619_());
    }
}
