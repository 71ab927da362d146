// Stand-in for the host (brigadier): a node of the command tree, a literal word or (with a type) an argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name; this.type = type; this.command = command; this.requirement = requirement;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public boolean canUse(S source) { return requirement.test(source); }
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }

    // The literal child spelled by the next word, else the argument children.
    public Collection<CommandNode<S>> getRelevantNodes(StringReader reader) {
        CommandNode<S> literal = children.get(reader.getString().substring(reader.getCursor()).split(" ", -1)[0]);
        return literal != null && literal.type == null ? List.of(literal) : children.values().stream().filter(c -> c.type != null).toList();
    }

    // A literal is only parsed where the next word spells it.
    public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type != null) context.withArgument(name, type.parse(reader));
        else reader.setCursor(start + name.length());
        context.withNode(this, start, reader.getCursor());
    }

    // A literal completes a word that begins it.
    public boolean suggests(String typed) { return type == null && name.toLowerCase().startsWith(typed.toLowerCase()) && !name.equals(typed); }
}
