/*
 * On each living tick on the server, heals iron golems that pass the day and village checks, using
 * an interval chosen by how many villagers are around them. The radius, threshold, intervals and
 * heal amount are read from Config on every pass. The heal is scaled by a multiplier looked up
 * from the golem's armor capability and is marked with particles above the golem.
 */
package obrivia.irongolemsregen;

import obrivia.irongolemsregen.armors.GolemArmorHelper;
import obrivia.irongolemsregen.armors.IronGolemArmorCapability;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = main.MODID)
public class IronGolemRegenHandler {

    private static final int BASE_INTERVAL = 1200;
    private static final int FAST_INTERVAL = 1200;
    private static final float HEAL_AMOUNT = 4.0F;
    private static final int VILLAGER_RADIUS = 16;
    private static final int MIN_VILLAGERS_FOR_FAST_REGEN = 3;

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // Returns when the level flag f_46443_ is set; the ServerLevel cast below depends on this
        // return having run first.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        if (entity instanceof IronGolem golem) {
            ServerLevel level = (ServerLevel) entity.m_9236_();
            BlockPos pos = golem.m_20183_();

            // Only operate during the day
            if (!level.m_46461_()) {
                return;
            }

            // Skip if the golem is not in a village
            if (!level.m_8802_(pos)) {
                return;
            }

            // Count nearby villagers
            List<Villager> villagers = level.m_45976_(
                    Villager.class,
                    golem.m_20191_().m_82400_(Config.VILLAGER_RADIUS.get())
            );

            // With the defaults, 3 or more villagers give 200 ticks and 2 villagers give 600
            // ticks.
            int regenInterval = villagers.size() >= Config.MIN_VILLAGERS_FOR_FAST_REGEN.get()
                    ? Config.FAST_INTERVAL.get()
                    : Config.BASE_INTERVAL.get();

            // Regenerate health
            if (golem.f_19797_ % regenInterval == 0 && golem.m_21223_() < golem.m_21233_()) {
                // The amount is scaled by the heal multiplier of the golem's armor type.
                String armorType = golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                        .map(IronGolemArmorCapability.IIronGolemArmor::getArmorType)
                        .orElse("none");
                // A golem without the capability gets the type "none", which is still passed to
                // getHealMultiplier.
                golem.m_5634_((float) (Config.HEAL_AMOUNT.get() * GolemArmorHelper.getHealMultiplier(armorType)));
                level.m_8767_(ParticleTypes.f_123750_,
                        golem.m_20185_(), golem.m_20186_() + 2.0, golem.m_20189_(),
                        4, 0.3, 0.3, 0.3, 0.0);
            }
        }
    }
}
