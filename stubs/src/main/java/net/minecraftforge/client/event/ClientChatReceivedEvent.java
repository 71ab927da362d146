// Stand-in for the host (Forge): posted for each chat message the client receives, before it is shown.
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ClientChatReceivedEvent {
    public static final EventBus<ClientChatReceivedEvent> BUS = EventBus.create(ClientChatReceivedEvent.class);
    private final Component message;
    private final UUID sender;

    // System messages carry the all-zero UUID as sender.
    public ClientChatReceivedEvent(Component message, UUID sender) { this.message = message; this.sender = sender; }

    public Component getMessage() { return message; }
    public UUID getSender() { return sender; }
}
