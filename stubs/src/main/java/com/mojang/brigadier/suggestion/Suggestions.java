// Stand-in for the host (brigadier): the completions for a command line.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<Suggestion> getList) {
    public boolean isEmpty() { return getList.isEmpty(); }
}
