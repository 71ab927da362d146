/*
 * Takes over the chat screen: it exposes the input box and command suggestions through
 * ChatInputAccess, places the input box where ChatUi.layout puts it for the current screen size,
 * and replaces the mouse-scroll and render handlers. Rendering draws the chat component, then a
 * placeholder hint, then the screen's own widgets, then the suggestions, so each layer paints over
 * the earlier ones. A scroll goes to the suggestions first and reaches the chat only when they do
 * not use it.
 */
package pl.solsanex.infinitehud.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.solsanex.infinitehud.client.ChatInputAccess;
import pl.solsanex.infinitehud.client.ChatUi;

@Mixin(value = ChatScreen.class, remap = false)
public abstract class ChatScreenMixin extends Screen implements ChatInputAccess {
    @Shadow
    protected EditBox input;
    @Shadow
    private CommandSuggestions commandSuggestions;
    @Shadow
    private ChatComponent.DisplayMode displayMode;

    /**
     * Needed only so the class compiles against Screen; the mixin is merged into ChatScreen and
     * this constructor is not used.
     */
    protected ChatScreenMixin(Component title) {
        super(title);
    }

    @Override
    public EditBox infinitehud$input() {
        return input;
    }

    @Override
    public CommandSuggestions infinitehud$suggestions() {
        return commandSuggestions;
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void smoothScroll(
            double x,
            double y,
            double horizontal,
            double vertical,
            CallbackInfoReturnable<Boolean> ci
    ) {
        Minecraft mc = Minecraft.getInstance();
        // Suggestions get a step clamped to [-1, 1], so one wheel notch moves the list by at most
        // one entry; a false result means they did not handle it.
        if (!commandSuggestions.mouseScrolled(Math.clamp(vertical, -1, 1))) {
            // The chat step is clamped to [-3, 3] and doubled unless Shift is held: a vertical of
            // 5 scrolls 6, or 3 with Shift.
            ChatUi.scroll(mc.gui.hud.getChat(), Math.clamp(vertical, -3, 3) * (mc.hasShiftDown() ? 1 : 2));
        }
        // Returning true marks the event as handled and skips the vanilla scroll code in every
        // case.
        ci.setReturnValue(true);
    }

    @Inject(method = "init()V", at = @At("TAIL"))
    private void inputPosition(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        ChatUi.Layout l = ChatUi.layout(
                mc.getWindow().getGuiScaledWidth(),
                mc.getWindow().getGuiScaledHeight()
        );
        input.setX(l.inputX());
        input.setY(l.inputY());
        input.setWidth(l.inputWidth());
        input.setHint(Component.translatable("infinitehud.chat.placeholder"));
        // Refreshes the suggestion state once the box has its new position and width.
        commandSuggestions.updateCommandInfo();
    }

    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void render(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        ChatUi.Layout l = ChatUi.layout(g.guiWidth(), g.guiHeight());
        // Re-applies the layout during rendering, so a window resize after init still moves the
        // box; the setters run only when a value differs.
        if (input.getX() != l.inputX() || input.getY() != l.inputY() || input.getWidth() != l.inputWidth()) {
            input.setX(l.inputX());
            input.setY(l.inputY());
            input.setWidth(l.inputWidth());
        }
        // The chat is drawn here because the vanilla render body is cancelled below.
        mc.gui.hud.getChat().extractRenderState(
                g,
                mc.font,
                mc.gui.hud.getGuiTicks(),
                mouseX,
                mouseY,
                displayMode,
                mc.hasShiftDown()
        );
        if (input.getValue().isEmpty() && input.isFocused()) {
            // The colour is ARGB with full alpha, a grey hint at the input's text offset.
            g.text(mc.font, Component.translatable("infinitehud.chat.placeholder"), input.getX() + 3, input.getY(), 0xff929aa3);
        }
        // Draws the screen's registered widgets, including the input box, over the chat.
        super.extractRenderState(g, mouseX, mouseY, partial);
        // Suggestions are drawn last so their popup covers the input and the chat.
        commandSuggestions.extractRenderState(g, mouseX, mouseY);
        ci.cancel();
    }
}
