/*
 * Registers an operator-only command tree under the mod id that refills or sets the current mana
 * of one or more selected players.
 */
package pl.solsanex.infinitehud;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraftforge.event.RegisterCommandsEvent;

import pl.solsanex.infinitehud.api.ManaApi;

public final class Commands {
    /**
     * The permission check sits on the root literal, so both subcommands need gamemaster level.
     * Refill writes each player's max mana into current mana. Set writes one amount to every
     * selected player, and the argument parser limits it to 0..Float.MAX_VALUE. Each branch sends
     * a success message that is also broadcast to admins, and returns the player count, so a
     * selector matching three players yields 3.
     */
    public static void register() { RegisterCommandsEvent.BUS.addListener(e -> e.getDispatcher().register(net.minecraft.commands.Commands.literal(InfiniteHud.ID).requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)).then(net.minecraft.commands.Commands.literal("mana").then(net.minecraft.commands.Commands.argument("players", EntityArgument.players()).then(net.minecraft.commands.Commands.literal("refill").executes(ctx -> { var players = EntityArgument.getPlayers(ctx, "players"); for (var p : players) ManaApi.set(p, ManaApi.max(p)); ctx.getSource().sendSuccess(() -> Component.literal("Mana refilled: " + players.size()), true); return players.size(); })).then(net.minecraft.commands.Commands.literal("set").then(net.minecraft.commands.Commands.argument("amount", DoubleArgumentType.doubleArg(0, Float.MAX_VALUE)).executes(ctx -> { var players = EntityArgument.getPlayers(ctx, "players"); double value = DoubleArgumentType.getDouble(ctx, "amount"); for (var p : players) ManaApi.set(p, value); ctx.getSource().sendSuccess(() -> Component.literal("Mana updated: " + players.size()), true); return players.size(); }))))))); }
}
