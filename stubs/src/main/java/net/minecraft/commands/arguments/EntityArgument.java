// Stand-in for the host (Minecraft): the players argument (@a, @p, @s or a player's name).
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
import net.minecraft.world.phys.Vec3;

public class EntityArgument implements ArgumentType<String> {
    private static final List<String> SELECTORS = List.of("@a", "@p", "@s");

    public static EntityArgument players() { return new EntityArgument(); }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String text = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> all = source.getServer().getPlayerList().getPlayers();
        Vec3 at = source.getPlayer() == null ? Vec3.ZERO : source.getPlayer().position();
        List<ServerPlayer> found = switch (text) {
            case "@a" -> List.copyOf(all);
            case "@s" -> Stream.ofNullable(source.getPlayer()).toList();
            case "@p" -> all.stream().min(Comparator.comparingDouble(p -> Math.hypot(Math.hypot(p.position().x() - at.x(), p.position().y() - at.y()), p.position().z() - at.z()))).stream().toList();
            default -> Stream.ofNullable(source.getServer().getPlayerList().getPlayerByName(text)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException(Component.translatable("argument.entity.notfound.player")::getString);
        return found;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead() || reader.peek() != '@') {
            String name = reader.readUnquotedString();
            if (name.isEmpty()) throw CommandSyntaxException.at(reader, "Invalid name or UUID");
            return name;
        }
        String kind = reader.getString().substring(start, Math.min(start + 2, reader.getString().length()));
        if (!SELECTORS.contains(kind)) throw CommandSyntaxException.at(reader, "Unknown selector type '" + kind + "'");
        reader.setCursor(start + 2);
        return kind;
    }
}
