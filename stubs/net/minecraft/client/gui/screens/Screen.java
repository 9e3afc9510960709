// Stand-in for Minecraft 1.20.1's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    /**
     * The title is ignored; vanilla stores it.
     */
    protected Screen(Component title) {}

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
