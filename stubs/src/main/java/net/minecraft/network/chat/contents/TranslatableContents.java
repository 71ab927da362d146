// Stand-in for the host (Minecraft): a translation key with arguments, filled into the current language's template.
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    // Template pieces and arguments in order; %s takes the next argument, %N$s the N-th, %% is a percent sign.
    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        String template = Language.getInstance().getOrDefault(key);
        List<Object> parts = new ArrayList<>();
        Matcher m = FORMAT.matcher(template);
        int at = 0;
        int next = 0;
        while (m.find()) {
            if (m.start() > at) parts.add(template.substring(at, m.start()));
            int index = !"s".equals(m.group(2)) ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            parts.add(m.group().equals("%%") ? "%" : index >= 0 && index < args.length ? args[index] : m.group());
            at = m.end();
        }
        if (at < template.length()) parts.add(template.substring(at));
        for (Object part : parts) {
            Optional<T> result = part instanceof Component c ? c.visit(consumer, style) : consumer.accept(style, String.valueOf(part));
            if (result.isPresent()) return result;
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }
}
