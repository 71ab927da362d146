// Stand-in for the host (brigadier): the command tree, its parser, runner and completer.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public void register(LiteralArgumentBuilder<S> command) { root.addChild(command.build()); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandContext<S> context = parse.getContext();
        if (!parse.getExceptions().isEmpty()) throw parse.getExceptions().getFirst();
        if (parse.getReader().canRead() || context.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        // Real brigadier's execute also follows redirects and forks to child contexts. This stub
        // runs only the single command it parsed.
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) { return parseNodes(root, new StringReader(command), new CommandContext<>(source)); }

    // The first child that parses goes on; where no literal matches, a node has at most one argument child.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> soFar) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        // Real brigadier parses every relevant child and keeps the best-ranked result. Here the
        // loop returns on the first child that parses, so the order of children decides which one
        // wins.
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(soFar.getSource())) continue;
            CommandContext<S> context = soFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            context.withCommand(child.getCommand());
            if (!reader.canRead(2)) return new ParseResults<>(context, reader, List.of());
            reader.skip();
            return parseNodes(child, reader, context);
        }
        return new ParseResults<>(soFar, original, errors);
    }

    // The literals under the last node parsed before the word being typed that start with that word.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        CommandContext<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = 0;
        for (var parsed : context.getNodes()) {
            start = parsed.start();
            if (parsed.end() >= input.length()) break;
            parent = parsed.node();
            start = parsed.end() + 1;
        }
        String typed = input.substring(start);
        List<Suggestion> found = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren())
            if (child.canUse(context.getSource()) && child.suggests(typed)) found.add(new Suggestion(new StringRange(start, input.length()), child.getName()));
        return CompletableFuture.completedFuture(new Suggestions(found));
    }
}
