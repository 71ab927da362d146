/*
 * Smooths resource bar values between frames. Each step call eases health, gold, mana and xp
 * toward a Target and flashes a glow on any value that changed since the previous Target. The glow
 * then fades, and the current state comes back as a Frame.
 */
package pl.solsanex.infinitehud.client;

/** Framerate-independent presentation model for resource bars. */
public final class BarAnimation {
	private boolean initialized;
	private Target previous;

	private double health;
	private double gold;
	private double mana;
	private double xp;
	private double healthGlow;
	private double manaGlow;
	private double xpGlow;
	private double time;

	public Frame step(Target target, double seconds, boolean enabled, double response) {
		double dt = Math.clamp(seconds, 0.0, 0.25);
		// The first call, or any call with animation disabled, snaps to the target with no glow;
		// this also sets previous, which the else branch reads.
		if (!initialized || !enabled) {
			health = target.health();
			gold = target.gold();
			mana = target.mana();
			xp = target.xp();
			healthGlow = manaGlow = xpGlow = 0.0;
			initialized = true;
		} else {
			if (target.health() != previous.health() || target.gold() != previous.gold()) {
				healthGlow = 1.0;
			}
			if (target.mana() != previous.mana()) {
				manaGlow = 1.0;
			}
			if (target.xp() != previous.xp() || target.level() != previous.level()) {
				xpGlow = 1.0;
			}

			// blend = 1 − e^(−dt/response), with response floored at 0.01; for example dt 0.05 and
			// response 0.1 give about 0.39.
			double blend = -Math.expm1(-dt / Math.max(0.01, response));
			health = approach(health, target.health(), blend);
			gold = approach(gold, target.gold(), blend);
			mana = approach(mana, target.mana(), blend);
			// A level change restarts xp from zero, so the bar refills instead of sliding back.
			if (target.level() != previous.level()) {
				xp = 0.0;
			}
			xp = approach(xp, target.xp(), blend);

			// Glow drops to about 37% after 0.24 seconds.
			double fade = Math.exp(-dt / 0.24);
			healthGlow *= fade;
			manaGlow *= fade;
			xpGlow *= fade;
		}
		if (enabled) {
			time += dt;
		}
		previous = target;
		return new Frame(health, gold, mana, xp, healthGlow, manaGlow, xpGlow, time);
	}

	private static double approach(double from, double to, double blend) {
		double value = from + (to - from) * blend;
		return Math.abs(to - value) < 1.0e-5 ? to : value;
	}

	public record Target(double health, double gold, double mana, double xp, int level) {}

	public record Frame(
			double health,
			double gold,
			double mana,
			double xp,
			double healthGlow,
			double manaGlow,
			double xpGlow,
			double time) {
		/**
		 * For example, health 0.8 and gold 0.25 give 0.6.
		 */
		public double red() {
			return health * (1.0 - gold);
		}
	}
}
