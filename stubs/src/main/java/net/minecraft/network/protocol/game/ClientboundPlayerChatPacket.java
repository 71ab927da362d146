// Stand-in for the host (Minecraft): a player's chat message as the server sends it to clients.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public record ClientboundPlayerChatPacket(UUID sender, Component content) {}
