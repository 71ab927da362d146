// Stand-in for the host (Minecraft): the game window of a fixed size and its GUI scale.
package net.minecraft.client;

public final class Window {
    private final int width, height;
    private int guiScale = 1;

    public Window(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getGuiScale() { return guiScale; }
    public int getGuiScaledWidth() { return (width + guiScale - 1) / guiScale; }
    public int getGuiScaledHeight() { return (height + guiScale - 1) / guiScale; }

    // 0 asks for the largest scale that keeps at least 320x240 GUI units.
    public int calculateScale(int wanted) {
        int scale = 1;
        while (scale != wanted && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        return scale;
    }

    public void setGuiScale(int scale) { guiScale = scale; }
}
