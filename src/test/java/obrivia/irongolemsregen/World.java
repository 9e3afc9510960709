/*
 * The static block runs once, on the class's first use, so the mod loads a single time while each
 * instance gets its own server level, player and client connection. The helpers place entities at
 * y 64, look up client copies by entity id, tick the server level, and read or write the armor
 * capability directly.
 */
package obrivia.irongolemsregen;

import obrivia.irongolemsregen.armors.IronGolemArmorCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded as the client, and a daytime village level at y 64 with the client's player at 0, 0. */
final class World {
    static {
        ModLoader.load(main.class, Dist.CLIENT);
    }

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    final Minecraft client = Minecraft.m_91087_();

    World() {
        level.addVillagePoint(new BlockPos(0, 64, 0));
        add(player, 0, 0);
        client.connect(level, player);
    }

    <T extends Entity> T add(T entity, double x, double z) {
        entity.setPos(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    IronGolem golem(double x, double z) { return add(EntityType.f_20460_.m_20615_(level), x, z); }

    Villager villager(VillagerProfession profession, double x, double z) {
        Villager villager = EntityType.VILLAGER.m_20615_(level);
        villager.setVillagerData(new VillagerData(profession));
        return add(villager, x, z);
    }

    <T extends Entity> T onClient(T entity) {
        // The client copy is the client level's entity with the same id. A removed entity comes
        // back as null, as the leaving test expects.
        @SuppressWarnings("unchecked") T copy = (T) client.f_91073_.m_6815_(entity.m_19879_());
        return copy;
    }

    /**
     * Ticks only this server level. Another level has to be ticked on its own, as WandTest does
     * with its second level.
     */
    void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }

    static void arm(IronGolem golem, String type) {
        // Sets only the stored type, with no stat change or sync. A golem without the capability
        // is left unchanged.
        golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR).ifPresent(armor -> armor.setArmorType(type));
    }

    static String armor(IronGolem golem) {
        // Returns "missing" for a golem without the capability, so that case cannot be mistaken
        // for the type "none".
        return golem.getCapability(IronGolemArmorCapability.IRON_GOLEM_ARMOR)
                .map(IronGolemArmorCapability.IIronGolemArmor::getArmorType).orElse("missing");
    }
}
