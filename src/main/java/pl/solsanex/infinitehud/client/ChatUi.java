/*
 * Draws a custom chat panel in place of the vanilla chat layout, with per-message sender avatars,
 * timestamps and smooth scrolling. Incoming content is first recorded with its sender UUID through
 * remember, and added then turns each new GuiMessage into a Meta entry. Messages are wrapped into
 * a cached list of Rows that is rebuilt only when invalidated or when the wrap width or font
 * changes. draw renders either the open panel (scissored history, scrollbar, notice) or a passive
 * view of up to four fading rows with feathered backgrounds, and clickable repeats the open-mode
 * row placement for the text collector. All state is static, and checkConnection wipes it whenever
 * the client connection object changes.
 */
package pl.solsanex.infinitehud.client;

import java.lang.ref.WeakReference;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2f;

import pl.solsanex.infinitehud.mixin.ChatHistoryAccess;

public final class ChatUi {

    /**
     * Geometry in GUI-scaled pixels, recomputed by layout() on every call; scale applies to
     * history text, times and avatars but not to the panel chrome.
     */
    public record Layout(
            int x,
            int top,
            int width,
            int bottom,
            int historyTop,
            int historyBottom,
            int lineHeight,
            int lines,
            int textX,
            int avatarX,
            int avatarSize,
            float scale
    ) {
        /**
         * Sits inside the 23-pixel input strip that draw paints at bottom - 23.
         */
        public int inputY() {
            return bottom - 14;
        }

        public int inputX() {
            return x + 25;
        }

        /**
         * The floor of 20 keeps the field usable on narrow panels; a 152-wide panel gives 82.
         */
        public int inputWidth() {
            return Math.max(20, width - 70);
        }
    }

    /**
     * The id selects the skin in head, and the name becomes the "name: " prefix in presentation.
     */
    private record Sender(UUID id, String name) {
    }

    /**
     * time is the empty string for messages that never went through added.
     */
    private record Meta(Sender sender, String time) {
    }

    /**
     * One wrapped visual line; first marks the message's first line, which alone carries the time,
     * avatar and tag marker.
     */
    private record Row(GuiMessage message, FormattedCharSequence text, Meta meta, boolean first) {
    }

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Identity keys mean added only matches the exact Component instance passed to remember, not
     * an equal copy.
     */
    private static final Map<Component, UUID> PENDING = new IdentityHashMap<>();
    /**
     * Weak keys let entries disappear once nothing else holds the GuiMessage.
     */
    private static final Map<GuiMessage, Meta> META = new WeakHashMap<>();
    /**
     * Held weakly and compared by identity, so a new connection object is noticed without keeping
     * the old one alive.
     */
    private static WeakReference<Object> connection = new WeakReference<>(null);
    private static List<Row> cached = List.of();
    /**
     * -1 can never equal a computed width, whose floor is 16.
     */
    private static int cachedWidth = -1;
    private static final ChatScroll SCROLL = new ChatScroll();
    /**
     * Zero means no previous frame, so the first open frame skips the scroll animation step.
     */
    private static long lastFrame;
    private static Font cachedFont;
    private static boolean dirty = true;
    /**
     * Set when a message arrives while the view is scrolled up; it recolours the scrollbar thumb
     * and is cleared on reaching the bottom or resetting.
     */
    private static boolean newMessages;

    private ChatUi() {
    }

    /**
     * A change to or from null, such as a disconnect, also triggers a clear; null with an empty
     * reference does not.
     */
    private static void checkConnection() {
        Object active = Minecraft.getInstance().getConnection();
        if (connection.get() != active) {
            clear();
            connection = new WeakReference<>(active);
        }
    }

    /**
     * Must run before added for the same Component instance. A missing or all-zero sender is
     * ignored, and at 128 pending entries the whole map is dropped rather than evicted one by one,
     * which bounds entries whose message never arrives.
     */
    public static void remember(Component content, UUID sender) {
        checkConnection();
        if (sender == null || sender.equals(new UUID(0L, 0L))) {
            return;
        }
        if (PENDING.size() >= 128) {
            PENDING.clear();
        }
        PENDING.put(content, sender);
    }

    /**
     * The sender is taken from the remembered UUID if that player is still in the player list.
     * Otherwise, for PLAYER-source messages, the first online player whose name starts the text as
     * "<name>" or "name:" wins. The message is then stamped with the current HH:mm time.
     */
    public static void added(GuiMessage message) {
        checkConnection();
        UUID signed = PENDING.remove(message.content());
        Minecraft minecraft = Minecraft.getInstance();
        Sender sender = null;
        if (signed != null && minecraft.getConnection() != null) {
            var info = minecraft.getConnection().getPlayerInfo(signed);
            if (info != null) {
                sender = new Sender(signed, info.getProfile().name());
            }
        }
        if (sender == null && message.source() == GuiMessageSource.PLAYER && minecraft.getConnection() != null) {
            String value = message.content().getString();
            for (var info : minecraft.getConnection().getOnlinePlayers()) {
                String name = info.getProfile().name();
                if (value.startsWith("<" + name + ">") || value.startsWith(name + ":")) {
                    sender = new Sender(info.getProfile().id(), name);
                    break;
                }
            }
        }
        META.put(message, new Meta(sender, LocalTime.now().format(CLOCK)));
        dirty = true;
        // When the view is away from the bottom, the new message's wrapped line count is passed to
        // SCROLL.anchor and the unread flag is raised.
        if (SCROLL.target() > 0 || SCROLL.position() > 0) {
            // There is no graphics context here, so the window's scaled size stands in for the GUI
            // size.
            Layout layout = layout(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
            SCROLL.anchor(wrap(message, layout).size());
            newMessages = true;
        }
    }

    public static void invalidate() {
        dirty = true;
    }

    /**
     * Also resets scrolling, so a cleared history never keeps an offset beyond its rows.
     */
    public static void clear() {
        PENDING.clear();
        META.clear();
        cached = List.of();
        dirty = true;
        resetScroll();
    }

    public static void resetScroll() {
        SCROLL.reset();
        lastFrame = 0;
        newMessages = false;
    }

    /**
     * The scroll target; displayedScrollOffset returns the animated position that draw actually
     * uses.
     */
    public static double scrollOffset() {
        return SCROLL.target();
    }

    public static double displayedScrollOffset() {
        return SCROLL.position();
    }

    /**
     * Example: a 400x240 screen, chat scale 1, line spacing 0, chat width 320, chat height 180 and
     * HudRenderer inactive give scale 0.8, width min(388, 334, 240, 152) = 152, bottom 208, line
     * ceil(11.2) = 12, wanted 97, top 111, history 133..181 and therefore 4 lines.
     */
    public static Layout layout(int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.getInstance();
        ChatComponent chat = minecraft.gui.hud.getChat();
        // Text is drawn at most at 0.8 of normal size and never below 0.25.
        float scale = (float) Math.clamp(0.8 * chat.getScale(), 0.25, 0.8);
        int width = Math.min(screenWidth - 12, Math.min(chat.getWidth() + 14, Math.min(240, Math.max(150, (int) (screenWidth * 0.38)))));
        // With the custom HUD active, the panel rises above it by 48 plus the HUD's own offset
        // instead of 22.
        int status = screenHeight - (HudRenderer.active() ? 48 + HudRenderer.offsetY(screenHeight) : 22);
        int bottom = Math.max(42, status - 10);
        int line = Math.max(8, (int) Math.ceil((14 + 9 * minecraft.options.chatLineSpacing().get()) * scale));
        int wanted = 49 + Math.min(chat.getHeight(), 4 * line);
        int height = Math.min(bottom - 6, Math.max(64, wanted));
        int top = bottom - height;
        int historyTop = top + 22;
        int historyBottom = bottom - 27;
        // At least one line even when the history area is smaller than a line.
        int lines = Math.max(1, (historyBottom - historyTop) / line);
        int avatar = Math.max(5, Math.round(10 * scale));
        // Leaves room for the scaled "00:00"-wide time label drawn at x + 10.
        int avatarX = 20 + (int) Math.ceil(minecraft.font.width("00:00") * scale);
        int textX = avatarX + avatar + 5;
        return new Layout(6, top, width, bottom, historyTop, historyBottom, line, lines, textX, avatarX, avatar, scale);
    }

    private static Meta meta(GuiMessage message) {
        // Messages that never went through added, such as those shown before a clear, get a stored
        // placeholder with no sender and an empty time.
        return META.computeIfAbsent(message, ignored -> new Meta(null, ""));
    }

    public static boolean hasAvatar(GuiMessage message) {
        return meta(message).sender != null;
    }

    /**
     * With a known sender, the text becomes a light-coloured "name: " prefix followed by
     * ChatText.playerBody's rendering of the content; mention highlighting is applied either way.
     */
    public static Component presentation(GuiMessage message) {
        Meta meta = meta(message);
        Component content = message.content();
        if (meta.sender != null) {
            Component body = ChatText.playerBody(content, meta.sender.name);
            content = Component.empty()
                    .append(Component.literal(meta.sender.name + ": ").withStyle(Style.EMPTY.withColor(0xE3EAF0)))
                    .append(body);
        }
        return ChatText.mentions(content);
    }

    private static List<FormattedCharSequence> wrap(GuiMessage message, Layout layout) {
        // The width is divided by scale because the split lines are later drawn scaled down; the
        // floor of 16 keeps splitting possible on tiny panels.
        int available = Math.max(16, (int) ((layout.x + layout.width - 15 - layout.textX) / layout.scale));
        return Minecraft.getInstance().font.split(presentation(message), available);
    }

    private static List<Row> rows(ChatComponent chat, Layout layout) {
        Minecraft minecraft = Minecraft.getInstance();
        int available = Math.max(16, (int) ((layout.x + layout.width - 15 - layout.textX) / layout.scale));
        // A rebuild is triggered by invalidate/added/clear, by a new wrap width, or by a font
        // instance change; otherwise the same immutable list is returned.
        if (dirty || available != cachedWidth || cachedFont != minecraft.font) {
            List<Row> rows = new ArrayList<>();
            for (GuiMessage message : ((ChatHistoryAccess) chat).infinitehud$messages()) {
                // Messages rejected by the chat's filter produce no rows and are not counted for
                // scrolling.
                if (!((ChatHistoryAccess) chat).infinitehud$filter().test(message)) {
                    continue;
                }
                List<FormattedCharSequence> lines = wrap(message, layout);
                Meta meta = meta(message);
                // Each message's lines are added last-first, so within a message lower lines get
                // lower indices, matching rowY where index 0 is drawn lowest.
                for (int i = lines.size() - 1; i >= 0; i--) {
                    rows.add(new Row(message, lines.get(i), meta, i == 0));
                }
            }
            cached = List.copyOf(rows);
            cachedWidth = available;
            cachedFont = minecraft.font;
            dirty = false;
        }
        return cached;
    }

    public static int pageSize() {
        Minecraft minecraft = Minecraft.getInstance();
        return layout(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight()).lines;
    }

    public static void scroll(ChatComponent chat, double delta) {
        Minecraft minecraft = Minecraft.getInstance();
        Layout layout = layout(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        // The upper limit is total rows minus visible lines, so the oldest row cannot scroll past
        // the top of the view.
        SCROLL.add(delta, Math.max(0, rows(chat, layout).size() - layout.lines));
        if (SCROLL.target() == 0) {
            newMessages = false;
        }
    }

    private static int count(boolean chatOpen, Layout layout) {
        // The passive view shows at most four rows, and fewer if the layout fits fewer.
        return chatOpen ? layout.lines : Math.min(4, layout.lines);
    }

    private static int rowY(Layout layout, boolean chatOpen, int line) {
        return (chatOpen ? layout.historyBottom : layout.bottom) - (line + 1) * layout.lineHeight;
    }

    /**
     * The order matters: rows are built and the scroll clamped before the animation step and
     * before any drawing reads SCROLL.position.
     */
    public static void draw(ChatComponent chat, GuiGraphicsExtractor graphics, int tick, int mouseX, int mouseY, ChatComponent.DisplayMode mode) {
        checkConnection();
        Minecraft minecraft = Minecraft.getInstance();
        // Compared by enum constant name.
        if (minecraft.options.chatVisibility().get().name().equals("HIDDEN")) {
            return;
        }
        boolean open = mode.foreground;
        Layout layout = layout(graphics.guiWidth(), graphics.guiHeight());
        List<Row> rows = rows(chat, layout);
        SCROLL.clamp(Math.max(0, rows.size() - layout.lines));
        long frame = System.nanoTime();
        // The step is capped at 0.1 seconds so a stall does not jump the scroll; lastFrame is
        // updated even while closed.
        if (open && lastFrame != 0) {
            SCROLL.update(Math.min(0.1, (frame - lastFrame) / 1_000_000_000.0));
        }
        lastFrame = frame;

        if (open) {
            ChatSkin.panel(graphics, layout.x, layout.top, layout.width, layout.bottom - layout.top);
            graphics.fillGradient(layout.x + 8, layout.top + 5, layout.x + layout.width - 8, layout.top + 17, 0x203F444B, 0x0013171C);
            scaled(graphics, Component.translatable("infinitehud.chat.general"), layout.x + 10, layout.top + 8, 0.72F, 0xFFD3D5D7);
            graphics.fill(layout.x + 7, layout.top + 18, layout.x + layout.width - 7, layout.top + 19, 0xFF12161B);
            graphics.fill(layout.x + 8, layout.top + 19, layout.x + layout.width - 8, layout.top + 20, 0xFF4B5157);
            ChatSkin.input(graphics, layout.x, layout.bottom - 23, layout.width, 23);
            ChatSkin.key(graphics, layout.x + 4, layout.bottom - 19, 17, 15);
            ChatSkin.chevron(graphics, layout.x + 9, layout.inputY());
            graphics.fill(layout.x + 22, layout.bottom - 17, layout.x + 23, layout.bottom - 5, 0xFF333A41);
            ChatSkin.key(graphics, layout.x + layout.width - 38, layout.bottom - 18, 30, 13);
            HudRenderer.label(graphics, "Enter", layout.x + layout.width - 35, layout.bottom - 17, 24, 0xFFB7BCC1);
        }

        if (open) {
            graphics.enableScissor(layout.x + 3, layout.historyTop, layout.x + layout.width - 10, layout.historyBottom);
        }
        var text = graphics.textRenderer(open ? GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR : GuiGraphicsExtractor.HoveredTextEffects.NONE, null);
        // The integer part picks the first row and the fraction shifts every row: position 2.25
        // with lineHeight 12 gives start 2 and y 3.
        int start = open ? (int) Math.floor(SCROLL.position()) : 0;
        float y = open ? (float) ((SCROLL.position() - start) * layout.lineHeight) : 0;
        float vanillaOpacity = minecraft.options.chatOpacity().get().floatValue() * 0.9F + 0.1F;
        double time = tick + minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        if (!open) {
            passiveBackgrounds(graphics, layout, rows, time, vanillaOpacity);
        }
        // When open, the loop also visits one row below start; negative indices are skipped.
        for (int line = open ? -1 : 0; line < count(open, layout) && line + start < rows.size(); line++) {
            if (line + start < 0) {
                continue;
            }
            Row row = rows.get(line + start);
            // Passive rows fade by age through ChatText.opacity, and near-invisible ones are
            // skipped entirely.
            float opacity = open ? 1.0F : ChatText.opacity(time - row.message.addedTime());
            if (opacity <= 0.01) {
                continue;
            }
            int rowY = rowY(layout, open, line);
            graphics.pose().pushMatrix();
            graphics.pose().translate(0, y);
            if (row.first) {
                // The faded alpha is packed into the top byte of the grey time colour.
                scaled(graphics, Component.literal(row.meta.time), layout.x + 10, rowY + 1, layout.scale, ((int) (opacity * vanillaOpacity * 255) << 24) | 0x989B9E);
                if (row.meta.sender != null) {
                    head(graphics, row.meta.sender, layout.avatarX, rowY, layout.avatarSize, opacity * vanillaOpacity);
                }
                if (row.message.tag() != null) {
                    var tag = row.message.tag();
                    // A one-pixel bar in the tag's RGB at the panel edge, with alpha up to 180.
                    graphics.fill(layout.x + 1, rowY, layout.x + 2, rowY + layout.avatarSize, ((int) (opacity * 180) << 24) | (tag.indicatorColor() & 0xFFFFFF));
                    // The hit test uses the row's shifted bounds clipped to the history area, so a
                    // row hidden by the scissor shows no tooltip.
                    if (open
                            && mouseX >= layout.x && mouseX < layout.avatarX
                            && mouseY >= Math.max(layout.historyTop, rowY + y)
                            && mouseY < Math.min(layout.historyBottom, rowY + y + layout.lineHeight)
                            && tag.text() != null) {
                        graphics.setComponentTooltipForNextFrame(minecraft.font, List.of(tag.text()), mouseX, mouseY);
                    }
                }
            }
            // Popped before emit because emit applies y through the collector's own pose.
            graphics.pose().popMatrix();
            emit(text, row.text, layout.textX, rowY + 1 + y, layout.scale, opacity * vanillaOpacity);
        }
        if (open) {
            graphics.disableScissor();
        }
        if (open && rows.size() > layout.lines) {
            int height = layout.historyBottom - layout.historyTop;
            // Example: height 48, 4 lines and 16 rows give a 12-pixel thumb; at position 6 the
            // travel is 36 * 6 / 12 = 18, so thumbY is 181 - 12 - 18 = 151, and position 0 rests
            // the thumb at the bottom.
            int thumb = Math.max(6, height * layout.lines / rows.size());
            float travel = (float) ((height - thumb) * SCROLL.position() / Math.max(1, rows.size() - layout.lines));
            float thumbY = layout.historyBottom - thumb - travel;
            graphics.fill(layout.x + layout.width - 9, layout.historyTop, layout.x + layout.width - 5, layout.historyBottom, 0xFF07090C);
            graphics.pose().pushMatrix();
            graphics.pose().translate(0, thumbY);
            graphics.fill(layout.x + layout.width - 8, 0, layout.x + layout.width - 6, thumb, newMessages ? 0xFFD6B45F : 0xFF727B83);
            graphics.fill(layout.x + layout.width - 8, 0, layout.x + layout.width - 7, thumb, 0xFFA3A9AD);
            graphics.pose().popMatrix();
        }
        if (open) {
            notice(chat, layout, graphics, graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR, null), tick, mode, mouseX, mouseY);
        }
    }

    /**
     * Consecutive rows of one message are grouped so each message gets one background, sized to
     * its widest scaled line and drawn behind them before the text loop runs.
     */
    private static void passiveBackgrounds(GuiGraphicsExtractor graphics, Layout layout, List<Row> rows, double time, float vanillaOpacity) {
        Minecraft minecraft = Minecraft.getInstance();
        int end = Math.min(count(false, layout), rows.size());
        int line = 0;
        while (line < end) {
            GuiMessage message = rows.get(line).message;
            int last = line;
            int widest = 0;
            for (; last < end && rows.get(last).message == message; last++) {
                widest = Math.max(widest, (int) Math.ceil(minecraft.font.width(rows.get(last).text) * layout.scale) + layout.textX - layout.x + 8);
            }
            float opacity = ChatText.opacity(time - message.addedTime()) * vanillaOpacity;
            if (opacity > 0.001) {
                // Example: widest 100 gives width 128, feather max(14, 21) = 21 and a 107-pixel
                // solid part; width never drops below 70 or exceeds the panel.
                int width = Math.min(layout.width, Math.max(70, widest + 28));
                int feather = Math.min(32, Math.max(14, width / 6));
                // The group spans from its last (highest) row down to its first.
                int top = rowY(layout, false, last - 1) - 1;
                int bottom = rowY(layout, false, line) + layout.lineHeight - 1;
                int textAlpha = (int) (255 * opacity * ChatText.backgroundOpacity(minecraft.options.textBackgroundOpacity().get()));
                int solid = width - feather;
                graphics.fill(layout.x, top, layout.x + solid, bottom, (textAlpha << 24) | 0x121212);
                for (int column = 0; column < feather; column++) {
                    // Feather is at least 14, so the divisor is never zero; blend runs from 1 to 0
                    // and is smoothstepped.
                    float blend = 1.0F - column / (float) (feather - 1);
                    blend = blend * blend * (3.0F - 2.0F * blend);
                    graphics.fill(layout.x + solid + column, top, layout.x + solid + column + 1, bottom, ((int) (textAlpha * blend) << 24) | 0x121212);
                }
            }
            line = last;
        }
    }

    /**
     * The restricted prompt takes precedence over the queue count; null means there is nothing to
     * show.
     */
    private static Component noticeText(ChatComponent.DisplayMode mode) {
        if (mode.showRestrictedPrompt) {
            return Component.translatable("chat_screen.restricted")
                    .withStyle(Style.EMPTY.withColor(0xFF7777)
                            .withClickEvent(new ClickEvent.Custom(ChatComponent.GO_TO_RESTRICTIONS_SCREEN, Optional.empty())));
        }
        long queued = Minecraft.getInstance().gui.chatListener().queueSize();
        return queued > 0
                ? Component.translatable("chat.queue", queued).withStyle(Style.EMPTY
                .withClickEvent(new ClickEvent.Custom(ChatComponent.QUEUE_EXPAND_ID, Optional.empty()))
                .withHoverEvent(new HoverEvent.ShowText(Component.translatable("chat.queue.tooltip"))))
                : null;
    }

    private static void notice(ChatComponent chat, Layout layout, GuiGraphicsExtractor graphics, ActiveTextCollector text, int tick, ChatComponent.DisplayMode mode, int mouseX, int mouseY) {
        Component component = noticeText(mode);
        if (component == null) {
            return;
        }
        // Drawn as a strip 12 pixels above the panel top.
        int y = layout.top - 12;
        graphics.fill(layout.x, y - 1, layout.x + layout.width, y + 10, 0xD520252B);
        emit(text, component.getVisualOrderText(), layout.x + 5, y, 0.8F, 1);
    }

    /**
     * Places the same row texts at the same positions as draw's open mode, so hover and click
     * targets line up; any change to the row maths must be made in both places.
     */
    public static void clickable(ChatComponent chat, ActiveTextCollector output, int screenHeight, int tick, ChatComponent.DisplayMode mode) {
        if (!mode.foreground) {
            return;
        }
        Layout layout = layout(Minecraft.getInstance().getWindow().getGuiScaledWidth(), screenHeight);
        List<Row> rows = rows(chat, layout);
        SCROLL.clamp(Math.max(0, rows.size() - layout.lines));
        int start = (int) Math.floor(SCROLL.position());
        float y = (float) ((SCROLL.position() - start) * layout.lineHeight);
        var previous = output.defaultParameters();
        // The previous defaults are restored after the rows so the notice above the panel is not
        // clipped.
        output.defaultParameters(previous.withScissor(layout.x + 3, layout.x + layout.width - 10, layout.historyTop, layout.historyBottom));
        for (int line = -1; line < layout.lines && line + start < rows.size(); line++) {
            if (line + start < 0) {
                continue;
            }
            emit(output, rows.get(line + start).text, layout.textX, rowY(layout, true, line) + 1 + y, layout.scale, 1);
        }
        output.defaultParameters(previous);
        Component component = noticeText(mode);
        if (component != null) {
            emit(output, component.getVisualOrderText(), layout.x + 5, layout.top - 12, 0.8F, 1);
        }
    }

    private static void emit(ActiveTextCollector output, FormattedCharSequence text, int x, float y, float scale, float opacity) {
        var parameters = output.defaultParameters();
        // Translating before scaling keeps x and y in unscaled GUI pixels while the text scales
        // from that point.
        Matrix3x2f pose = new Matrix3x2f(parameters.pose()).translate(x, y).scale(scale);
        output.accept(TextAlignment.LEFT, 0, 0, parameters.withPose(pose).withOpacity(opacity), text);
    }

    private static void scaled(GuiGraphicsExtractor graphics, Component text, int x, int y, float scale, int color) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y).scale(scale);
        graphics.text(Minecraft.getInstance().font, text, 0, 0, color);
        graphics.pose().popMatrix();
    }

    private static void head(GuiGraphicsExtractor graphics, Sender sender, int x, int y, int size, float opacity) {
        var info = Minecraft.getInstance().getConnection() == null ? null : Minecraft.getInstance().getConnection().getPlayerInfo(sender.id);
        // Falls back to the default skin for the UUID once the player is no longer listed.
        var skin = (info == null ? DefaultPlayerSkin.get(sender.id) : info.getSkin()).body();
        int color = ((int) (Math.clamp(opacity, 0.0F, 1.0F) * 255.0F) << 24) | 0xFFFFFF;
        // Draws the 8x8 face region of the 64x64 skin at the avatar size, then the hat layer over
        // it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, skin.texturePath(), x, y, 8, 8, size, size, 8, 8, 64, 64, color);
        graphics.blit(RenderPipelines.GUI_TEXTURED, skin.texturePath(), x, y, 40, 8, size, size, 8, 8, 64, 64, color);
    }
}
