// Stand-in for the host (brigadier): the completions for a command line, over one span.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.*;

public record Suggestions(StringRange getRange, List<Suggestion> getList) {
    public boolean isEmpty() { return getList.isEmpty(); }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        List<Suggestion> all = input.stream().flatMap(s -> s.getList().stream()).toList();
        int start = all.stream().mapToInt(s -> s.getRange().getStart()).min().orElse(0), end = all.stream().mapToInt(s -> s.getRange().getEnd()).max().orElse(0);
        return new Suggestions(new StringRange(start, end), all.stream().map(s -> new Suggestion(new StringRange(start, end), command.substring(start, s.getRange().getStart())
                + s.getText() + command.substring(s.getRange().getEnd(), end))).distinct().sorted(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER)).toList());
    }
}
