package pl.solsanex.infinitehud;

public final class ArmorMath {
    private ArmorMath() {}
    // Vanilla formula for armor up to 20; armor above 20 scales the remaining damage down further.
    public static double remainingFraction(double damage, double armor, double toughness) {
        // Example: armor 20, damage 10, toughness 0 gives 20 - 10/2 = 15, inside the 4..20 clamp.
        double vanillaArmor = Math.clamp(Math.min(armor, 20) - damage / (2 + toughness / 4), Math.min(armor, 20) * 0.2, 20);
        // Example: armor 45 gives 25 / (25 + 25) = 0.5, so half of the vanilla fraction remains.
        return (1 - vanillaArmor / 25) * (25 / (25 + Math.max(0, armor - 20)));
    }
}
