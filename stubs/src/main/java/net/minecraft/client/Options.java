// Stand-in for the host (Minecraft): the client options the game and the mod read, at vanilla defaults.
package net.minecraft.client;

public final class Options {
    public enum ChatVisiblity { FULL, SYSTEM, HIDDEN }

    public boolean pauseOnLostFocus = true;
    private final OptionInstance<Integer> guiScale;
    private final OptionInstance<ChatVisiblity> chatVisibility = new OptionInstance<>(ChatVisiblity.FULL, v -> {});
    private final OptionInstance<Double> chatOpacity = new OptionInstance<>(1.0, v -> {});
    private final OptionInstance<Double> textBackgroundOpacity = new OptionInstance<>(0.5, v -> {});
    private final OptionInstance<Double> chatLineSpacing, chatScale, chatWidth, chatHeightFocused, chatHeightUnfocused;

    Options(Minecraft minecraft) {
        guiScale = new OptionInstance<>(0, v -> minecraft.resizeDisplay());
        chatLineSpacing = new OptionInstance<>(0.0, v -> minecraft.gui.hud.getChat().rescaleChat());
        chatScale = new OptionInstance<>(1.0, v -> minecraft.gui.hud.getChat().rescaleChat());
        chatWidth = new OptionInstance<>(1.0, v -> minecraft.gui.hud.getChat().rescaleChat());
        chatHeightFocused = new OptionInstance<>(1.0, v -> minecraft.gui.hud.getChat().rescaleChat());
        chatHeightUnfocused = new OptionInstance<>(0.4375, v -> minecraft.gui.hud.getChat().rescaleChat());
    }

    public OptionInstance<Integer> guiScale() { return guiScale; }
    public OptionInstance<ChatVisiblity> chatVisibility() { return chatVisibility; }
    public OptionInstance<Double> chatOpacity() { return chatOpacity; }
    public OptionInstance<Double> textBackgroundOpacity() { return textBackgroundOpacity; }
    public OptionInstance<Double> chatLineSpacing() { return chatLineSpacing; }
    public OptionInstance<Double> chatScale() { return chatScale; }
    public OptionInstance<Double> chatWidth() { return chatWidth; }
    public OptionInstance<Double> chatHeightFocused() { return chatHeightFocused; }
    public OptionInstance<Double> chatHeightUnfocused() { return chatHeightUnfocused; }
}
