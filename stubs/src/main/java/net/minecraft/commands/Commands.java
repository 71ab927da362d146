// Stand-in for the host (Minecraft): the server's command dispatcher with vanilla's plain give, and running a typed line.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.*;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        ArgumentType<Item> item = r -> {
            int start = r.getCursor();
            while (r.canRead() && r.peek() != ' ') r.skip();
            String id = r.getString().substring(start, r.getCursor());
            Item found = Items.byName(id);
            if (found == null) throw new CommandSyntaxException("Unknown item '" + id + "'");
            return found;
        };
        // Only targets and an item id are taken, with no count argument or item components, unlike
        // Minecraft's give, whose count defaults to 1.
        dispatcher.register(literal("give").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(argument("targets", EntityArgument.players()).then(argument("item", item).executes(c -> {
                    Item given = c.getArgument("item", Item.class);
                    var players = EntityArgument.getPlayers(c, "targets");
                    players.forEach(p -> p.getInventory().add(new ItemStack(given)));
                    String to = players.size() == 1 ? players.iterator().next().getName().getString() : players.size() + " players";
                    // Feedback is a literal English line here, whereas Minecraft sends a
                    // translated message.
                    c.getSource().sendSuccess(() -> Component.literal("Gave 1 [" + given + "] to " + to), true);
                    return players.size();
                }))));
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(dispatcher.parse(command.startsWith("/") ? command.substring(1) : command, source));
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
        return 0;
    }
}
