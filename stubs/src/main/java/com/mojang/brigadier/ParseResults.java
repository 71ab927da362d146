// Stand-in for the host (brigadier): a parsed command line, with the errors met on the way.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public record ParseResults<S>(CommandContext<S> getContext, StringReader getReader, List<CommandSyntaxException> getExceptions) {}
