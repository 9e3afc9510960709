/*
 * Supplies armorer villagers with the iron block that ArmorerEquipGolemGoal needs. On every 20th
 * tick, an armorer without a block picks up the first iron block item entity near it that its
 * inventory accepts. When a player uses an iron block on an armorer, one block is handed over.
 * Both paths do nothing while the config flag is off or the villager already holds a block.
 */
package obrivia.irongolemsregen.ai;

import obrivia.irongolemsregen.Config;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dreamcraftnetworkirongolemsregen")
public class VillagerPickupHandler {

    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;
        if (villager.m_9236_().f_46443_) return;
        
        // The tick count modulo 20 limits the scan to ticks 0, 20, 40 and so on, which cuts the
        // entity searches to one in twenty.
        if (villager.f_19797_ % 20 != 0) return;
        
        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
            return;
        }
        
        if (!Config.ARMORER_EQUIPS_GOLEMS.get()) {
            return;
        }
        
        // A villager that already holds a block does no search, so it will not pick up another one
        // from the ground.
        if (hasIronBlock(villager)) {
            return;
        }
        
        // The pickup area is the villager's bounding box grown by 3 on each side.
        List<ItemEntity> items = villager.m_9236_().m_45976_(ItemEntity.class,
            villager.m_20191_().m_82400_(3.0D));
        
        for (ItemEntity itemEntity : items) {
            if (itemEntity.m_32055_().m_41720_() == Items.f_41913_) {
                ItemStack stack = itemEntity.m_32055_();
                if (villager.m_35311_().m_19183_(stack)) {
                    System.out.println("ARMORER: Picking up iron block!");
                    // A copy of the whole ground stack goes into the inventory, so a dropped stack
                    // of several blocks is taken in one step. The item entity is then removed
                    // through m_146870_.
                    villager.m_35311_().m_19173_(stack.m_41777_());
                    itemEntity.m_146870_();
                    // Pitch is (r1 − r2) × 0.7 + 1, times 2. When the two random draws are equal,
                    // the pitch is 2.0.
                    villager.m_5496_(SoundEvents.f_12019_, 0.2F, 
                        ((villager.m_217043_().m_188501_() - villager.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
                    // Stops after the first pickup, so at most one item entity is taken per run.
                    break;
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerInteractWithVillager(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Villager villager)) return;
        if (event.getLevel().f_46443_) return;
        
        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
            return;
        }
        
        if (!Config.ARMORER_EQUIPS_GOLEMS.get()) {
            return;
        }
        
        // Reads the stack in the hand used for this interaction.
        ItemStack heldItem = event.getEntity().m_21120_(event.getHand());
        if (heldItem.m_41720_() == Items.f_41913_) {
            if (hasIronBlock(villager)) {
                System.out.println("ARMORER: Already has iron block");
                return;
            }
            
            if (villager.m_35311_().m_19183_(heldItem)) {
                System.out.println("ARMORER: Player gave iron block to armorer!");
                // Adds a new stack of exactly one block instead of the held stack, so only one
                // block moves even if the player holds many.
                villager.m_35311_().m_19173_(new ItemStack(Items.f_41913_, 1));
                // The held stack shrinks by one unless the player's m_7500_ check is true.
                if (!event.getEntity().m_7500_()) {
                    heldItem.m_41774_(1);
                }
                villager.m_5496_(SoundEvents.f_12509_, 1.0F, 1.0F);
                // Cancelling after a hand-over stops further handling of this interaction; it is
                // left alone when nothing was given.
                event.setCanceled(true);
            }
        }
    }
    
    /**
     * True if any slot in the villager's inventory holds an iron block. It uses the same scan as
     * the goal's check, without logging.
     */
    private static boolean hasIronBlock(Villager villager) {
        for (int i = 0; i < villager.m_35311_().m_6643_(); i++) {
            ItemStack stack = villager.m_35311_().m_8020_(i);
            if (stack.m_41720_() == Items.f_41913_) {
                return true;
            }
        }
        return false;
    }
}
