// Stand-in for the host (brigadier): a span of a command line.
package com.mojang.brigadier.context;

public record StringRange(int getStart, int getEnd) {}
