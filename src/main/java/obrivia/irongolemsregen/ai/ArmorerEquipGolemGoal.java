/*
 * Drives an armorer villager that holds an iron block to walk to a nearby living iron golem and
 * give it iron armor. The start check stops early when the config flag is off, when the cooldown
 * is still running, when the villager's profession does not match, or when it holds no iron block.
 * If all pass, it looks for a golem with no armor and stores it in targetGolem. On each tick the
 * villager looks at that golem and paths toward it until it is within 2.5. Then
 * equipGolemWithArmor uses up one iron block, sets the golem's armor type to "iron", updates its
 * attributes, syncs clients and calls the stop method. The stop method clears the target and
 * restarts the cooldown.
 */
package obrivia.irongolemsregen.ai;

import obrivia.irongolemsregen.Config;
import obrivia.irongolemsregen.armors.GolemArmorHelper;
import obrivia.irongolemsregen.armors.IronGolemArmorCapability;
import obrivia.irongolemsregen.network.NetworkHandler;
import obrivia.irongolemsregen.network.SyncGolemArmorPacket;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ArmorerEquipGolemGoal extends Goal {
    private final Villager villager;
    /**
     * The golem being served. The start check sets it; the continue check and the tick read it;
     * the stop method clears it. Null means there is no active task.
     */
    private IronGolem targetGolem;
    /**
     * Counts down by one on each start-check call that gets past the config check. A failed search
     * or a stop sets it to ARMORER_CHECK_INTERVAL, so an interval of 100 makes the next 100 checks
     * return false without any search.
     */
    private int cooldown = 0;
    /**
     * Used only to throttle logging: a line every 10th call, and every 100th call while the
     * feature is off.
     */
    private int debugCounter = 0;

    public ArmorerEquipGolemGoal(Villager villager) {
        this.villager = villager;
        // Claims the movement and look controls, because the tick both steers the villager's path
        // and turns its head.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        System.out.println("ArmorerEquipGolemGoal created for villager"); // DEBUG PRINT
    }

    @Override
    public boolean m_8036_() {
        debugCounter++;
        if (debugCounter % 10 == 0) {
            System.out.println("ARMORER GOAL: canUse check #" + debugCounter);
        }
        
        // This test comes before the cooldown decrement, so the cooldown stays frozen while the
        // feature is disabled.
        if (!Config.ARMORER_EQUIPS_GOLEMS.get()) {
            if (debugCounter % 100 == 0) {
                System.out.println("ARMORER GOAL: Feature disabled in config");
            }
            return false;
        }
        
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        System.out.println("ARMORER GOAL: Checking conditions...");

        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
            System.out.println("ARMORER GOAL: Not an armorer profession");
            return false;
        }

        System.out.println("ARMORER GOAL: Is armorer, checking for iron block...");
        
        // A missing block also starts the cooldown, so the inventory is not rescanned on every
        // call.
        if (!hasIronBlock()) {
            System.out.println("ARMORER GOAL: No iron block found");
            cooldown = Config.ARMORER_CHECK_INTERVAL.get();
            return false;
        }

        System.out.println("ARMORER GOAL: Has iron block! Searching for golem...");
        targetGolem = findUnequippedGolem();
        if (targetGolem != null) {
            System.out.println("ARMORER GOAL: Found unequipped golem! Starting task.");
            return true;
        }

        System.out.println("ARMORER GOAL: No unequipped golems found nearby");
        cooldown = Config.ARMORER_CHECK_INTERVAL.get();
        return false;
    }

    @Override
    public boolean m_8045_() {
        double searchRadius = Config.ARMORER_SEARCH_RADIUS.get();
        // The task continues only while the golem passes m_6084_, the villager still holds a
        // block, and the golem stays closer than twice the radius. With a radius of 16, the goal
        // ends once the golem is 32 away.
        return targetGolem != null && targetGolem.m_6084_() && hasIronBlock() && 
               villager.m_20270_(targetGolem) < searchRadius * 2;
    }

    @Override
    public void m_8056_() {
        System.out.println("ARMORER GOAL: Starting to equip golem!");
    }

    @Override
    public void m_8037_() {
        if (targetGolem == null) return;

        villager.m_21563_().m_24960_(targetGolem, 30.0F, 30.0F);
        
        double distance = villager.m_20270_(targetGolem);
        // The hand-over range is fixed here and does not depend on the configured search radius.
        double interactionDistance = 2.5D;
        
        System.out.println("ARMORER GOAL: Distance to golem: " + distance);
        
        if (distance > interactionDistance) {
            // Path requests repeat at speed 0.5 on every tick while the golem is out of range, so
            // the route follows a golem that moves.
            villager.m_21573_().m_5624_(targetGolem, 0.5D);
        } else {
            System.out.println("ARMORER GOAL: Close enough! Equipping armor...");
            equipGolemWithArmor();
        }
    }

    /**
     * The stop method is also called from equipGolemWithArmor after both success and failure, so
     * every attempt is followed by a full cooldown.
     */
    @Override
    public void m_8041_() {
        System.out.println("ARMORER GOAL: Stopped");
        targetGolem = null;
        villager.m_21573_().m_26573_();
        cooldown = Config.ARMORER_CHECK_INTERVAL.get();
    }

    private boolean hasIronBlock() {
        for (int i = 0; i < villager.m_35311_().m_6643_(); i++) {
            ItemStack stack = villager.m_35311_().m_8020_(i);
            if (stack.m_41720_() == Items.f_41913_) {
                System.out.println("ARMORER GOAL: Found iron block in slot " + i);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes one item from the first slot that holds an iron block. It returns the shared empty
     * stack when there is none, and the caller tests for that.
     */
    private ItemStack removeIronBlock() {
        for (int i = 0; i < villager.m_35311_().m_6643_(); i++) {
            ItemStack stack = villager.m_35311_().m_8020_(i);
            if (stack.m_41720_() == Items.f_41913_) {
                System.out.println("ARMORER GOAL: Removing iron block from slot " + i);
                return villager.m_35311_().m_7407_(i, 1);
            }
        }
        return ItemStack.f_41583_;
    }

    private IronGolem findUnequippedGolem() {
        double searchRadius = Config.ARMORER_SEARCH_RADIUS.get();
        System.out.println("ARMORER GOAL: Searching for golems in radius: " + searchRadius);
        
        // The search area is the villager's bounding box grown by the radius on each side, so it
        // is a box, not a sphere.
        List<IronGolem> golems = villager.m_9236_().m_45976_(IronGolem.class, 
            villager.m_20191_().m_82400_(searchRadius));
        
        System.out.println("ARMORER GOAL: Found " + golems.size() + " golems nearby");
        
        // Returns the first golem in list order that passes m_6084_ and counts as unarmored. A
        // golem with no capability counts as unarmored through orElse(false).
        for (IronGolem golem : golems) {
            if (!golem.m_6084_()) {
                System.out.println("ARMORER GOAL: Golem " + golem.m_19879_() + " is dead, skipping");
                continue;
            }
            
            boolean hasArmor = golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                .map(armor -> {
                    String armorType = armor.getArmorType();
                    System.out.println("ARMORER GOAL: Golem " + golem.m_19879_() + " has armor: " + armorType);
                    // Any type except exactly "none" counts as armored, so a golem with gold armor
                    // is never chosen.
                    return !armorType.equals("none");
                })
                .orElse(false);
                
            if (!hasArmor) {
                System.out.println("ARMORER GOAL: Golem " + golem.m_19879_() + " has no armor!");
                return golem;
            }
        }
        return null;
    }

    private void equipGolemWithArmor() {
        // When the level's f_46443_ flag is set, nothing happens and no block is used up.
        if (targetGolem == null || villager.m_9236_().f_46443_) return;

        System.out.println("ARMORER GOAL: Attempting to equip golem...");
        
        ItemStack ironBlock = removeIronBlock();
        if (ironBlock.m_41619_()) {
            System.out.println("ARMORER GOAL: Failed to remove iron block!");
            m_8041_();
            return;
        }

        System.out.println("ARMORER GOAL: Removed iron block, equipping golem...");

        // Stores the type first, then builds the attribute bonuses from it, then sends the golem's
        // entity id and type to the players tracking it, so the clients match the server state.
        targetGolem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR).ifPresent(armor -> {
            armor.setArmorType("iron");
            GolemArmorHelper.updateGolemStats(targetGolem, "iron");
            NetworkHandler.sendToTrackingPlayers(
                new SyncGolemArmorPacket(targetGolem.m_19879_(), "iron"), targetGolem);
            
            if (!villager.m_9236_().f_46443_) {
                // Ten particles at the golem, each moved on two coordinates by a villager random
                // value minus 0.5 and raised by 1.5 on the second coordinate.
                for (int i = 0; i < 10; i++) {
                    villager.m_9236_().m_7106_(ParticleTypes.f_123748_,
                        targetGolem.m_20185_() + (villager.m_217043_().m_188500_() - 0.5D), targetGolem.m_20186_() + 1.5D,
                        targetGolem.m_20189_() + (villager.m_217043_().m_188500_() - 0.5D), 0.0D, 0.1D, 0.0D);
                }
                targetGolem.m_5496_(SoundEvents.f_11677_, 1.0F, 1.0F);
                villager.m_5496_(SoundEvents.f_12509_, 1.0F, 1.0F);
            }
            
            System.out.println("=== ARMORER GOAL: Successfully equipped golem with iron armor! ===");
        });

        // Ends the task here instead of leaving it to the continue check, so the goal does not try
        // to equip the same golem again on the next tick.
        m_8041_();
    }
}
