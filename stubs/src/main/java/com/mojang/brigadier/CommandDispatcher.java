// Stand-in for the host (brigadier): the command tree, its parser, runner and completer.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command. See below for error";
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        CommandContext<S> context = parse.getContext();
        if (reader.canRead() && parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
        if (reader.canRead() && !context.getNodes().isEmpty()) throw CommandSyntaxException.at(reader, "Incorrect argument for command");
        if (reader.canRead() || context.getCommand() == null) throw CommandSyntaxException.at(reader, UNKNOWN);
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) { return parseNodes(root, new StringReader(command), new CommandContext<>(source)); }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> soFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(soFar.getSource())) continue;
            CommandContext<S> context = soFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            if (!reader.canRead(2)) potentials.add(new ParseResults<>(context, reader, Map.of()));
            else { reader.skip(); potentials.add(parseNodes(child, reader, context)); }
        }
        potentials.sort(Comparator.comparing((ParseResults<S> p) -> p.getReader().canRead()).thenComparing(p -> !p.getExceptions().isEmpty()));
        return potentials.isEmpty() ? new ParseResults<>(soFar, original, errors) : potentials.getFirst();
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        CommandContext<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = 0;
        for (var parsed : context.getNodes()) {
            start = parsed.range().getStart();
            if (parsed.range().getEnd() >= input.length()) break;
            parent = parsed.node();
            start = parsed.range().getEnd() + 1;
        }
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren())
            if (child.canUse(context.getSource())) all.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join());
        return CompletableFuture.completedFuture(Suggestions.merge(input, all));
    }
}
