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
        double result = reader.readDouble();
        // Brigadier moves the cursor back to the argument's start before either range error; this
        // stub leaves it after the number.
        if (result < minimum) throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + result);
        if (result > maximum) throw new CommandSyntaxException("Double must not be more than " + maximum + ", found " + result);
        return result;
    }
}
