// Stand-in for the host (Minecraft): the marker beside a chat line (colour and hover text).
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;

public record GuiMessageTag(int indicatorColor, Component text) {
    private static final GuiMessageTag SYSTEM = new GuiMessageTag(0x999999, null);
    private static final GuiMessageTag CHAT_NOT_SECURE = new GuiMessageTag(0xD0D0D0, Component.translatable("chat.tag.not_secure"));

    public static GuiMessageTag system() { return SYSTEM; }
    public static GuiMessageTag chatNotSecure() { return CHAT_NOT_SECURE; }
}
