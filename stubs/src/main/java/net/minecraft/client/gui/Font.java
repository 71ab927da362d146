// Stand-in for the host (Minecraft): fixed-metric text measuring and word wrapping (6 px per character).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    /**
     * Every code point of the raw string counts, so § formatting codes add width here, while the
     * game's font skips them.
     */
    public int width(String text) { return 6 * text.codePointCount(0, text.length()); }

    public int width(FormattedCharSequence text) {
        int[] n = {0};
        text.accept((i, s, cp) -> { n[0]++; return true; });
        return 6 * n[0];
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<Style> styles = new ArrayList<>();
        List<Integer> cps = new ArrayList<>();
        text.getVisualOrderText().accept((i, s, cp) -> { styles.add(s); cps.add(cp); return true; });
        int max = maxWidth / 6, start = 0, n = cps.size();
        List<FormattedCharSequence> lines = new ArrayList<>();
        do {
            int end = Math.min(n, start + max), next = end;
            if (end < n) {
                int space = cps.subList(start, end + 1).lastIndexOf((int) ' ');
                if (space > 0) { end = start + space; next = end + 1; }
            }
            int from = start, to = end;
            lines.add(sink -> {
                for (int i = from; i < to; i++) if (!sink.accept(i - from, styles.get(i), cps.get(i))) return false;
                return true;
            });
            start = next;
        } while (start < n);
        return lines;
    }
}
