/*
 * Client screen for the golem armor menu. It draws one fixed background image at the screen's left
 * and top offset, and leaves the slot layout and all item moves to the container.
 */
package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.main;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client screen of the golem armor menu; slots come from the container.
 */
public class IronGolemArmorScreen extends AbstractContainerScreen<IronGolemArmorContainer> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(main.MODID, "textures/gui/iron_golem_armor.png");

    public IronGolemArmorScreen(IronGolemArmorContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture from its corner 0, 0 at the panel size the base class holds, f_97726_
        // wide and f_97727_ high.
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }
}
