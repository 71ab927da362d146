// Stand-in for the host (Minecraft): a system message (command feedback, announcements) sent to a client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSystemChatPacket(Component content, boolean overlay) {}
