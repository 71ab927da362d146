/*
 * Tests ChatText's helpers: taking the body out of a rendered player message, recolouring
 * @mentions, and the fade and background opacity curves. colouredSegments flattens a component
 * into text#hexcolour strings, with - where no colour is set, so inherited styles show up in the
 * assertions.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.junit.jupiter.api.Test;

class ChatTextTest {
    private static final Style OUTER = Style.EMPTY.withColor(0x112233);

    private static List<String> colouredSegments(Component component) {
        List<String> out = new ArrayList<>();
        component.visit((style, text) -> {
            // Empty segments are skipped, so the empty parts of a translatable component don't
            // appear.
            if (!text.isEmpty()) out.add(text + "#" + (style.getColor() == null ? "-" : Integer.toHexString(style.getColor().getValue())));
            return Optional.empty();
        }, Style.EMPTY);
        return out;
    }

    @Test
    void playerBodyTakesTheChatArgumentWithTheOuterStyle() {
        Component body = Component.literal("hi").withStyle(Style.EMPTY.withColor(0xABCDEF));
        Component visible = Component.translatable("chat.type.text", Component.literal("[VIP] Steve"), body).setStyle(OUTER);
        // For chat.type.text the body is the message argument, and it keeps its own colour over
        // the outer style.
        assertEquals(List.of("hi#abcdef"), colouredSegments(ChatText.playerBody(visible, "Steve")));
        Component announced = Component.translatable("chat.type.announcement", "Server", "plain").setStyle(OUTER);
        // A plain string argument has no colour of its own, so it takes the outer colour.
        assertEquals(List.of("plain#112233"), colouredSegments(ChatText.playerBody(announced, "Server")));
    }

    @Test
    void playerBodyTrimsTagsAndNameButKeepsOtherText() {
        // The tags and the name are split across siblings. The trimmed body still keeps each
        // sibling's own colour, and the uncoloured tail reports -.
        Component visible = Component.empty()
                .append(Component.literal("[VIP] [Mod] Ste"))
                .append(Component.literal("ve: hel").withStyle(OUTER))
                .append(Component.literal("lo"));
        assertEquals(List.of("hel#112233", "lo#-"), colouredSegments(ChatText.playerBody(visible, "Steve")));
        Component angled = Component.literal("<Steve> hi");
        // Angle-bracket chat is returned as the same object, untrimmed.
        assertSame(angled, ChatText.playerBody(angled, "Steve"));
        Component regex = Component.literal("a.b: x");
        // A name that does not occur in the text also returns the same component.
        assertSame(regex, ChatText.playerBody(regex, "a+b"));
    }

    @Test
    void mentionsAreHighlightedOnlyAsWholeNames() {
        Component text = Component.literal("@Dev hi a@b @x_1, @" + "a".repeat(17)).setStyle(OUTER);
        // Only @Dev and @x_1 are highlighted in ffd76b. a@b, inside a word, and the 17-letter name
        // keep the outer colour.
        assertEquals(List.of("@Dev#ffd76b", " hi a@b #112233", "@x_1#ffd76b", ", @" + "a".repeat(17) + "#112233"),
                colouredSegments(ChatText.mentions(text)));
    }

    @Test
    void passiveFadeAndBackgroundOpacity() {
        // The passive fade is fully opaque at 100, half at 120 and gone at 140.
        assertEquals(1.0F, ChatText.opacity(100));
        assertEquals(0.5F, ChatText.opacity(120), 1e-6);
        assertEquals(0.0F, ChatText.opacity(140));
        // At 0.2 the background is 1 - 0.8^3.5, about 0.542. Full input gives 0.94 rather than 1,
        // and negative input gives 0.
        assertEquals(1 - Math.pow(0.8, 3.5), ChatText.backgroundOpacity(0.2), 1e-6);
        assertEquals(0.94F, ChatText.backgroundOpacity(1.0), 1e-6);
        assertEquals(0.0F, ChatText.backgroundOpacity(-1));
    }
}
