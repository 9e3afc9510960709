/*
 * Gives armorer villagers an ArmorerEquipGolemGoal on the server. The goal is added when an
 * armorer joins a level, and again from a periodic tick check for any armorer whose goal selector
 * lacks it. Both paths go through addArmorerGoal, which checks the config flag before adding
 * anything. With the flag off, the tick path reaches that check again every 100 ticks for each
 * armorer.
 */
package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.Config;
import obrivia.irongolemsregen.ai.ArmorerEquipGolemGoal;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dreamcraftnetworkirongolemsregen")
public class VillagerAIHandler {

    @SubscribeEvent
    public static void onVillagerSpawn(EntityJoinLevelEvent event) {
        // Returns early on the client level, so the goal is only ever added by the server, as the
        // SERVER log line reflects.
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Villager villager) {
            // Проверяем профессию
            System.out.println("SERVER: Villager spawned with profession: " +
                    villager.m_7141_().m_35571_());

            if (villager.m_7141_().m_35571_() == VillagerProfession.f_35586_) {
                addArmorerGoal(villager);
            }
        }
    }

    @SubscribeEvent
    public static void onVillagerUpdate(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Villager villager) {

            // f_19797_ is read from each villager itself. Each armorer therefore passes the check
            // on its own values 0, 100, 200 and so on, rather than all armorers passing on one
            // shared tick.
            if (event.getEntity().f_19797_ % 100 == 0) { // Раз в 5 секунд
                if (villager.m_7141_().m_35571_() == VillagerProfession.f_35586_) {

                    // Проверяем, есть ли уже наш goal
                    boolean hasGoal = villager.f_21345_.m_148105_().stream()
                            .anyMatch(goal -> goal.m_26015_() instanceof ArmorerEquipGolemGoal);

                    // The side check sits here because this tick handler, unlike the join handler,
                    // has no early return for the client. Together with hasGoal, it keeps a second
                    // copy of the goal from being added.
                    if (!hasGoal && !villager.m_9236_().f_46443_) {
                        System.out.println("SERVER: Adding goal to existing armorer");
                        addArmorerGoal(villager);
                    }
                }
            }
        }
    }

    private static void addArmorerGoal(Villager villager) {
        if (!Config.ARMORER_EQUIPS_GOLEMS.get()) {
            System.out.println("Armorer equip feature is disabled in config");
            return;
        }

        // The hasGoal test in onVillagerUpdate looks for this goal class in the same f_21345_
        // selector. Adding the goal to any other selector would make that test fail and add a copy
        // every 100 ticks.
        villager.f_21345_.m_25352_(5,
                new ArmorerEquipGolemGoal(villager));

        System.out.println("=== Added ArmorerEquipGolemGoal to armorer villager ===");
    }
}
