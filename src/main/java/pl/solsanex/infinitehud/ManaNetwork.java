/*
 * Defines a one-way channel that carries a player's current mana from the server to that player's
 * client, where it is written into the local player's mana state.
 */
package pl.solsanex.infinitehud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

import pl.solsanex.infinitehud.api.ManaAccess;

public final class ManaNetwork {
    public static final SimpleChannel CHANNEL = ChannelBuilder.named(Identifier.fromNamespaceAndPath(InfiniteHud.ID, "mana")).networkProtocolVersion(1).simpleChannel();
    public record Snapshot(double current) {}
    /**
     * Message id 0 carries a single double; the client handler runs on the main thread.
     */
    public static void register() { CHANNEL.messageBuilder(Snapshot.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder((m, b) -> b.writeDouble(m.current)).decoder(b -> new Snapshot(b.readDouble())).consumerMainThread((m, ctx) -> ClientReceiver.accept(m)).add(); }
    /**
     * Targets only the given player; the callers decide when and whether to send.
     */
    public static void send(ServerPlayer player, double mana) { CHANNEL.send(new Snapshot(mana), PacketDistributor.PLAYER.with(player)); }

    // Kept in its own class so client-only types are only loaded when a packet arrives on the client.
    private static final class ClientReceiver {
        /**
         * Drops packets that arrive before a local player exists or that carry NaN or infinity,
         * and clamps negative values to 0.
         */
        static void accept(Snapshot m) { LocalPlayer p = Minecraft.getInstance().player; if (p != null && Double.isFinite(m.current)) ((ManaAccess)p).infinitehud$setMana(Math.max(0, m.current)); }
    }
}
