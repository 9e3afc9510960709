/*
 * Exercises the armorer villager's goal. It checks when the goal is added and how iron blocks
 * reach the villager's inventory slot 0, from the ground or from a player's hand. It also checks
 * the walk to an unarmored golem that spends one block on iron armor, and the wait of a check
 * interval when the armorer has no block or sees no golem.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import obrivia.irongolemsregen.ai.ArmorerEquipGolemGoal;
import obrivia.irongolemsregen.client.ClientGolemArmorCache;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ArmorerTest {
    final World world = new World();

    static boolean hasGoal(Villager villager) {
        // The goal counts as present when any goal wrapped by the selector unwraps, through
        // m_26015_, to an ArmorerEquipGolemGoal.
        return villager.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof ArmorerEquipGolemGoal);
    }

    static int ironBlocks(Villager villager) {
        ItemStack stack = villager.m_35311_().m_8020_(0);
        // Counts only iron blocks in slot 0; any other item there reads as 0.
        return stack.m_41720_() == Items.f_41913_ ? stack.getCount() : 0;
    }

    ItemEntity ironBlockOnGround(double x, double z) {
        return world.add(new ItemEntity(world.level, 0, 0, 0, new ItemStack(Items.f_41913_)), x, z);
    }

    @Test
    void armorersGetTheGoalOnJoiningOrWithin100TicksOfBecomingOne() {
        assertTrue(hasGoal(world.villager(VillagerProfession.f_35586_, 5, 5)));
        Villager later = world.villager(VillagerProfession.NONE, 6, 5);
        assertFalse(hasGoal(later));
        later.setVillagerData(new VillagerData(VillagerProfession.f_35586_));
        // A villager that becomes an armorer after joining must have the goal within 100 ticks.
        // One that joins as an armorer has it at once.
        world.tick(100);
        assertTrue(hasGoal(later));
    }

    @Test
    void armorerPicksUpANearIronBlockOnlyWhileHoldingNone() {
        Villager armorer = world.villager(VillagerProfession.f_35586_, 5, 5);
        // The near block lies 2 blocks from the armorer and the far one 7, so pickup reach falls
        // somewhere between the two.
        ItemEntity near = ironBlockOnGround(7, 5), far = ironBlockOnGround(12, 5);
        world.tick(20);
        assertEquals(1, ironBlocks(armorer));
        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
        // This block is only 1 block away, yet it stays on the ground because the armorer already
        // holds one.
        ItemEntity second = ironBlockOnGround(6, 5);
        world.tick(20);
        assertTrue(second.m_6084_());
        assertEquals(1, ironBlocks(armorer));
    }

    @Test
    void playerHandsOverOneBlockAndACreativePlayerKeepsIt() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41913_, 5));
        Villager armorer = world.villager(VillagerProfession.f_35586_, 1, 1);
        // The cancelled interaction hands over exactly one of the player's five blocks.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(world.player, InteractionHand.MAIN_HAND, armorer)));
        assertEquals(1, ironBlocks(armorer));
        assertEquals(4, world.player.m_21205_().getCount());
        world.player.setCreative(true);
        Villager second = world.villager(VillagerProfession.f_35586_, 2, 1);
        // A creative player's stack stays at 4 even though this armorer also receives a block.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(world.player, InteractionHand.MAIN_HAND, second));
        assertEquals(1, ironBlocks(second));
        assertEquals(4, world.player.m_21205_().getCount());
    }

    @Test
    void armorerWalksToAnUnarmoredGolemAndSpendsABlockOnIronArmor() {
        Villager armorer = world.villager(VillagerProfession.f_35586_, 0, 10);
        armorer.m_35311_().m_19173_(new ItemStack(Items.f_41913_, 2));
        IronGolem golem = world.golem(10, 10);
        world.tick(40);
        // In 40 ticks the armorer crosses most of the 10 blocks to the golem and spends one of its
        // two blocks.
        assertTrue(armorer.m_20270_(golem) <= 2.5);
        assertEquals(1, ironBlocks(armorer));
        assertEquals("iron", World.armor(golem));
        assertEquals(15.0, golem.m_21051_(Attributes.f_22284_).getValue());
        assertEquals("iron", ClientGolemArmorCache.getArmorType(golem.m_19879_()));
        // The level records the sound and particle of each armoring, so the test can check them.
        assertTrue(world.level.sounds.contains(SoundEvents.f_11677_));
        assertTrue(world.level.particles.contains(ParticleTypes.f_123748_));
    }

    @Test
    void withoutABlockOrAGolemTheArmorerWaitsTheCheckInterval() {
        Villager noBlock = world.villager(VillagerProfession.f_35586_, 0, 0);
        IronGolem first = world.golem(1, 0);
        world.tick(150);
        noBlock.m_35311_().m_19173_(new ItemStack(Items.f_41913_));
        world.tick(10);
        // The armorer found no block at tick 0, got one at tick 150 and is still idle at 160, but
        // has armored the golem by 260. The interval therefore runs out between those points.
        assertEquals("none", World.armor(first));
        world.tick(100);
        assertEquals("iron", World.armor(first));

        Villager noGolem = world.villager(VillagerProfession.f_35586_, 100, 0);
        noGolem.m_35311_().m_19173_(new ItemStack(Items.f_41913_));
        world.tick(1);
        IronGolem second = world.golem(101, 0);
        world.tick(150);
        // This armorer saw no golem at tick 1. The golem is still bare at 151 and armored by 251.
        assertEquals("none", World.armor(second));
        world.tick(100);
        assertEquals("iron", World.armor(second));
    }
}
