// Stand-in for Minecraft 1.20.1's CompoundTag: a typed map where a missing key reads as 0, "" or false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    private <T> T read(String key, T missing) {
        Object value = tags.get(key);
        // A number stored at another width reads as the default; vanilla converts numeric tags.
        return missing.getClass().isInstance(value) ? (T) missing.getClass().cast(value) : missing;
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public String m_128461_(String key) { return read(key, ""); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public int m_128451_(String key) { return read(key, 0); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public long m_128454_(String key) { return read(key, 0L); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public boolean m_128471_(String key) { return read(key, false); }
    public void m_128362_(String key, UUID value) { tags.put(key, value); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public void put(String key, CompoundTag value) { tags.put(key, value); }
    public CompoundTag getCompound(String key) { return read(key, new CompoundTag()); }
    /**
     * This overwrites nested compounds; vanilla merges them recursively.
     */
    public void merge(CompoundTag other) { tags.putAll(other.tags); }
}
