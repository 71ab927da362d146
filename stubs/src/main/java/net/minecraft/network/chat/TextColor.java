// Stand-in for the host (Minecraft): an RGB text colour.
package net.minecraft.network.chat;

public record TextColor(int getValue) {}
