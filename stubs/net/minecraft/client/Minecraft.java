// Stand-in for Minecraft 1.20.1's client: one per JVM, with its level, player, screen and renderers.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public ClientLevel f_91073_;
    public Player player;
    public Screen screen;
    public ServerLevel server;

    public static Minecraft m_91087_() { return INSTANCE; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    // Joins the server level as the given player: a new client level that mirrors the server's entities from now on.
    public void connect(ServerLevel level, ServerPlayer as) {
        server = level;
        f_91073_ = new ClientLevel();
        player = new Player(f_91073_);
        player.setUUID(as.m_20148_());
        player.m_7678_(as.m_20185_(), as.m_20186_(), as.m_20189_(), as.m_146908_(), 0);
        f_91073_.m_7967_(player);
        screen = null;
    }

    public boolean playsAs(Player serverPlayer) { return player != null && player.m_20148_().equals(serverPlayer.m_20148_()); }
}
