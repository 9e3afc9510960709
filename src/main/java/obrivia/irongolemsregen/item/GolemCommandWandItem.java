/*
 * An item whose m_7203_ override only does work when level.f_46443_ is false and the m_41519_
 * check on the player's m_36335_ is false. It first calls m_146870_ on each golem that
 * GolemSummonManager holds for the player's UUID, where that golem is non-null and m_6084_ is
 * true. It then tries to create two iron golems beside the player and registers each one with
 * GolemSummonManager. Each golem's persistent data stores the owner UUID, a despawn time,
 * EscortMode set to false and an EscortIndex. One Config.GOLEM_WAND_COOLDOWN value sets both the
 * despawn offset and the value passed to m_41524_.
 */
package obrivia.irongolemsregen.item;

import obrivia.irongolemsregen.Config;
import obrivia.irongolemsregen.events.GolemSummonManager;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GolemCommandWandItem extends Item {
    public GolemCommandWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Returning here skips both the removal and the summon, so a use while this check
            // holds changes nothing.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            UUID ownerUUID = player.m_20148_();
            // The set is only read here, and this loop never removes entries from it; the new
            // golems are added to the same owner's set below.
            Set<IronGolem> existing = GolemSummonManager.get(ownerUUID);
            for (IronGolem old : existing) {
                if (old != null && old.m_6084_()) {
                    old.m_146870_(); // Remove old golem
                }
            }

            // The despawn time is stored as an absolute value: with m_46467_ at 1000 and a config
            // value of 600, both golems store 1600.
            long despawnTime = level.m_46467_() + Config.GOLEM_WAND_COOLDOWN.get();

            // There are two passes, so one use makes at most two golems; a null from m_20615_ just
            // skips that pass.
            for (int i = 0; i < 2; i++) {
                IronGolem golem = EntityType.f_20460_.m_20615_(level);
                if (golem != null) {
                    // Each pass draws its own random x and z offsets and keeps a vertical offset
                    // of zero, so nothing stops the two golems from choosing the same position.
                    BlockPos spawnPos = player.m_20183_().m_7918_(
                            player.m_217043_().m_188503_(3) - 1,
                            0,
                            player.m_217043_().m_188503_(3) - 1);
                    // Adding 0.5 on x and z puts the golem at the middle of the chosen block
                    // rather than at its corner.
                    golem.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0.0F,
                            0.0F);
                    golem.m_28887_(true); // Mark as player-built
                    golem.getPersistentData().m_128362_("WandOwner", ownerUUID);
                    golem.getPersistentData().m_128356_("WandDespawnTime", despawnTime);

                    // Escort mode and index
                    golem.getPersistentData().m_128379_("EscortMode", false);
                    // EscortIndex is the loop index, 0 for the first golem and 1 for the second,
                    // which tells the pair apart.
                    golem.getPersistentData().m_128405_("EscortIndex", i);

                    level.m_7967_(golem);
                    GolemSummonManager.add(ownerUUID, golem);
                }
            }

            // m_41524_ is still called with the config value when neither golem could be created.
            player.m_36335_().m_41524_(this, Config.GOLEM_WAND_COOLDOWN.get());
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
