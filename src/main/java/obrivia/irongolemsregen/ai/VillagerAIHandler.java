/*
 * Adds an ArmorerEquipGolemGoal to each villager whose m_35571_() matches
 * VillagerProfession.f_35586_, first when it joins a level and then again on a periodic tick
 * check. The tick check re-adds the goal only if it is missing. Both paths go through
 * addArmorerGoal, which does nothing while ARMORER_EQUIPS_GOLEMS is off.
 */
package obrivia.irongolemsregen.ai;

import obrivia.irongolemsregen.Config;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class VillagerAIHandler {

    @SubscribeEvent
    public void onVillagerSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity entity = event.getEntity();
        if (!(entity instanceof Villager villager)) return;
        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35586_) {
            addArmorerGoal(villager);
        }
    }

    @SubscribeEvent
    public void onEntityTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        if(!(entity instanceof Villager villager)) return;
        // Proceeds only when f_19797_ is a multiple of 100: for example, 200 passes and 201
        // returns early.
        if(villager.f_19797_%100!=0) return;
        if (villager.m_9236_().m_5776_()) return;
        if(villager.m_7141_().m_35571_() == VillagerProfession.f_35586_){
            // check if the armorer goal exists
            boolean hasGoal = villager.f_21345_.m_148105_().stream()
                    .anyMatch(goal -> goal.m_26015_() instanceof ArmorerEquipGolemGoal);
            // Skipping when the goal is present stops a duplicate from being added on every
            // 100-step pass.
            if(!hasGoal){
                // add the goal
                addArmorerGoal(villager);
            }
        }
    }

    private static void addArmorerGoal(Villager villager) {
        // With the flag off, neither path adds the goal, so every later tick check scans the list
        // again.
        if(!Config.ARMORER_EQUIPS_GOLEMS.get()) return;
        villager.f_21345_.m_25352_(5, new ArmorerEquipGolemGoal(villager));
    }

}
