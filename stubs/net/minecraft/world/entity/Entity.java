// Stand-in for Minecraft 1.20.1's Entity, with Forge's capabilities and persistent data.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    public int f_19797_;
    private double x, y, z;
    private float yRot;
    private boolean sneaking, removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public boolean m_6144_() { return sneaking; }
    public boolean m_6047_() { return sneaking; }
    public void setShiftKeyDown(boolean sneaking) { this.sneaking = sneaking; }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean m_6084_() { return !removed; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The pitch argument is not kept; vanilla stores it.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
    }

    public AABB m_20191_() {
        double w = type.width() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // The box is made from the type's size each time it is asked for.
    public void m_6210_() {}

    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.remove(this);
    }

    /**
     * Volume and pitch are ignored and silence is not checked; the sound is only added to the
     * level's list.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }

    public void tick() { f_19797_++; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /**
     * Only the capability and persistent data are written; position, UUID and the rest of
     * vanilla's save data are not.
     */
    public CompoundTag save() {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> s) caps.put(key.toString(), (CompoundTag) s.serializeNBT());
        });
        CompoundTag tag = new CompoundTag();
        tag.put("ForgeCaps", caps);
        tag.put("ForgeData", persistentData);
        return tag;
    }

    /**
     * Old keys survive because the tag is merged in; Forge replaces the persistent data with the
     * loaded tag.
     */
    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        persistentData.merge(tag.getCompound("ForgeData"));
        CompoundTag caps = tag.getCompound("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> s && caps.m_128441_(key.toString()))
                ((ICapabilitySerializable<CompoundTag>) s).deserializeNBT(caps.getCompound(key.toString()));
        });
    }
}
