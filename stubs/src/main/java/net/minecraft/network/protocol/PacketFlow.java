// Stand-in for the host (Minecraft): the direction packets flow in.
package net.minecraft.network.protocol;

public enum PacketFlow { SERVERBOUND }
