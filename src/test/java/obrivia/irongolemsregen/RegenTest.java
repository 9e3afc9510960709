/*
 * Tests golem regeneration inside a village in daytime. With three villagers, a golem heals every
 * 200 ticks by an amount scaled by its armor's multiplier and shows heart particles. With fewer
 * villagers it waits longer, and at night or outside the village it does not heal.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.Test;

class RegenTest {
    final World world = new World();

    void villagers(int count) {
        for (int i = 0; i < count; i++) world.villager(VillagerProfession.NONE, 3 + i, 3);
    }

    IronGolem hurtGolem(double x, double z) {
        IronGolem golem = world.golem(x, z);
        golem.setHealth(50);
        return golem;
    }

    @Test
    void healsTimesTheArmorMultiplierAtTheFastIntervalWithHearts() {
        villagers(3);
        IronGolem plain = hurtGolem(0, 0), emerald = hurtGolem(2, 0);
        World.arm(emerald, "emerald");
        // At 199 ticks no heal has happened yet. The heal lands exactly on tick 200.
        world.tick(199);
        assertEquals(50, plain.m_21223_(), 1e-4);
        world.tick(1);
        assertEquals(54, plain.m_21223_(), 1e-4);
        // The plain golem gains 4 and the emerald one 8, so emerald doubles the heal.
        assertEquals(58, emerald.m_21223_(), 1e-4);
        assertTrue(world.level.particles.contains(ParticleTypes.f_123750_));
    }

    @Test
    void belowTheVillagerThresholdWaitsForTheBaseInterval() {
        villagers(2);
        IronGolem golem = hurtGolem(0, 0);
        world.tick(200);
        assertEquals(50, golem.m_21223_(), 1e-4);
        world.tick(400);
        // With two villagers there is no heal by tick 200, and exactly one heal of 4 by tick 600.
        assertEquals(54, golem.m_21223_(), 1e-4);
    }

    @Test
    void healsNeitherAtNightNorOutsideAVillage() {
        IronGolem inVillage = hurtGolem(0, 0), outside = hurtGolem(200, 0);
        // Day time 13000 counts as night here, so 600 ticks pass without a heal.
        world.level.setDayTime(13000);
        world.tick(600);
        assertEquals(50, inVillage.m_21223_(), 1e-4);
        world.level.setDayTime(0);
        world.tick(600);
        assertEquals(54, inVillage.m_21223_(), 1e-4);
        // The golem 200 blocks from the village point never heals, even in daytime.
        assertEquals(50, outside.m_21223_(), 1e-4);
    }
}
