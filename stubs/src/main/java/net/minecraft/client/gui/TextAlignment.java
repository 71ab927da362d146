// Stand-in for the host (Minecraft): horizontal text alignment.
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT, CENTER, RIGHT;

    public int calculateLeft(int x, int width) { return this == LEFT ? x : this == CENTER ? x - width / 2 : x - width; }
}
