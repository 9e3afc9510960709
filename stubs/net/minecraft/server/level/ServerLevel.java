// Stand-in for Minecraft 1.20.1's ServerLevel: village points, and a copy of each entity in the connected client's level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<BlockPos> villagePoints = new ArrayList<>();

    public ServerLevel() { super(false); }

    public void addVillagePoint(BlockPos pos) { villagePoints.add(pos); }

    // Within 6 sections (16 blocks each) of a village point on every axis.
    public boolean m_8802_(BlockPos pos) {
        for (BlockPos p : villagePoints) {
            if (Math.abs((p.m_123341_() >> 4) - (pos.m_123341_() >> 4)) <= 6 && Math.abs((p.m_123342_() >> 4) - (pos.m_123342_() >> 4)) <= 6
                    && Math.abs((p.m_123343_() >> 4) - (pos.m_123343_() >> 4)) <= 6) return true;
        }
        return false;
    }

    /**
     * This returns the requested count; vanilla returns how many players were sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.server == this && !(entity instanceof Player)) {
            Entity copy = entity.getType().m_20615_(mc.f_91073_);
            copy.setId(entity.m_19879_());
            copy.setUUID(entity.m_20148_());
            // The pitch is dropped, so the copy always gets 0.
            copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
            mc.f_91073_.m_7967_(copy);
        }
        return super.m_7967_(entity);
    }

    @Override
    public void remove(Entity entity) {
        super.remove(entity);
        Minecraft mc = Minecraft.m_91087_();
        Entity copy = mc.server == this ? mc.f_91073_.m_6815_(entity.m_19879_()) : null;
        if (copy != null) copy.m_146870_();
    }
}
