/*
 * Turns a golem's armor type string into armor and toughness attribute bonuses and a healing
 * multiplier, with all values read from Config. updateGolemStats first removes both of its
 * modifiers, found by fixed UUIDs, and then adds new ones for the given type. Because of this,
 * repeated calls replace the bonus instead of stacking it.
 */
package obrivia.irongolemsregen.armors;

import obrivia.irongolemsregen.Config;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;

public class GolemArmorHelper {
    /**
     * The fixed IDs let each call find and remove the modifiers that an earlier call added.
     */
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("d4f7e8c2-1234-5678-9abc-def012345678");
    private static final UUID TOUGHNESS_MODIFIER_UUID = UUID.fromString("a1b2c3d4-5678-90ab-cdef-123456789abc");
    
    public static void updateGolemStats(IronGolem golem, String armorType) {
        AttributeInstance armorAttr = golem.m_21051_(Attributes.f_22284_);
        AttributeInstance toughnessAttr = golem.m_21051_(Attributes.f_22285_);
        
        // Removal comes first so that switching from "iron" to "diamond" leaves only the diamond
        // bonus. A type with no case, such as "none", leaves no modifier at all.
        if (armorAttr != null) {
            AttributeModifier oldMod = armorAttr.m_22111_(ARMOR_MODIFIER_UUID);
            if (oldMod != null) {
                armorAttr.m_22120_(ARMOR_MODIFIER_UUID);
            }
        }
        
        if (toughnessAttr != null) {
            AttributeModifier oldMod = toughnessAttr.m_22111_(TOUGHNESS_MODIFIER_UUID);
            if (oldMod != null) {
                toughnessAttr.m_22120_(TOUGHNESS_MODIFIER_UUID);
            }
        }
        
        double armorBonus = 0;
        double toughnessBonus = 0;
        
        // Types with no matching case keep both bonuses at 0.
        switch (armorType) {
            case "iron":
                armorBonus = Config.IRON_ARMOR.get();
                toughnessBonus = Config.IRON_TOUGHNESS.get();
                break;
            case "gold":
                armorBonus = Config.GOLD_ARMOR.get();
                toughnessBonus = Config.GOLD_TOUGHNESS.get();
                break;
            case "diamond":
                armorBonus = Config.DIAMOND_ARMOR.get();
                toughnessBonus = Config.DIAMOND_TOUGHNESS.get();
                break;
            case "netherite":
                armorBonus = Config.NETHERITE_ARMOR.get();
                toughnessBonus = Config.NETHERITE_TOUGHNESS.get();
                break;
            case "emerald":
                armorBonus = Config.EMERALD_ARMOR.get();
                toughnessBonus = Config.EMERALD_TOUGHNESS.get();
                break;
        }
        
        // Only positive values are added. A config value of 0 adds nothing, so the attribute stays
        // at its base. ADDITION adds the flat amount; for example, a value of 4 adds 4 armor.
        if (armorBonus > 0 && armorAttr != null) {
            armorAttr.m_22125_(new AttributeModifier(ARMOR_MODIFIER_UUID, "Golem armor bonus", 
                    armorBonus, AttributeModifier.Operation.ADDITION));
        }
        
        if (toughnessBonus > 0 && toughnessAttr != null) {
            toughnessAttr.m_22125_(new AttributeModifier(TOUGHNESS_MODIFIER_UUID, "Golem toughness bonus", 
                    toughnessBonus, AttributeModifier.Operation.ADDITION));
        }
    }
    
    /**
     * Uses the same type names as updateGolemStats, and returns 1.0 for any other type, such as
     * "none".
     */
    public static double getHealMultiplier(String armorType) {
        switch (armorType) {
            case "iron": return Config.IRON_HEAL_MULT.get();
            case "gold": return Config.GOLD_HEAL_MULT.get();
            case "diamond": return Config.DIAMOND_HEAL_MULT.get();
            case "netherite": return Config.NETHERITE_HEAL_MULT.get();
            case "emerald": return Config.EMERALD_HEAL_MULT.get();
            default: return 1.0;
        }
    }
}
