// Stand-in for the host (Minecraft): a chat message signature.
package net.minecraft.network.chat;

public record MessageSignature(byte[] bytes) {}
