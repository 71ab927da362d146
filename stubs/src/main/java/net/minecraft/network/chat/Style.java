// Stand-in for the host (Minecraft): a text style (colour, click and hover events); null fields are unset.
package net.minecraft.network.chat;

public record Style(TextColor getColor, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(int rgb) {
        return new Style(new TextColor(rgb), getClickEvent, getHoverEvent);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(getColor, event, getHoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(getColor, getClickEvent, event);
    }

    // This style's set fields win; unset ones come from the given style.
    public Style applyTo(Style that) {
        return new Style(getColor != null ? getColor : that.getColor,
                getClickEvent != null ? getClickEvent : that.getClickEvent,
                getHoverEvent != null ? getHoverEvent : that.getHoverEvent);
    }
}
