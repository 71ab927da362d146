// Stand-in for the host (Minecraft): horizontal text alignment (the mod aligns text left only).
package net.minecraft.client.gui;

public enum TextAlignment { LEFT }
