// Stand-in for the host (Minecraft): the tutorial steps; a new player starts at MOVEMENT.
package net.minecraft.client.tutorial;

public enum TutorialSteps { MOVEMENT, NONE }
