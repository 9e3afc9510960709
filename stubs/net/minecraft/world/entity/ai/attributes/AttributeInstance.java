// Stand-in for Minecraft 1.20.1's AttributeInstance: a base value plus ADDITION modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public double getValue() {
        double value = base;
        // Other operations are ignored and no range clamp applies; vanilla also multiplies and
        // clamps.
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.ADDITION) value += m.amount;
        return value;
    }
}
