// Stand-in for the host (Minecraft): the reader entities load their data from.
package net.minecraft.world.level.storage;

public interface ValueInput {
    double getDoubleOr(String key, double fallback);
    float getFloatOr(String key, float fallback);
    boolean getBooleanOr(String key, boolean fallback);
    String getStringOr(String key, String fallback);
    Iterable<ValueInput> childrenListOrEmpty(String key);
}
