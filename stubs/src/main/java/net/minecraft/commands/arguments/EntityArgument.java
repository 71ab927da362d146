// Stand-in for the host (Minecraft): the players argument (@a, @s or a player's name).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument players() { return new EntityArgument(); }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String text = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        var players = source.getServer().getPlayerList();
        List<ServerPlayer> found = switch (text) {
            case "@a" -> List.copyOf(players.getPlayers());
            case "@s" -> Stream.ofNullable(source.getPlayer()).toList();
            default -> Stream.ofNullable(players.getPlayerByName(text)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException(Component.translatable("argument.entity.notfound.player").getString());
        return found;
    }

    // A selector or a name; a selector other than @a and @s finds no player.
    @Override
    public String parse(StringReader reader) {
        int start = reader.getCursor();
        // Bracketed selector options such as @a[limit=1] stop the read here, unlike Minecraft,
        // which parses them.
        if (reader.peek() == '@') reader.skip();
        reader.readUnquotedString();
        return reader.getString().substring(start, reader.getCursor());
    }
}
