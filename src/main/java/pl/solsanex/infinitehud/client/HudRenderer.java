/*
 * Draws a compact status panel (182 by 22 pixels) showing health with absorption, optional mana,
 * armor, level, food and an experience strip. `draw` places the panel and calls `drawStats`, which
 * reads the player into a `Stats` record and turns it into target fractions. It then steps a
 * shared `BarAnimation` and hands the resulting frame to `drawAnimated`, which paints every
 * element. `drawSnapshot` paints given stats directly and never touches the shared animation
 * state. The static fields carry animation state between frames and are reset when the player
 * changes or drawing pauses for over a second.
 */
package pl.solsanex.infinitehud.client;

import java.lang.ref.WeakReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import pl.solsanex.infinitehud.Config;
import pl.solsanex.infinitehud.InfiniteHud;
import pl.solsanex.infinitehud.api.ManaApi;

public final class HudRenderer {
    /**
     * The sheet is 45 by 9 pixels, so `icon` can address five 9-pixel cells, indices 0 to 4.
     */
    private static final Identifier ICONS = Identifier.fromNamespaceAndPath(InfiniteHud.ID, "textures/gui/icons.png");
    /**
     * The player is compared by identity to detect a change, and is held weakly so this static
     * does not keep a discarded player alive.
     */
    private static WeakReference<Player> animationPlayer = new WeakReference<>(null);
    private static BarAnimation animation = new BarAnimation();
    /**
     * `System.nanoTime` value of the previous `drawStats` call, used both for `dt` and for the
     * one-second reset check.
     */
    private static long lastFrame;

    /**
     * The two shorter constructors default `hunger` and `poison` to false.
     */
    public record Stats(double hp, double maxHp, double absorption, double mana, double maxMana, double armor, int food, int level, float xp, boolean hunger, boolean poison) {
        public Stats(double hp, double maxHp, double absorption, double mana, double maxMana, double armor, int food, int level, float xp) { this(hp, maxHp, absorption, mana, maxMana, armor, food, level, xp, false, false); }
        public Stats(double hp, double maxHp, double absorption, double mana, double maxMana, double armor, int food, int level, float xp, boolean hunger) { this(hp, maxHp, absorption, mana, maxMana, armor, food, level, xp, hunger, false); }
        public static Stats of(Player p) { return new Stats(p.getHealth(), p.getMaxHealth(), p.getAbsorptionAmount(), ManaApi.current(p), ManaApi.max(p), p.getAttributeValue(Attributes.ARMOR), p.getFoodData().getFoodLevel(), p.experienceLevel, p.experienceProgress, p.hasEffect(MobEffects.HUNGER), p.hasEffect(MobEffects.POISON)); }
    }

    /**
     * Drawing happens only with the config switch on, a player and game mode present, and only in
     * a game mode where the player can take damage.
     */
    public static boolean active() {
        Minecraft mc = Minecraft.getInstance();
        return Config.ENABLED.get() && mc.player != null && mc.gameMode != null && mc.gameMode.canHurtPlayer();
    }

    public static void draw(GuiGraphicsExtractor g) {
        if (!active()) return;
        LocalPlayer p = Minecraft.getInstance().player;
        // Subtracting 91 (half the 182-pixel panel) centers it horizontally; the top sits 45
        // pixels above the bottom, raised further by the clamped offset.
        drawStats(g, p, g.guiWidth() / 2 - 91, g.guiHeight() - 45 - offsetY(g.guiHeight()), Config.SHOW_MANA.get());
    }

    /**
     * The configured offset is capped at `height - 132`, floored at 0; e.g. height 240 with offset
     * 200 gives 108, and height 100 gives at most 0.
     */
    public static int offsetY(int height) {
        return Math.min(Config.OFFSET_Y.get(), Math.max(0, height - 132));
    }

    public static void drawStats(GuiGraphicsExtractor g, Player p, int x, int y, boolean mana) {
        long now = System.nanoTime();
        // On a new player or a gap over one second the animation restarts and `lastFrame` is set
        // to now, so this frame's `dt` is 0 instead of a large jump.
        if (animationPlayer.get() != p || now - lastFrame > 1_000_000_000L) { animationPlayer = new WeakReference<>(p); animation = new BarAnimation(); lastFrame = now; }
        // While the game is paused `dt` is 0, freezing the animation.
        double dt = Minecraft.getInstance().isPaused() ? 0 : (now - lastFrame) / 1_000_000_000.0;
        lastFrame = now;
        Stats stats = Stats.of(p);
        HudMath.HealthFill fill = HudMath.health(stats.hp(), stats.maxHp(), stats.absorption());
        // `Math.max(1, ...)` guards against a zero maximum; e.g. hp 15 of 20 gives 0.75.
        BarAnimation.Target target = new BarAnimation.Target(
                Math.clamp(stats.hp() / Math.max(1, stats.maxHp()), 0, 1),
                fill.gold(),
                Math.clamp(stats.mana() / Math.max(1, stats.maxMana()), 0, 1),
                Math.clamp(stats.xp(), 0, 1),
                stats.level()
        );
        drawAnimated(g, stats, x, y, mana, animation.step(target, dt, Config.ANIMATE_BARS.get(), Config.BAR_RESPONSE.get()));
    }

    /**
     * Trailing four `Frame` components are zero, giving a still frame.
     */
    public static void drawSnapshot(GuiGraphicsExtractor g, Stats stats, int x, int y, boolean mana) {
        HudMath.HealthFill fill = HudMath.health(stats.hp(), stats.maxHp(), stats.absorption());
        drawAnimated(g, stats, x, y, mana, new BarAnimation.Frame(
                Math.clamp(stats.hp() / Math.max(1, stats.maxHp()), 0, 1),
                fill.gold(),
                Math.clamp(stats.mana() / Math.max(1, stats.maxMana()), 0, 1),
                Math.clamp(stats.xp(), 0, 1),
                0, 0, 0, 0
        ));
    }

    public static void drawAnimated(GuiGraphicsExtractor g, Stats stats, int x, int y, boolean mana, BarAnimation.Frame anim) {
        frame(g, x, y, 182, 22);
        // With mana the top row splits into two 88-pixel meters at x+2 and x+92; otherwise health
        // spans 178 pixels.
        if (mana) {
            health(g, stats, x + 2, y + 2, 88, anim);
            meter(g, x + 92, y + 2, 88, 0xff356b9b, anim.mana());
            // 86 is the meter's inner width (88 minus the border); a mana fraction of 0.5 fills 43
            // pixels.
            flowingTexture(g, x + 93, y + 3, (int) Math.round(86 * anim.mana()), 6, anim.time(), 1);
            // The 1.4 time offset keeps the mana shimmer out of step with the health shimmer.
            shine(g, x + 93, y + 3, (int) Math.round(86 * anim.mana()), 6, anim.time() + 1.4, anim.manaGlow());
            resourceIcon(g, 1, x + 94, y + 3);
            label(g, HudMath.number(stats.mana()) + " / " + HudMath.number(stats.maxMana()), x + 103, y + 2, 75, 0xffe2e6e8);
        } else {
            health(g, stats, x + 2, y + 2, 178, anim);
        }
        g.fill(x + 1, y + 10, x + 181, y + 11, 0xff080b0d);
        icon(g, 2, x + 3, y + 11); label(g, HudMath.number(stats.armor()), x + 13, y + 11, 42, 0xffe4e9ed);
        // Levels below one million are printed exactly; larger ones go through `HudMath.number`.
        label(g, "LVL " + (stats.level() < 1_000_000 ? Integer.toString(stats.level()) : HudMath.number(stats.level())), x + 57, y + 11, 68, 0xff8df352);
        icon(g, stats.hunger() ? 4 : 3, x + 137, y + 11); label(g, stats.food() + "/20" + (stats.hunger() ? "!" : ""), x + 147, y + 11, 31, stats.hunger() ? 0xffb8d56b : 0xffffdb9c);
        g.fill(x + 2, y + 20, x + 180, y + 22, 0xff101b12);
        // The strip is two rows tall and 178 wide; an xp fraction of 0.5 fills 89 pixels.
        int fill = (int) Math.round(178 * anim.xp());
        g.fill(x + 2, y + 20, x + 2 + fill, y + 21, 0xff9aea60);
        g.fill(x + 2, y + 21, x + 2 + fill, y + 22, 0xff4b9e2c);
        shine(g, x + 2, y + 20, fill, 2, anim.time() + 2.8, anim.xpGlow());
    }

    /**
     * Gold is reserved at the right end, and red fills the remaining inner width scaled by health.
     * E.g. w 88 (inner 86), gold 0.25 gives 22 gold pixels; health 0.75 gives (86-22)*0.75 = 48
     * red pixels.
     */
    private static void health(GuiGraphicsExtractor g, Stats stats, int x, int y, int w, BarAnimation.Frame anim) {
        int gold = (int) Math.round((w - 2) * anim.gold());
        double redPixels = (w - 2 - gold) * anim.health();
        // Dividing by the inner width turns the red pixel count back into the fraction `meter`
        // expects.
        meter(g, x, y, w, stats.poison() ? 0xff58783b : 0xff9e3541, redPixels / (w - 2));
        flowingTexture(g, x + 1, y + 1, (int) Math.round(redPixels), 6, anim.time(), stats.poison() ? 3 : 0);
        shine(g, x + 1, y + 1, (int) Math.round(redPixels), 6, anim.time(), anim.healthGlow());
        if (gold > 0) {
            g.fill(x + w - 1 - gold, y + 1, x + w - 1, y + 7, 0xffb59648);
            g.fill(x + w - 1 - gold, y + 1, x + w - 1, y + 2, 0xffcfb46d);
            flowingTexture(g, x + w - 1 - gold, y + 1, gold, 6, anim.time(), 2);
            shine(g, x + w - 1 - gold, y + 1, gold, 6, anim.time() + .7, anim.healthGlow());
        }
        resourceIcon(g, 0, x + 2, y + 1);
        String base = HudMath.number(stats.hp()) + " / " + HudMath.number(stats.maxHp());
        // Absorption is appended as a separate gold-colored part of the label.
        if (stats.absorption() > 0) {
            String extra = "+" + HudMath.number(stats.absorption());
            labelPair(g, base, extra, x + 11, y, w - 14);
        } else {
            label(g, base, x + 11, y, w - 14, 0xffe2e6e8);
        }
    }

    // kind: 0 = health, 1 = mana, 2 = absorption, 3 = poisoned health
    private static void flowingTexture(GuiGraphicsExtractor g, int x, int y, int width, int height, double time, int kind) {
        // Besides the config switches, the width check keeps `floorMod` below from dividing by
        // zero.
        if (!Config.ANIMATE_BARS.get() || !Config.BAR_TEXTURES.get() || width <= 0) return;
        // Works in 2-pixel columns; phase advances along the bar and with time at a per-kind
        // speed.
        for (int at = 0; at < width; at += 2) {
            double phase = at * .23 - time * (kind == 1 ? 2.8 : kind == 2 ? 1.9 : 2.2);
            if (kind == 0 || kind == 3) {
                // Alpha runs 10 to 20 for the dark band, then a lighter 2-pixel streak wanders
                // over rows 1 to 3.
                int shade = (int) (10 + 10 * (.5 + .5 * Math.sin(phase * .6)));
                pixelRegion(g, x, y, width, height, at, 2, 2, 6, (shade << 24) | (kind == 3 ? 0x283C17 : 0x63091F));
                int row = 2 + (int) Math.round(1.4 * Math.sin(phase));
                int alpha = (int) (16 + 12 * (.5 + .5 * Math.cos(phase * .8)));
                pixelRegion(g, x, y, width, height, at, row, 2, 2, (alpha << 24) | (kind == 3 ? 0x91AC68 : 0xC66C79));
            } else if (kind == 1) {
                // `Math.round` maps ±1.5 to 2 and -1, so the upper streak covers rows 1 to 4; the
                // lower line reaching row 6 is clipped away at height 6.
                int row = 2 + (int) Math.round(1.5 * Math.sin(phase)), lower = 5 + (int) Math.round(Math.sin(phase * .8 + 2));
                pixelRegion(g, x, y, width, height, at, row, 2, 2, 0x206ba6c7);
                pixelRegion(g, x, y, width, height, at, lower, 2, 1, 0x32133595);
            } else {
                int row = 3 + (int) Math.round(1.7 * Math.sin(phase));
                pixelRegion(g, x, y, width, height, at, row, 2, 2, 0x48fff3a2);
                pixelRegion(g, x, y, width, height, at, 6, 2, 2, ((int) (14 + 12 * (.5 + .5 * Math.cos(phase)))) << 24 | 0xa96509);
            }
        }
        // Three sparkle pixels wrap around the width, spaced 11 columns apart. Rows wrap within
        // 1..height-2 (1 to 4 at height 6); `Math.max(1, ...)` keeps the modulus nonzero for tiny
        // heights.
        if (kind == 2) for (int i = 0; i < 3; i++) {
            int px = Math.floorMod((int) Math.floor(time * 7) + i * 11, width);
            int py = 1 + Math.floorMod((int) Math.floor(-time * 3) + i * 3, Math.max(1, height - 2));
            pixelRegion(g, x, y, width, height, px, py, 1, 1, 0xb0fff7c4);
        }
    }

    /**
     * Clips a w×h box at offset (ox, oy) to the width×height area and skips empty results; e.g. oy
     * 5, h 2, height 6 draws one row.
     */
    private static void pixelRegion(GuiGraphicsExtractor g, int x, int y, int width, int height, int ox, int oy, int w, int h, int color) {
        int left = Math.max(0, ox), top = Math.max(0, oy), right = Math.min(width, ox + w), bottom = Math.min(height, oy + h);
        if (right > left && bottom > top) g.fill(x + left, y + top, x + right, y + bottom, color);
    }

    /**
     * Glow above 0.015 adds a white overlay with alpha glow*24 (glow 0.5 gives 12). The shimmer is
     * an 11-pixel band whose center sweeps from -9 to width+9. Its alpha falls from 12 at the
     * center to 2 at the edges.
     */
    private static void shine(GuiGraphicsExtractor g, int x, int y, int width, int height, double time, double glow) {
        if (!Config.ANIMATE_BARS.get() || width <= 0) return;
        if (glow > .015) g.fill(x, y, x + width, y + height, ((int) (glow * 24) << 24) | 0xffffff);
        if (!Config.BAR_SHIMMER.get()) return;
        int center = (int) ((time * .22 % 1.0) * (width + 18)) - 9;
        for (int i = -5; i <= 5; i++) {
            int at = center + i;
            if (at >= 0 && at < width) g.fill(x + at, y, x + at + 1, y + height, (((6 - Math.abs(i)) * 2) << 24) | 0xffffff);
        }
    }

    /**
     * Draws a dark border, a grey track, the colored fill and a top highlight brightened by 12 per
     * channel, capped at 255; e.g. 0xff9e3541 gets 0xffaa414d.
     */
    private static void meter(GuiGraphicsExtractor g, int x,int y,int w,int color, double fraction){
        g.fill(x,y,x+w,y+8,0xff07090c); g.fill(x+1,y+1,x+w-1,y+7,0xff262b30);
        int filled = (int) Math.round((w - 2) * Math.clamp(fraction, 0, 1));
        if (filled > 0) { g.fill(x + 1, y + 1, x + 1 + filled, y + 7, color); int hl = 0xff000000 | Math.min(255, ((color >> 16) & 0xff) + 12) << 16 | Math.min(255, ((color >> 8) & 0xff) + 12) << 8 | Math.min(255, (color & 0xff) + 12); g.fill(x + 1, y + 1, x + 1 + filled, y + 2, hl); }
        g.fill(x+1,y+7,x+w-1,y+8,0xff11161b);
    }

    /**
     * Translucent body, two outlines, then a light top bevel and a dark bottom bevel.
     */
    private static void frame(GuiGraphicsExtractor g,int x,int y,int w,int h){
        g.fill(x,y,x+w,y+h,0xf51c2228);
        g.outline(x,y,w,h,0xff080b0e); g.outline(x+1,y+1,w-2,h-2,0xff66727a); g.fill(x+2,y+1,x+w-2,y+2,0xffa3adb1); g.fill(x+2,y+h-2,x+w-2,y+h-1,0xff353e45);
    }

    private static void icon(GuiGraphicsExtractor g, int index, int x, int y) { g.blit(RenderPipelines.GUI_TEXTURED, ICONS, x, y, index * 9, 0, 9, 9, 45, 9); }
    /**
     * Scales the 9-pixel icon to 7 pixels so it fits inside a bar.
     */
    private static void resourceIcon(GuiGraphicsExtractor g, int index, int x, int y) {
        g.pose().pushMatrix(); g.pose().translate(x, y).scale(7f / 9f); icon(g, index, 0, 0); g.pose().popMatrix();
    }

    /**
     * Scale is the smallest of 0.75, the width-to-text ratio and 7 over the line height, then the
     * text is centered. E.g. 70-pixel text in 42 pixels scales to 0.6 and starts at offset 0.
     */
    public static void label(GuiGraphicsExtractor g,String text,int x,int y,int width,int color){
        Font font=Minecraft.getInstance().font; float scale=Math.min(.75f, width/(float)Math.max(1,font.width(text))); scale=Math.min(scale,7f/font.lineHeight); g.pose().pushMatrix(); g.pose().translate(x+(width-font.width(text)*scale)/2f,y+1).scale(scale); g.text(font,text,0,0,color,true); g.pose().popMatrix();
    }
    /**
     * Sizes and centers both parts as one string; `extra` is placed after `base` plus a space in
     * unscaled units, since the pose scale applies to both.
     */
    private static void labelPair(GuiGraphicsExtractor g,String base,String extra,int x,int y,int width){
        Font font=Minecraft.getInstance().font; int total=font.width(base+" "+extra); float scale=Math.min(.75f, width/(float)Math.max(1,total)); g.pose().pushMatrix(); g.pose().translate(x+(width-total*scale)/2f,y+1).scale(scale); g.text(font,base,0,0,0xffffffff,true); g.text(font,extra,font.width(base+" "),0,0xffffdf72,true); g.pose().popMatrix();
    }
}
