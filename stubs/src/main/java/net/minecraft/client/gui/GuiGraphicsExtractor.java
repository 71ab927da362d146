// Stand-in for the host (Minecraft): GUI drawing into the window image through Graphics2D.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.InputStream;
import java.util.*;
import java.util.List;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Matrix3x2fc;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private static final Map<Identifier, Optional<BufferedImage>> TEXTURES = new HashMap<>();
    private final Graphics2D g;
    private final int scale, width, height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public enum HoveredTextEffects { NONE, TOOLTIP_AND_CURSOR }

    public GuiGraphicsExtractor(BufferedImage target, int guiScale) {
        g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 9));
        scale = guiScale;
        width = Math.ceilDiv(target.getWidth(), guiScale);
        height = Math.ceilDiv(target.getHeight(), guiScale);
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public Matrix3x2fStack pose() { return pose; }

    private Graphics2D at(Matrix3x2fc m, Rectangle clip) {
        g.setTransform(new AffineTransform());
        g.setClip(clip == null ? null : new Rectangle(clip.x * scale, clip.y * scale, clip.width * scale, clip.height * scale));
        g.setTransform(new AffineTransform(scale * m.m00(), scale * m.m01(), scale * m.m10(), scale * m.m11(), scale * m.m20(), scale * m.m21()));
        return g;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        at(pose, scissors.peek()).setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        at(pose, scissors.peek()).setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void outline(int x, int y, int w, int h, int color) {
        fill(x, y, x + w, y + 1, color);
        fill(x, y + h - 1, x + w, y + h, color);
        fill(x, y + 1, x + 1, y + h - 1, color);
        fill(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        Rectangle r = bounds(pose, x1, y1, x2, y2), top = scissors.peek();
        scissors.push(top == null ? r : top.intersection(r));
    }

    /**
     * Popping with no scissor enabled throws NoSuchElementException here, where the game throws
     * IllegalStateException for a scissor stack underflow.
     */
    public void disableScissor() { scissors.pop(); }

    static Rectangle bounds(Matrix3x2fc m, int x1, int y1, int x2, int y2) {
        Vector2f a = m.transformPosition(new Vector2f(x1, y1)), b = m.transformPosition(new Vector2f(x2, y2));
        int l = Math.round(Math.min(a.x, b.x)), t = Math.round(Math.min(a.y, b.y));
        return new Rectangle(l, t, Math.round(Math.max(a.x, b.x)) - l, Math.round(Math.max(a.y, b.y)) - t);
    }

    public void blit(RenderPipeline pipeline, Identifier id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        blit(pipeline, id, x, y, u, v, w, h, w, h, texW, texH, -1);
    }

    public void blit(RenderPipeline pipeline, Identifier id, int x, int y, float u, float v, int w, int h, int uw, int vh, int texW, int texH) {
        blit(pipeline, id, x, y, u, v, w, h, uw, vh, texW, texH, -1);
    }

    public void blit(RenderPipeline pipeline, Identifier id, int x, int y, float u, float v, int w, int h, int uw, int vh, int texW, int texH, int color) {
        BufferedImage img = TEXTURES.computeIfAbsent(id, GuiGraphicsExtractor::load).orElse(null);
        // A texture that cannot be read draws nothing in this stub, where the game shows its
        // missing-texture pattern instead.
        if (img == null || w <= 0 || h <= 0) return;
        float sx = img.getWidth() / (float) texW, sy = img.getHeight() / (float) texH;
        int u0 = Math.round(u * sx), v0 = Math.round(v * sy), u1 = Math.round((u + uw) * sx), v1 = Math.round((v + vh) * sy);
        float[] tint = {(color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f};
        if (color != -1) img = new RescaleOp(tint, new float[4], null).filter(img, null);
        at(pose, scissors.peek()).drawImage(img, x, y, x + w, y + h, u0, v0, u1, v1, null);
    }

    private static Optional<BufferedImage> load(Identifier id) {
        try (InputStream in = GuiGraphicsExtractor.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/" + id.path())) {
            BufferedImage read = ImageIO.read(in), img = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            img.createGraphics().drawImage(read, 0, 0, null);
            return Optional.of(img);
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        glyphs(Component.literal(text).getVisualOrderText(), x, y, color, shadow, pose, scissors.peek());
    }

    public void text(Font font, Component text, int x, int y, int color) { glyphs(text.getVisualOrderText(), x, y, color, true, pose, scissors.peek()); }

    public void centeredText(Font font, String text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color, true); }

    private void glyphs(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix3x2fc m, Rectangle clip) {
        at(m, clip);
        for (int pass = shadow ? 0 : 1; pass < 2; pass++) {
            int off = 1 - pass, dim = 4 - 3 * pass, k[] = {0};
            text.accept((index, style, cp) -> {
                // Of each character's style only the colour is used; the game also draws bold,
                // italic, underlined and struck-through styles.
                int rgb = style.getColor() != null ? style.getColor().getValue() : color;
                g.setColor(new Color(color & 0xFF000000 | (rgb >> 16 & 255) / dim << 16 | (rgb >> 8 & 255) / dim << 8 | (rgb & 255) / dim, true));
                g.drawString(Character.toString(cp), x + 6 * k[0]++ + off, y + 7 + off);
                return true;
            });
        }
    }

    // The stand-in has no mouse (each frame passes -1, -1), so no tooltip is ever hovered and none is drawn.
    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {}

    public ActiveTextCollector textRenderer(HoveredTextEffects effects, Consumer<Style> hovered) {
        Rectangle clip = scissors.peek();
        return new ActiveTextCollector() {
            Parameters params = new Parameters(new Matrix3x2f(pose), 1, clip);
            public Parameters defaultParameters() { return params; }
            public void defaultParameters(Parameters p) { params = p; }
            // The alignment, the hover effects and the hovered-style callback are all ignored, so
            // text always starts at x, where the game aligns it.
            public void accept(TextAlignment align, int x, int y, Parameters p, FormattedCharSequence text) {
                glyphs(text, x, y, (int) (Math.clamp(p.opacity(), 0, 1) * 255) << 24 | 0xFFFFFF, true, p.pose(), p.scissor());
            }
        };
    }
}
