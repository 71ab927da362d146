/*
 * Reads a player's mana and its maximum, the MAX_MANA attribute value, and routes every change
 * through set. set checks the server side, clamps to the range zero to max and stores through the
 * ManaAccess cast. consume and add both start from the clamped current value, so a stored value
 * above max counts as max.
 */
package pl.solsanex.infinitehud.api;

import net.minecraft.world.entity.player.Player;

import pl.solsanex.infinitehud.InfiniteHud;

/**
 * Public Mana access.
 *
 * <p>Methods that mutate state require the server side. Non-finite values and negative costs are
 * rejected with an exception; finite values are clamped to the player's maximum.
 */
public final class ManaApi {
	private ManaApi() {
	}

	public static double max(Player player) {
		return player.getAttributeValue(InfiniteHud.MAX_MANA.getHolder().orElseThrow());
	}

	public static double current(Player player) {
		return Math.clamp(((ManaAccess) player).infinitehud$getMana(), 0.0, max(player));
	}

	public static void set(Player player, double value) {
		requireServer(player);
		if (!Double.isFinite(value)) {
			throw new IllegalArgumentException("Mana must be finite");
		}
		((ManaAccess) player).infinitehud$setMana(Math.clamp(value, 0.0, max(player)));
	}

	public static boolean consume(Player player, double amount) {
		requireServer(player);
		if (!Double.isFinite(amount) || amount < 0) {
			throw new IllegalArgumentException("Invalid mana cost");
		}

		// Example: with 10 available, a cost of 3 stores 7 and returns true, while a cost of 12
		// changes nothing and returns false; a cost of 0 always succeeds.
		double available = current(player);
		if (available < amount) {
			return false;
		}

		set(player, available - amount);
		return true;
	}

	public static void add(Player player, double amount) {
		if (!Double.isFinite(amount)) {
			throw new IllegalArgumentException("Invalid mana amount");
		}
		set(player, Math.clamp(current(player) + amount, 0.0, max(player)));
	}

	private static void requireServer(Player player) {
		if (player.level().isClientSide()) {
			throw new IllegalStateException("Mana mutations must run on server");
		}
	}
}
