/*
 * Connects the armor capability to iron golems through Forge events. Every IronGolem gets the
 * capability attached. When a golem joins a level on the branch where m_5776_ is false, its stored
 * type is applied again to its attributes and sent to the players tracking it. An interaction from
 * a ServerPlayer that passes m_6144_ opens the armor container for that golem. When a golem leaves
 * a level where m_5776_ is true, its entry is dropped from the client armor cache.
 */
package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.client.ClientGolemArmorCache;
import obrivia.irongolemsregen.network.NetworkHandler;
import obrivia.irongolemsregen.network.SyncGolemArmorPacket;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "dreamcraftnetworkirongolemsregen")
public class GolemEventHandler {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Each golem gets its own new Provider, and so its own armor type, under this resource
        // location.
        if (event.getObject() instanceof IronGolem) {
            event.addCapability(
                new ResourceLocation("dreamcraftnetworkirongolemsregen", "golem_armor"),
                new IronGolemArmorCapability.Provider()
            );
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof IronGolem golem) {
            if (!event.getLevel().m_5776_()) {
                golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR).ifPresent(armor -> {
                    String armorType = armor.getArmorType();
                    System.out.println("SERVER: Golem " + golem.m_19879_() + " joined with armor: " + armorType);
                    // Only the type string is saved with the capability, so the attribute
                    // modifiers are rebuilt from it each time the golem joins.
                    GolemArmorHelper.updateGolemStats(golem, armorType);
                    // Send sync packet when golem joins world
                    NetworkHandler.sendToTrackingPlayers(
                        new SyncGolemArmorPacket(golem.m_19879_(), armorType), golem);
                });
            } else {
                System.out.println("CLIENT: Golem " + golem.m_19879_() + " joined on client");
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof IronGolem golem && !event.getLevel().f_46443_) {
            Player player = event.getEntity();
            // The ServerPlayer check is needed because NetworkHooks.openScreen takes a
            // ServerPlayer.
            if (player.m_6144_() && player instanceof ServerPlayer) {
                NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237115_("container.dreamcraftnetworkirongolemsregen.iron_golem_armor");
                    }
                    
                    @Nullable
                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player player) {
                        // Builds the menu around the golem captured from this event.
                        return new IronGolemArmorContainer(id, playerInv, golem);
                    }
                }, buf -> buf.writeInt(golem.m_19879_()));
                
                // Cancelling stops further handling of the sneaking interaction once the screen
                // has opened.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityLeaveWorld(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof IronGolem) {
            if (event.getLevel().m_5776_()) {
                // Removes the cached entry by entity id, so entries do not outlive their golem.
                ClientGolemArmorCache.removeEntity(event.getEntity().m_19879_());
            }
        }
    }
}
