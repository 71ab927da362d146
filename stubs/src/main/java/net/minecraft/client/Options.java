// Stand-in for the host (Minecraft): the client options the game and the mod read, at vanilla defaults.
package net.minecraft.client;

public final class Options {
    public enum ChatVisiblity { FULL, SYSTEM, HIDDEN }

    public boolean pauseOnLostFocus = true;
    private final OptionInstance<Integer> guiScale;
    private final OptionInstance<ChatVisiblity> chatVisibility = new OptionInstance<>(ChatVisiblity.FULL, v -> {});
    private final OptionInstance<Double> chatOpacity = of(1.0), textBackgroundOpacity = of(0.5), chatLineSpacing = of(0.0), chatScale = of(1.0),
            chatWidth = of(1.0), chatHeightFocused = of(1.0), chatHeightUnfocused = of(0.4375);

    Options(Minecraft minecraft) { guiScale = new OptionInstance<>(0, v -> minecraft.resizeDisplay()); }

    /**
     * Setting these options changes nothing in this stub; in the game a change to chat scale,
     * width, height or line spacing rescales the chat.
     */
    private static OptionInstance<Double> of(double value) { return new OptionInstance<>(value, v -> {}); }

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
