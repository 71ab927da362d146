// Stand-in for the host (Minecraft): world difficulty.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, NORMAL }
