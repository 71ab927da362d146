/*
 * Stored mana and initialized flag that ManaApi reaches by casting Player.
 */
package pl.solsanex.infinitehud.api;

public interface ManaAccess {
	double infinitehud$getMana();

	void infinitehud$setMana(double mana);

	boolean infinitehud$isInitialized();

	void infinitehud$setInitialized(boolean initialized);
}
