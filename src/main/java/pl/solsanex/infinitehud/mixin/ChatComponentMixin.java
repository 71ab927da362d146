/*
 * Replaces the chat HUD's own drawing, clickable-text capture, scrolling and page size with calls
 * into ChatUi, and tells ChatUi about message additions, trimmed-line refreshes, clears and scroll
 * resets. The HEAD injections that cancel skip the vanilla body, so ChatUi alone produces the
 * result for those calls. The TAIL injections let the vanilla method finish first, so ChatUi
 * reacts only after vanilla's own bookkeeping has run.
 */
package pl.solsanex.infinitehud.mixin;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.solsanex.infinitehud.client.ChatUi;

@Mixin(value = ChatComponent.class, remap = false)
public abstract class ChatComponentMixin {
    @Inject(
            method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIILnet/minecraft/client/gui/components/ChatComponent$DisplayMode;Z)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void render(GuiGraphicsExtractor graphics, Font font, int ticks, int mouseX, int mouseY, ChatComponent.DisplayMode mode, boolean insertions, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a ChatComponent at
        // compile time, while at runtime this is the chat component itself.
        ChatUi.draw((ChatComponent) (Object) this, graphics, ticks, mouseX, mouseY, mode);
        // Cancelling stops the vanilla body from also drawing, so the chat appears once.
        ci.cancel();
    }

    @Inject(method = "captureClickableText", at = @At("HEAD"), cancellable = true)
    private void clicks(ActiveTextCollector output, int screenHeight, int ticks, ChatComponent.DisplayMode mode, CallbackInfo ci) {
        ChatUi.clickable((ChatComponent) (Object) this, output, screenHeight, ticks, mode);
        // Cancelled so only the text regions that ChatUi reports are registered as clickable.
        ci.cancel();
    }

    @Inject(method = "addMessageToQueue", at = @At("TAIL"))
    private void added(GuiMessage message, CallbackInfo ci) {
        ChatUi.added(message);
    }

    @Inject(method = "refreshTrimmedMessages", at = @At("TAIL"))
    private void refresh(CallbackInfo ci) {
        ChatUi.invalidate();
    }

    @Inject(method = "clearMessages", at = @At("TAIL"))
    private void clear(boolean history, CallbackInfo ci) {
        ChatUi.clear();
    }

    @Inject(method = "scrollChat", at = @At("HEAD"), cancellable = true)
    private void scroll(int amount, CallbackInfo ci) {
        ChatUi.scroll((ChatComponent) (Object) this, amount);
        // Cancelled so the vanilla scroll handling does not run alongside ChatUi's.
        ci.cancel();
    }

    @Inject(method = "resetChatScroll", at = @At("TAIL"))
    private void reset(CallbackInfo ci) {
        ChatUi.resetScroll();
    }

    @Inject(method = "getLinesPerPage", at = @At("HEAD"), cancellable = true)
    private void page(CallbackInfoReturnable<Integer> ci) {
        // Setting a return value on this cancellable injection ends the method at once with
        // ChatUi's page size.
        ci.setReturnValue(ChatUi.pageSize());
    }
}
