// Stand-in for the host (Minecraft): completions for a command typed in the chat box, from the server's command tree.
package net.minecraft.client.gui.components;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class CommandSuggestions {
    private final Minecraft minecraft;
    private final EditBox input;
    private final Font font;
    private CompletableFuture<Suggestions> pending;
    private List<Suggestion> shown;
    private int offset;

    public CommandSuggestions(Minecraft minecraft, EditBox input, Font font) { this.minecraft = minecraft; this.input = input; this.font = font; }

    // Asks the command tree what can follow the text after "/"; the list opens by itself once the answer is there.
    public void updateCommandInfo() {
        shown = null;
        pending = null;
        String text = input.getValue();
        if (!text.startsWith("/")) return;
        var connection = minecraft.getConnection();
        var dispatcher = connection.getCommands();
        CompletableFuture<Suggestions> future = pending = dispatcher.getCompletionSuggestions(dispatcher.parse(text.substring(1), connection.getSuggestionsProvider()));
        future.thenRun(() -> { if (pending == future) showSuggestions(false); });
    }

    public void showSuggestions(boolean narrate) {
        if (pending == null || !pending.isDone() || pending.join().isEmpty()) return;
        shown = pending.join().getList();
        offset = 0;
    }

    public boolean isVisible() { return shown != null; }

    // The stand-in has no mouse position: the wheel goes to the list whenever it is open.
    public boolean mouseScrolled(double amount) {
        if (shown == null) return false;
        offset = Math.clamp(offset - (int) Math.signum(amount), 0, Math.max(0, shown.size() - 10));
        return true;
    }

    // Up to ten entries above the input, starting under the text they complete.
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        if (shown == null) return;
        int lines = Math.min(10, shown.size()), width = 0;
        for (Suggestion s : shown) width = Math.max(width, font.width(s.getText()));
        int start = Math.min(input.getValue().length(), shown.getFirst().getRange().getStart() + 1);
        int x = input.getX() + font.width(input.getValue().substring(0, start)), bottom = input.getY() - 3, top = bottom - lines * 12;
        g.fill(x - 1, top, x + width + 1, bottom, 0xD0000000);
        for (int i = 0; i < lines; i++) g.text(font, shown.get(i + offset).getText(), x, top + 2 + 12 * i, i + offset == 0 ? 0xFFFFFF00 : 0xFFAAAAAA, true);
    }
}
