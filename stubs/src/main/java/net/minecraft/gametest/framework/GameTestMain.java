// Stand-in for the host (Minecraft): the game-test start: runs all tests, exits non-zero if any failed.
package net.minecraft.gametest.framework;

public final class GameTestMain {
    public static void main(String[] args) { System.exit(GameTestRunner.runAll() == 0 ? 0 : 1); }
}
