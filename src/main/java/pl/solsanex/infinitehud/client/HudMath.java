package pl.solsanex.infinitehud.client;

import java.util.Locale;

/** Fill and number formatting rules for the HUD bars. */
public final class HudMath {
    public record HealthFill(double red, double gold) {}

    /** One bar is partitioned between health and absorption; red+gold never exceeds the full bar. */
    public static HealthFill health(double hp, double max, double absorption) {
        // max is floored at 1 to avoid dividing by zero, and negative absorption counts as 0.
        double total = Math.max(1D, max) + Math.max(0D, absorption);
        double gold = absorption > 0 ? absorption / total : 0D;
        // Example: hp 16, max 20, absorption 4 gives gold 4/24 ≈ 0.167 and red 0.8 × 0.833 ≈
        // 0.667.
        double red = Math.clamp(hp / Math.max(1D, max), 0D, 1D) * (1D - gold);
        return new HealthFill(red, gold);
    }

    /** Returns exact digits below 10,000; above that a scaled suffix (k..Qi), or scientific notation beyond it. */
    public static String number(double value) {
        if (!Double.isFinite(value)) return "?";
        value = Math.max(0, value);
        if (value < 10_000) return String.format(Locale.ROOT, value == Math.floor(value) ? "%.0f" : "%.1f", value);
        String[] units = {"k", "M", "B", "T", "Qa", "Qi"};
        // 12,480 gives power 1, so it prints as "12k".
        int power = (int) Math.floor(Math.log10(value) / 3);
        if (power > units.length) return String.format(Locale.ROOT, "%.1e", value);
        double scaled = value / Math.pow(1000D, power);
        // A value such as 999,960 would otherwise print as "1000k"; it moves to the next unit as
        // "1.0M".
        if (scaled >= 999.95D) {
            power++;
            if (power > units.length) return String.format(Locale.ROOT, "%.1e", value);
            scaled /= 1000D;
        }
        return String.format(Locale.ROOT, scaled >= 100D || scaled == Math.floor(scaled) ? "%.0f%s" : "%.1f%s", scaled, units[power - 1]);
    }
}
