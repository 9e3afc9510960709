/*
 * Writes a common config file before the class's tests, loads the mod through World, and deletes
 * the file afterward. It checks that a valid file value changes the heal amount and that turning
 * off armorer equipping adds no goal. It also checks that an out-of-range value and a wrongly
 * typed one fall back to their defaults.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    static final Path FILE = Path.of("config", main.MODID + "-common.toml");

    @BeforeAll
    static void writeConfig() throws Exception {
        Files.createDirectories(FILE.getParent());
        // fastInterval 5 is the out-of-range value and cooldownTicks "long" the wrongly typed one.
        // The assertions expect the defaults 200 and 2400 for both.
        Files.writeString(FILE, """
                [regeneration]
                healAmount = 10.0
                fastInterval = 5
                [armorer]
                armorerEquipsGolems = false
                [golem_wand]
                cooldownTicks = "long"
                """);
    }

    @AfterAll
    static void removeConfig() throws Exception {
        Files.delete(FILE);
    }

    @Test
    void fileValuesChangeRegenAndArmorersAndOutOfRangeOrWrongTypesFallBack() {
        World world = new World();
        assertEquals(200, Config.FAST_INTERVAL.get());
        assertEquals(2400, Config.GOLEM_WAND_COOLDOWN.get());
        Villager armorer = world.villager(VillagerProfession.f_35586_, 3, 3);
        world.villager(VillagerProfession.NONE, 4, 3);
        world.villager(VillagerProfession.NONE, 5, 3);
        IronGolem golem = world.golem(0, 0);
        golem.setHealth(50);
        world.tick(200);
        // With three villagers, one heal at the 200-tick fast interval takes the golem from 50 to
        // 60 using the file's heal amount of 10.
        assertEquals(60, golem.m_21223_(), 1e-4);
        assertTrue(armorer.f_21345_.m_148105_().isEmpty());
    }
}
