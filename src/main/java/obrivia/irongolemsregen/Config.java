/*
 * Declares every tunable setting of the mod as a static value holder and builds them, in one
 * static block, into the single spec that main registers as the common config. Settings fall into
 * four sections: regeneration, armor, armorer and golem_wand. Each section is opened with push and
 * closed with pop, so a key lands in whichever section is open when it is defined. The
 * regeneration handler reads its values through get() while it ticks golems.
 */
package obrivia.irongolemsregen;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    /**
     * Assigned only at the end of the static block, after every define call; a holder's get()
     * returns a loaded value only once Forge has loaded this spec.
     */
    public static final ForgeConfigSpec SPEC;

    // Regeneration
    public static final ForgeConfigSpec.IntValue BASE_INTERVAL;
    /**
     * Used instead of BASE_INTERVAL once enough villagers are near a golem; its cap of 1200 ticks
     * is far below the base cap of 12000.
     */
    public static final ForgeConfigSpec.IntValue FAST_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue HEAL_AMOUNT;
    public static final ForgeConfigSpec.IntValue VILLAGER_RADIUS;
    public static final ForgeConfigSpec.IntValue MIN_VILLAGERS_FOR_FAST_REGEN;

    // Armor stats
    public static final ForgeConfigSpec.DoubleValue IRON_ARMOR;
    public static final ForgeConfigSpec.DoubleValue IRON_TOUGHNESS;
    /**
     * Each heal multiplier is a factor between 0.1 and 5.0; applied to the default HEAL_AMOUNT of
     * 4.0, the gold default of 1.5 would give 6.0 health.
     */
    public static final ForgeConfigSpec.DoubleValue IRON_HEAL_MULT;

    public static final ForgeConfigSpec.DoubleValue GOLD_ARMOR;
    public static final ForgeConfigSpec.DoubleValue GOLD_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue GOLD_HEAL_MULT;

    public static final ForgeConfigSpec.DoubleValue DIAMOND_ARMOR;
    public static final ForgeConfigSpec.DoubleValue DIAMOND_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue DIAMOND_HEAL_MULT;

    public static final ForgeConfigSpec.DoubleValue NETHERITE_ARMOR;
    public static final ForgeConfigSpec.DoubleValue NETHERITE_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue NETHERITE_HEAL_MULT;

    public static final ForgeConfigSpec.DoubleValue EMERALD_ARMOR;
    public static final ForgeConfigSpec.DoubleValue EMERALD_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue EMERALD_HEAL_MULT;

    // Armorer Villager settings
    public static final ForgeConfigSpec.BooleanValue ARMORER_EQUIPS_GOLEMS;
    public static final ForgeConfigSpec.DoubleValue ARMORER_SEARCH_RADIUS;
    public static final ForgeConfigSpec.IntValue ARMORER_CHECK_INTERVAL;

    public static final ForgeConfigSpec.IntValue GOLEM_WAND_COOLDOWN,
            GOLEM_WAND_DEFENSE_RADIUS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Iron Golem Regeneration Settings")
                .push("regeneration");

        // When a loaded value falls outside min and max, Forge resets it to the default; 600 ticks
        // is 30 seconds, inside a range of 1 to 600 seconds.
        BASE_INTERVAL = builder
                .comment("Base regen interval in ticks (20 ticks = 1 second)")
                .defineInRange("baseInterval", 600, 20, 12000);

        FAST_INTERVAL = builder
                .comment("Fast regen interval when villagers are nearby")
                .defineInRange("fastInterval", 200, 20, 1200);

        // 2.0 health is one heart, so the default of 4.0 restores two hearts before any armor
        // multiplier.
        HEAL_AMOUNT = builder
                .comment("Health restored per regen (2.0 = 1 heart)")
                .defineInRange("healAmount", 4.0, 0.5, 100.0);

        VILLAGER_RADIUS = builder
                .comment("Radius to scan for villagers")
                .defineInRange("villagerRadius", 16, 1, 64);

        // Stored under the key villagersForFastRegen, not the field name; the handler compares
        // with >=, so exactly 3 villagers already selects FAST_INTERVAL.
        MIN_VILLAGERS_FOR_FAST_REGEN = builder
                .comment("Villagers required to trigger fast regen")
                .defineInRange("villagersForFastRegen", 3, 1, 20);

        builder.pop();

        // Armor section
        builder.comment("Iron Golem Armor System Settings")
                .push("armor");

        // Every material shares the range 0 to 30 for armor and 0 to 20 for toughness, and only
        // the defaults differ; netherite is highest at 24 armor and 3 toughness.
        IRON_ARMOR = builder.defineInRange("ironArmor", 15.0, 0.0, 30.0);
        IRON_TOUGHNESS = builder.defineInRange("ironToughness", 0.0, 0.0, 20.0);
        IRON_HEAL_MULT = builder.defineInRange("ironHealMultiplier", 1.0, 0.1, 5.0);

        GOLD_ARMOR = builder.defineInRange("goldArmor", 12.0, 0.0, 30.0);
        GOLD_TOUGHNESS = builder.defineInRange("goldToughness", 0.0, 0.0, 20.0);
        GOLD_HEAL_MULT = builder.defineInRange("goldHealMultiplier", 1.5, 0.1, 5.0);

        DIAMOND_ARMOR = builder.defineInRange("diamondArmor", 20.0, 0.0, 30.0);
        DIAMOND_TOUGHNESS = builder.defineInRange("diamondToughness", 2.0, 0.0, 20.0);
        DIAMOND_HEAL_MULT = builder.defineInRange("diamondHealMultiplier", 1.25, 0.1, 5.0);

        NETHERITE_ARMOR = builder.defineInRange("netheriteArmor", 24.0, 0.0, 30.0);
        NETHERITE_TOUGHNESS = builder.defineInRange("netheriteToughness", 3.0, 0.0, 20.0);
        NETHERITE_HEAL_MULT = builder.defineInRange("netheriteHealMultiplier", 1.5, 0.1, 5.0);

        EMERALD_ARMOR = builder.defineInRange("emeraldArmor", 18.0, 0.0, 30.0);
        EMERALD_TOUGHNESS = builder.defineInRange("emeraldToughness", 1.0, 0.0, 20.0);
        EMERALD_HEAL_MULT = builder.defineInRange("emeraldHealMultiplier", 2.0, 0.1, 5.0);

        builder.pop();

        // Armorer villager section
        builder.comment("Armorer Villager Settings")
                .push("armorer");

        ARMORER_EQUIPS_GOLEMS = builder
                .comment("Allow armorer villagers to equip nearby golems")
                .define("armorerEquipsGolems", true);

        ARMORER_SEARCH_RADIUS = builder
                .comment("How far armorers search for golems")
                .defineInRange("armorerSearchRadius", 16.0, 1.0, 64.0);

        // 200 ticks is 10 seconds between checks, and the allowed range is 1 second to 5 minutes.
        ARMORER_CHECK_INTERVAL = builder
                .comment("How often armorers check (ticks)")
                .defineInRange("armorerCheckInterval", 200, 20, 6000);

        builder.pop();

        builder.comment("Golem Command Wand Settings")
                .push("golem_wand");

        // The default of 2400 ticks is two minutes; the range runs from 1 second up to 36000
        // ticks, which is 30 minutes.
        GOLEM_WAND_COOLDOWN = builder
                .comment("Cooldown in ticks (20 ticks = 1 second)")
                .defineInRange("cooldownTicks", 2400, 20, 36000);

        GOLEM_WAND_DEFENSE_RADIUS = builder
                .comment("Defense radius (in blocks)")
                .defineInRange("defenseRadius", 5, 1, 50);

        builder.pop();

        // This line must stay last, because build() captures only the keys defined before it.
        SPEC = builder.build();
    }
}
