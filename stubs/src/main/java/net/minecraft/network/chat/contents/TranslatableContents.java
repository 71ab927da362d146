// Stand-in for the host (Minecraft): a translation key with arguments, filled into the current language's template.
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
    // Template pieces and arguments in order; each %s takes the next argument.
    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        String[] pieces = Language.getInstance().getOrDefault(getKey).split("%s", -1);
        List<Object> parts = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            if (i > 0) parts.add(i <= getArgs.length ? getArgs[i - 1] : "%s");
            if (!pieces[i].isEmpty()) parts.add(pieces[i]);
        }
        for (Object part : parts) {
            Optional<T> result = part instanceof Component c ? c.visit(consumer, style) : consumer.accept(style, String.valueOf(part));
            if (result.isPresent()) return result;
        }
        return Optional.empty();
    }
}
