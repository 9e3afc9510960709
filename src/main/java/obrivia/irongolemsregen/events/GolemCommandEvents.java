/*
 * Lets a player command the golems tied to their command wand. Left-clicking a block sends them to
 * defend it, shift-left-click toggles escort mode, and hitting a living entity makes it their
 * target. Orders are kept in each golem's persistent data under EscortMode and DefendX/Y/Z, which
 * the end-of-tick handler reads on every server level tick. That handler moves escorting golems
 * beside their owner, targets enemies near a defended block, and discards golems whose
 * WandDespawnTime has passed. GolemSummonManager holds each owner's golem set, and onGolemJoin
 * refills it from the WandOwner tag.
 */
package obrivia.irongolemsregen.events;

import obrivia.irongolemsregen.Config;
import obrivia.irongolemsregen.item.GolemCommandWandItem;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GolemCommandEvents {

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Level level = event.getLevel();
        if (level.f_46443_) return;

        Player player = event.getEntity();
        // Only acts while the item from m_21205_ is a GolemCommandWandItem. Any other held item
        // leaves the click untouched.
        if (!(player.m_21205_().m_41720_() instanceof GolemCommandWandItem)) return;

        // Shift + ЛКМ - эскорт
        if (player.m_6047_()) {
            toggleEscortMode(player.m_20148_());
            // Only the escort branch cancels the event; the defend branch below leaves it
            // uncancelled.
            event.setCanceled(true);
            return;
        }

        // Обычный ЛКМ - защита позиции
        assignGolemsToPosition(level, player.m_20148_(), event.getPos());
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        if (!(player.m_21205_().m_41720_() instanceof GolemCommandWandItem)) return;
        if (event.getTarget() instanceof LivingEntity target) {
            assignGolemsToAttack(player.m_9236_(), player.m_20148_(), target);
            // Cancelling stops the wand hit itself from going ahead. A non-living target falls
            // through uncancelled, with no order given.
            event.setCanceled(true);
        }
    }

    /**
     * Flips each live golem on its own, so a group with mixed states stays mixed, just inverted.
     * It also removes the stored defend position and clears the target through m_6710_(null), the
     * call assignGolemsToAttack uses to set one. Unlike the other two orders, it does not filter
     * golems by level.
     */
    private static void toggleEscortMode(UUID owner) {
        Set<IronGolem> golems = GolemSummonManager.get(owner);
        for (IronGolem golem : golems) {
            if (golem == null || !golem.m_6084_()) continue;

            // An absent tag reads as false, so the first toggle on a fresh golem turns escort on.
            boolean escort = golem.getPersistentData().m_128471_("EscortMode");
            golem.getPersistentData().m_128379_("EscortMode", !escort);
            golem.getPersistentData().m_128473_("DefendX");
            golem.getPersistentData().m_128473_("DefendY");
            golem.getPersistentData().m_128473_("DefendZ");

            golem.m_6710_(null);
        }
    }

    /**
     * Ends escort, drops the current target, starts pathing to the block at speed 1.0, and stores
     * the block. The stored block keeps the tick handler targeting enemies around it. Golems in
     * another level are skipped.
     */
    private static void assignGolemsToPosition(Level level, UUID owner, BlockPos pos) {
        Set<IronGolem> golems = GolemSummonManager.get(owner);
        for (IronGolem golem : golems) {
            if (golem == null || !golem.m_6084_() || golem.m_9236_() != level) continue;

            golem.getPersistentData().m_128379_("EscortMode", false);
            golem.m_6710_(null);
            golem.m_21573_().m_26519_(
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_(),
                    1.0
            );

            // The tick handler tests only for DefendX, and toggleEscortMode removes all three keys
            // together, so they are always written as a set.
            golem.getPersistentData().m_128405_("DefendX", pos.m_123341_());
            golem.getPersistentData().m_128405_("DefendY", pos.m_123342_());
            golem.getPersistentData().m_128405_("DefendZ", pos.m_123343_());
        }
    }

    private static void assignGolemsToAttack(Level level, UUID owner, LivingEntity target) {
        Set<IronGolem> golems = GolemSummonManager.get(owner);
        for (IronGolem golem : golems) {
            // Any LivingEntity is accepted as the target; no Enemy filter is applied, unlike the
            // defend scan.
            if (golem != null && golem.m_6084_() && golem.m_9236_() == level) {
                golem.m_6710_(target);
            }
        }
    }

    /**
     * A wand golem loaded again with its chunk or save is a new entity, so it rejoins its owner's
     * golems here.
     */
    @SubscribeEvent
    public static void onGolemJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        // Only golems carrying a WandOwner UUID are registered. Golems loaded without that tag
        // never receive wand orders or despawn checks.
        if (event.getEntity() instanceof IronGolem golem && golem.getPersistentData().m_128441_("WandOwner")) {
            GolemSummonManager.add(golem.getPersistentData().m_128342_("WandOwner"), golem);
        }
    }

    /**
     * GolemSummonManager is not split by level, so each ticking level walks every golem and
     * handles only those in it.
     */
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Runs once per level per tick, in the END phase only. Client levels return here.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.f_46443_) return;

        Level level = event.level;

        for (Set<IronGolem> ownerSet : GolemSummonManager.all()) {
            Iterator<IronGolem> iterator = ownerSet.iterator();
            while (iterator.hasNext()) {
                IronGolem golem = iterator.next();
                // Null or dead entries are pruned through the iterator, which is the only way this
                // loop can remove from the set while walking it.
                if (golem == null || !golem.m_6084_()) {
                    iterator.remove();
                    continue;
                }
                if (golem.m_9236_() != level) continue;

                // Проверяем таймер despawn
                long despawnTime = golem.getPersistentData().m_128454_("WandDespawnTime");
                // A missing WandDespawnTime reads as 0, so such a golem is removed on its first
                // pass here. A golem stamped with time 1200 is removed once the level's time
                // reaches 1200.
                if (level.m_46467_() >= despawnTime) {
                    golem.m_146870_();
                    iterator.remove();
                    continue;
                }

                // Режим эскорта
                if (golem.getPersistentData().m_128471_("EscortMode")) {
                    UUID ownerUUID = golem.getPersistentData().m_128342_("WandOwner");
                    // The owner is looked up in this level only. If no player with that UUID is
                    // found there, the golem gets no move order this tick.
                    Player owner = level.m_46003_(ownerUUID);

                    if (owner != null) {
                        // EscortIndex 0 takes one side, any other value the opposite side. Yaw 0
                        // gives offsets (-2, 0) and (2, 0); yaw 90 gives (0, -2) and (0, 2).
                        int index = golem.getPersistentData().m_128451_("EscortIndex");
                        double sideOffset = 2.0;
                        double yawRad = Math.toRadians(owner.m_146908_());

                        double offsetX, offsetZ;

                        if (index == 0) {
                            offsetX = -Math.cos(yawRad) * sideOffset;
                            offsetZ = -Math.sin(yawRad) * sideOffset;
                        } else {
                            offsetX = Math.cos(yawRad) * sideOffset;
                            offsetZ = Math.sin(yawRad) * sideOffset;
                        }

                        double targetX = owner.m_20185_() + offsetX;
                        double targetZ = owner.m_20189_() + offsetZ;

                        // The target height is the owner's own Y, and speed 1.2 is faster than the
                        // 1.0 used for defend orders. The move is issued again every tick, so the
                        // side point follows the owner's turning.
                        golem.m_21573_().m_26519_(targetX, owner.m_20186_(), targetZ, 1.2);
                    }
                    continue;
                }

                // Защита области
                if (golem.getPersistentData().m_128441_("DefendX")) {
                    BlockPos defendPos = new BlockPos(
                            golem.getPersistentData().m_128451_("DefendX"),
                            golem.getPersistentData().m_128451_("DefendY"),
                            golem.getPersistentData().m_128451_("DefendZ")
                    );
                    // The box is the defended block's unit cube grown by the configured radius on
                    // each side. With radius 8 at (0, 64, 0), x spans -8 to 9.
                    List<LivingEntity> enemies = level.m_6443_(
                            LivingEntity.class,
                            new AABB(defendPos).m_82400_(Config.GOLEM_WAND_DEFENSE_RADIUS.get()),
                            e -> e instanceof Enemy
                    );

                    if (!enemies.isEmpty()) {
                        // Picks the first match in list order, not the nearest enemy. The target
                        // is set again every tick while enemies remain in the box.
                        golem.m_6710_(enemies.get(0));
                    }
                }
            }
        }
    }
}
