package obrivia.irongolemsregen.ai;

import obrivia.irongolemsregen.Config;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class VillagerAIHandler {

    @SubscribeEvent
    public void onVillagerSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        Entity entity = event.getEntity();
        if (!(entity instanceof Villager villager)) return;
        if (villager.getVillagerData().getProfession() == VillagerProfession.ARMORER) {
            addArmorerGoal(villager);
        }
    }

    @SubscribeEvent
    public void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        if(!(entity instanceof Villager villager)) return;
        // The modulo test runs first, so the goal-list scan happens once per 100 ticks per
        // villager.
        if(villager.tickCount%100!=0) return;
        if (villager.level().isClientSide()) return;
        // This catches villagers that become armorers after joining, which the spawn handler
        // misses.
        if(villager.getVillagerData().getProfession() == VillagerProfession.ARMORER){
            // check if the armorer goal exists
            boolean hasGoal = villager.goalSelector.getAvailableGoals().stream()
                    .anyMatch(goal -> goal.getGoal() instanceof ArmorerEquipGolemGoal);
            if(!hasGoal){
                // add the goal
                addArmorerGoal(villager);
            }
        }
    }

    private static void addArmorerGoal(Villager villager) {
        // With the option off, no goal is added and the tick check retries every 100 ticks. A goal
        // that was already added stays.
        if(!Config.ARMORER_EQUIPS_GOLEMS.get()) return;
        villager.goalSelector.addGoal(5, new ArmorerEquipGolemGoal(villager));
    }

}
