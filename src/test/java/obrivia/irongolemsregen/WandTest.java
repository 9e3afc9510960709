/*
 * Tests the golem command wand. A use summons two golems tied to the player, then fails until the
 * cooldown ends, and the next use replaces the pair. A left click sends them to guard a block
 * against enemies only, while a sneaking left click toggles escort at the owner's sides and a wand
 * hit picks their target. The golems ignore targets and orders from another level, despawn on
 * time, and stay owned after a save and load.
 */
package obrivia.irongolemsregen;

import static org.junit.jupiter.api.Assertions.*;

import obrivia.irongolemsregen.events.GolemSummonManager;
import obrivia.irongolemsregen.events.ModItems;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WandTest {
    /**
     * A villager body that implements Enemy, so it counts as an enemy where the plain villagers in
     * these tests do not.
     */
    static class Raider extends Villager implements Enemy {
        Raider(Level level) { super(EntityType.VILLAGER, level); }
    }

    final World world = new World();
    final Item wand = ModItems.GOLEM_COMMAND_WAND.get();

    @BeforeEach
    void holdWand() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wand));
    }

    InteractionResult use() { return wand.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND).getResult(); }

    List<IronGolem> golems() {
        // The owner's live golems sorted by the EscortIndex tag, so the escort test can tell the
        // left golem from the right one.
        return GolemSummonManager.get(world.player.m_20148_()).stream().filter(IronGolem::m_6084_)
                .sorted(Comparator.comparingInt(g -> g.getPersistentData().m_128451_("EscortIndex"))).toList();
    }

    boolean leftClick(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(world.player, pos));
    }

    @Test
    void useSummonsAnOwnedPairBesideThePlayerAndReplacesItAfterTheCooldown() {
        // CONSUME on the first use, then FAIL while the cooldown runs, with the same two golems
        // still listed.
        assertEquals(InteractionResult.CONSUME, use());
        List<IronGolem> first = golems();
        assertEquals(2, first.size());
        for (IronGolem golem : first) {
            assertTrue(golem.isPlayerCreated());
            assertEquals(world.player.m_20148_(), golem.getPersistentData().m_128342_("WandOwner"));
            // Each golem appears within 2.2 blocks of the player, is flagged player-created and
            // carries the owner's UUID.
            assertTrue(golem.m_20270_(world.player) < 2.2);
        }
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(first, golems());
        world.tick(2400);
        // After 2400 ticks the cooldown has ended but the first golem is still alive. Using the
        // wand again is what removes the old pair.
        assertTrue(first.get(0).m_6084_());
        assertEquals(InteractionResult.CONSUME, use());
        assertFalse(first.get(0).m_6084_() || first.get(1).m_6084_());
        assertEquals(2, golems().size());
    }

    @Test
    void leftClickSendsTheGolemsToGuardTheBlockAgainstEnemiesOnly() {
        use();
        world.villager(VillagerProfession.NONE, 21, 20);
        // A plain left click is not cancelled. Within 40 ticks the golems stand on the clicked
        // block and leave the nearby plain villager alone.
        assertFalse(leftClick(new BlockPos(20, 64, 20)));
        world.tick(40);
        for (IronGolem golem : golems()) {
            assertEquals(new BlockPos(20, 64, 20), golem.m_20183_());
            assertNull(golem.getTarget());
        }
        Raider raider = world.add(new Raider(world.level), 22, 20);
        world.tick(1);
        // One tick after the Raider appears, every golem has taken it as its target.
        for (IronGolem golem : golems()) assertSame(raider, golem.getTarget());
    }

    @Test
    void sneakLeftClickTogglesEscortAtTheOwnersSides() {
        use();
        world.player.setShiftKeyDown(true);
        // A sneaking left click is cancelled and, 20 ticks later, places the golems at x -2 and x
        // 2, level with the owner at 0, 0.
        assertTrue(leftClick(new BlockPos(5, 64, 5)));
        world.tick(20);
        List<IronGolem> golems = golems();
        assertEquals(-2.0, golems.get(0).m_20185_(), 1e-6);
        assertEquals(2.0, golems.get(1).m_20185_(), 1e-6);
        assertEquals(0.0, golems.get(0).m_20189_(), 1e-6);
        // A second sneaking click turns escort mode off for both golems.
        leftClick(new BlockPos(5, 64, 5));
        for (IronGolem golem : golems) assertFalse(golem.getPersistentData().m_128471_("EscortMode"));
    }

    @Test
    void golemsTakeNoTargetOrOrderFromAnotherLevel() {
        use();
        leftClick(new BlockPos(20, 64, 20));
        ServerLevel nether = new ServerLevel();
        Raider raider = new Raider(nether);
        raider.setPos(22, 64, 20);
        nether.m_7967_(raider);
        // A Raider ticking in another level is never picked up as a target.
        nether.tick();
        for (IronGolem golem : golems()) assertNull(golem.getTarget());
        world.level.remove(world.player);
        ServerPlayer owner = new ServerPlayer(nether);
        // Reusing the old player's UUID lets the summon manager link this new player to the same
        // golems.
        owner.setUUID(world.player.m_20148_());
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wand));
        owner.setPos(50, 64, 50);
        nether.m_7967_(owner);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(owner, raider));
        for (IronGolem golem : golems()) assertNull(golem.getTarget());
        owner.setShiftKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(owner, new BlockPos(50, 64, 50)));
        for (int i = 0; i < 20; i++) {
            nether.tick();
            world.tick(1);
        }
        // The golems stay near their guard post at 20, 20 rather than escorting an owner who is in
        // another level.
        for (IronGolem golem : golems()) assertTrue(golem.m_20185_() <= 20.5);
    }

    @Test
    void hittingAnEntityWithTheWandSetsItAsTheGolemsTargetInstead() {
        use();
        LivingEntity target = world.villager(VillagerProfession.NONE, 3, 3);
        // The attack event is cancelled, and the hit villager becomes the golems' target even
        // though it is not an enemy.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(world.player, target)));
        for (IronGolem golem : golems()) assertSame(target, golem.getTarget());
    }

    @Test
    void wandGolemsLeaveWhenTheirDespawnTimeComes() {
        use();
        List<IronGolem> summoned = golems();
        // One tick past the 2400-tick despawn time, the golems are gone from both the manager's
        // list and the level.
        world.tick(2401);
        assertTrue(golems().isEmpty());
        assertNull(world.level.m_6815_(summoned.get(0).m_19879_()));
    }

    @Test
    void aWandGolemLoadedAgainStaysTheOwnersAndStillLeaves() {
        use();
        IronGolem unloaded = golems().get(0);
        unloaded.m_146870_();
        world.tick(1);
        IronGolem reloaded = EntityType.f_20460_.m_20615_(world.level);
        reloaded.load(unloaded.save());
        // The copy loaded from the discarded golem's save data joins the level again. The manager
        // lists it, and it still leaves within the original lifetime.
        world.add(reloaded, 1, 1);
        assertTrue(golems().contains(reloaded));
        world.tick(2400);
        assertFalse(reloaded.m_6084_());
    }
}
