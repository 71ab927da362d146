// Stand-in for the host (Minecraft): a sink for positioned text lines (drawn or hit-tested).
package net.minecraft.client.gui;

import java.awt.Rectangle;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fc;
import org.joml.Vector2f;

public interface ActiveTextCollector {
    Parameters defaultParameters();

    void defaultParameters(Parameters parameters);

    void accept(TextAlignment alignment, int x, int y, Parameters parameters, FormattedCharSequence text);

    record Parameters(Matrix3x2fc pose, float opacity, Rectangle scissor) {
        public Parameters withPose(Matrix3x2fc pose) { return new Parameters(pose, opacity, scissor); }
        public Parameters withOpacity(float opacity) { return new Parameters(pose, opacity, scissor); }

        public Parameters withScissor(int left, int right, int top, int bottom) {
            Rectangle r = GuiGraphicsExtractor.bounds(pose, left, top, right, bottom);
            return new Parameters(pose, opacity, scissor == null ? r : scissor.intersection(r));
        }
    }

    class ClickableStyleFinder implements ActiveTextCollector {
        private final int x, y;
        private Parameters params = new Parameters(new Matrix3x2f(), 1, null);
        private Style result;

        public ClickableStyleFinder(Font font, int x, int y) { this.x = x; this.y = y; }

        public Parameters defaultParameters() { return params; }
        public void defaultParameters(Parameters parameters) { params = parameters; }
        public Style result() { return result; }

        /**
         * The alignment and the font are ignored: text is hit-tested as left-aligned cells 6 wide
         * and 9 high, where the game places it by its alignment and measures it with the font's
         * glyph widths.
         */
        public void accept(TextAlignment alignment, int tx, int ty, Parameters p, FormattedCharSequence text) {
            if (p.scissor() != null && !p.scissor().contains(x, y)) return;
            Vector2f local = new Matrix3x2f(p.pose()).invert().transformPosition(new Vector2f(x, y));
            int at = (int) Math.floor((local.x - tx) / 6);
            if (local.y < ty || local.y >= ty + 9 || local.x < tx) return;
            int[] k = {0};
            text.accept((i, style, cp) -> {
                if (k[0]++ == at && style.getClickEvent() != null) result = style;
                return k[0] <= at;
            });
        }
    }
}
