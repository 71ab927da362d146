/*
 * Smoothed chat scroll in rows. add and clamp keep the target within zero to max, and update eases
 * position toward it with a 0.085 second time constant. anchor shifts both by the same amount.
 */
package pl.solsanex.infinitehud.client;

public final class ChatScroll {
	private static final double RESPONSE = 0.085;
	private double target;
	private double position;

	public double target() { return target; }
	public double position() { return position; }

	public void reset() {
		target = 0;
		position = 0;
	}

	public void clamp(double max) {
		target = Math.clamp(target, 0, max);
		position = Math.clamp(position, 0, max);
	}

	public void add(double rows, double max) {
		target = Math.clamp(target + rows, 0, max);
	}

	public void anchor(double whole) {
		target += whole;
		position += whole;
	}

	public void update(double seconds) {
		double blend = -Math.expm1(-Math.max(0, seconds) / RESPONSE);
		position += (target - position) * blend;
		if (Math.abs(target - position) < 1.0e-4) position = target;
	}
}
