/*
 * Carries an entity id and an armor type name from server to client. When the packet arrives, the
 * client first stores the pair in ClientGolemArmorCache. If the client level exists and the id
 * resolves to an IronGolem, it then sets that golem's armor capability to the same value and calls
 * m_6210_. The cache is written even when no matching entity is found, so it can hold values for
 * golems the client does not yet have.
 */
package obrivia.irongolemsregen.network;

import obrivia.irongolemsregen.armors.IronGolemArmorCapability;
import obrivia.irongolemsregen.client.ClientGolemArmorCache;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraftforge.network.NetworkEvent;

public class SyncGolemArmorPacket {
    private final int entityId;
    private final String armorType;

    public SyncGolemArmorPacket(int entityId, String armorType) {
        this.entityId = entityId;
        this.armorType = armorType;
    }

    /**
     * The field order here must match decode: the int id first, then the string.
     */
    public static void encode(SyncGolemArmorPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.armorType);
    }

    public static SyncGolemArmorPacket decode(FriendlyByteBuf buf) {
        // This reads back in the order encode wrote; swapping the order on either side would
        // misread the buffer.
        return new SyncGolemArmorPacket(buf.readInt(), buf.m_130277_());
    }

    public static void handle(SyncGolemArmorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The packet is marked handled right after this task is queued, without waiting for the
        // task to run.
        ctx.get().enqueueWork(() -> {
            // This runs on client side
            System.out.println("CLIENT: Received packet for entity " + msg.entityId + " with armor: " + msg.armorType);
            
            // Update the simple cache
            ClientGolemArmorCache.setArmorType(msg.entityId, msg.armorType);
            System.out.println("CLIENT: Updated cache for entity " + msg.entityId);
            
            // Also update capability if entity exists
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) {
                Entity entity = mc.f_91073_.m_6815_(msg.entityId);
                if (entity instanceof IronGolem golem) {
                    System.out.println("CLIENT: Found golem entity, updating capability");
                    // ifPresent makes this a no-op for a golem that has no capability attached;
                    // the cache above has been updated either way.
                    golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                        .ifPresent(armor -> {
                            armor.setArmorType(msg.armorType);
                            System.out.println("CLIENT: Capability updated to: " + msg.armorType);
                        });
                    
                    // m_6210_ is only called while m_91290_ returns non-null; otherwise only the
                    // cache and the capability change.
                    if (mc.m_91290_() != null) {
                        golem.m_6210_(); // Recompute the golem's dimensions
                        System.out.println("CLIENT: Forced entity refresh");
                    }
                } else {
                    System.out.println("CLIENT: Entity not found or not an IronGolem");
                }
            } else {
                System.out.println("CLIENT: Level is null!");
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public int getEntityId() { return entityId; }
    public String getArmorType() { return armorType; }
}
