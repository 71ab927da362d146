// Stand-in for the host (Minecraft): the incoming-chat queue; with no chat delay set, messages are shown at once.
package net.minecraft.client.multiplayer.chat;

public final class ChatListener {
    public long queueSize() { return 0; }
}
