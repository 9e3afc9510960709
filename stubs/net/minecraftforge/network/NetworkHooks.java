// Stand-in for Forge's NetworkHooks: opens a menu on the server and, for the client's player, its screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextWindowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // One counter for all players that never wraps, unlike the game's per-player counter of 1
        // to 100.
        int id = ++nextWindowId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        player.containerMenu = menu;
        Minecraft mc = Minecraft.m_91087_();
        if (!mc.playsAs(player)) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        Player client = mc.player;
        client.containerMenu = menu.getType().create(id, client.getInventory(), buf);
        mc.screen = MenuScreens.create(menu.getType(), client.containerMenu, client.getInventory(), provider.m_5446_());
    }
}
