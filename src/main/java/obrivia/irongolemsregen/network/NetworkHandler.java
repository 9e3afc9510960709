/*
 * Sets up one Forge SimpleChannel and registers a single packet type on it, SyncGolemArmorPacket,
 * which goes from server to client. Two helpers send that packet either to every player tracking
 * an entity plus the entity itself, or to one chosen player. The packet ids are assigned inside
 * register, so register has to run before either helper sends anything.
 */
package obrivia.irongolemsregen.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept a peer only when it reports exactly the same protocol string, so changing
     * PROTOCOL_VERSION cuts off any peer still on the old value.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dreamcraftnetworkirongolemsregen", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;
    /**
     * Ids follow call order, so the first packet registered gets 0; reordering registrations
     * changes which id each packet uses.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        System.out.println("Registering network packets...");
        // consumerMainThread hands each decoded packet to handle on the receiving side's main
        // thread.
        INSTANCE.messageBuilder(SyncGolemArmorPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncGolemArmorPacket::decode)
                .encoder(SyncGolemArmorPacket::encode)
                .consumerMainThread(SyncGolemArmorPacket::handle)
                .add();
        System.out.println("Network packets registered!");
    }

    // Helper methods for sending packets
    public static void sendToTrackingPlayers(SyncGolemArmorPacket packet, Entity entity) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
    }

    public static void sendToPlayer(SyncGolemArmorPacket packet, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
