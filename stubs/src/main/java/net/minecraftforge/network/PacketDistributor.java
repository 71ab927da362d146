// Stand-in for the host (Forge): picks the connection a message goes to.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();

    public PacketTarget with(ServerPlayer player) { return new PacketTarget(packet -> player.connection.send(packet)); }

    public record PacketTarget(Consumer<Object> sender) {}
}
