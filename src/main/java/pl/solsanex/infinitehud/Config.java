/*
 * Builds two Forge config specs in one static initializer. The server spec holds starting health,
 * starting mana and regeneration; the client spec holds HUD display and animation options. A fresh
 * builder is created after the server spec is built, so client keys never land in the server file.
 */
package pl.solsanex.infinitehud;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    /**
     * The mod constructor registers SERVER under the COMMON type with its own file name, and
     * CLIENT under the client type.
     */
    public static final ForgeConfigSpec SERVER, CLIENT;
    public static final ForgeConfigSpec.DoubleValue START_HP, START_MANA, MANA_REGEN;
    public static final ForgeConfigSpec.BooleanValue ENABLED, SHOW_MANA, ANIMATE_BARS, BAR_SHIMMER, BAR_TEXTURES;
    public static final ForgeConfigSpec.DoubleValue BAR_RESPONSE;
    public static final ForgeConfigSpec.IntValue OFFSET_Y;
    static { var b = new ForgeConfigSpec.Builder();
        // Startup code subtracts 20 from this value to get the modifier. A value of 40 adds a +20
        // max-health modifier, and 20 adds none because zero bonuses are skipped.
        START_HP = b.comment("Initial max health, in HP points (20 = 10 hearts). Applied once to new/previously uninitialized players as an additive modifier; equipment remains additive.").defineInRange("startingMaxHealth", 20.0, 1.0, Float.MAX_VALUE);
        // This is offset by 1000, the attribute's default base. A value of 1500 yields a +500
        // modifier and 0 yields -1000.
        START_MANA = b.comment("Initial maximum mana. Other mods/items can modify infinitehud:max_mana using normal attribute modifiers.").defineInRange("startingMaxMana", 1000.0, 0.0, Float.MAX_VALUE);
        // The rate is divided by 20 on each server player tick, so 10 per second adds 0.5 per
        // tick.
        MANA_REGEN = b.comment("Mana regenerated per second. 0 disables automatic regeneration.").defineInRange("manaRegenPerSecond", 0.0, 0.0, Float.MAX_VALUE);
        SERVER = b.build();
        b = new ForgeConfigSpec.Builder();
        ENABLED = b.define("enabled", true); SHOW_MANA = b.comment("False hides only the mana display; HP then spans the full HUD width. Does not delete stored mana.").define("showMana", true);
        OFFSET_Y = b.comment("Pixels upward from the default HUD position.").defineInRange("offsetY", 0, 0, 200);
        ANIMATE_BARS = b.comment("Smooth resource fills and briefly highlight changes. Numbers always show current values.").define("animateBars", true);
        BAR_SHIMMER = b.comment("Subtle moving highlight inside filled bars; requires animateBars.").define("barShimmer", true);
        BAR_TEXTURES = b.comment("Moving pixel textures inside red health, blue mana and gold absorption. Requires animateBars.").define("animateBarTextures", true);
        BAR_RESPONSE = b.comment("Smoothing time constant in seconds; lower values respond faster.").defineInRange("barResponseSeconds", 0.18, 0.05, 1.0);
        CLIENT = b.build();
    }
}
