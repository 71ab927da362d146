// Stand-in for the host (brigadier): a double argument within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record DoubleArgumentType(double minimum, double maximum) implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }
    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double result = reader.readDouble();
        String wrong = result < minimum ? "less than " + minimum : result > maximum ? "more than " + maximum : null;
        if (wrong == null) return result;
        reader.setCursor(start);
        throw CommandSyntaxException.at(reader, "Double must not be " + wrong + ", found " + result);
    }
}
