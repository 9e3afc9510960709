// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes, hands and a random source.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private final RandomSource random = new RandomSource();
    private float health;

    protected LivingEntity(EntityType<?> type, Level level, double maxHealth) {
        super(type, level);
        attributes.put(Attributes.MAX_HEALTH, new AttributeInstance(maxHealth));
        attributes.put(Attributes.f_22284_, new AttributeInstance(0));
        attributes.put(Attributes.f_22285_, new AttributeInstance(0));
        health = (float) maxHealth;
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public RandomSource m_217043_() { return random; }

    /**
     * Forge's LivingHealEvent is not posted, so the amount cannot be changed or the heal
     * cancelled.
     */
    public void m_5634_(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public void tick() {
        super.tick();
        // The event is posted after the base tick and its cancellation is ignored; Forge posts it
        // first and skips the tick when it is cancelled.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
