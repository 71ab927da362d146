// Stand-in for the host (Minecraft): an attribute whose values are clamped to a range.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) { super(descriptionId, defaultValue); minValue = min; maxValue = max; }
    public double getMaxValue() { return maxValue; }
    @Override public double sanitizeValue(double value) { return Math.clamp(value, minValue, maxValue); }
}
