// Stand-in for the host (Minecraft): who runs a command, with which permission, and where feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server; this.player = player; this.permissionLevel = permissionLevel;
    }

    public PermissionSet permissions() { return p -> p.level() <= permissionLevel; }
    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(server, player, level); }
    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }

    /**
     * The broadcastToAdmins flag is ignored here, whereas Minecraft with true also echoes the
     * feedback to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { send(message.get()); }
    public void sendFailure(Component message) { send(message.copy().withStyle(Style.EMPTY.withColor(0xFF5555))); }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
