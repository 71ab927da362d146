// Stand-in for the host (Minecraft): the writer entities save their data into.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putDouble(String key, double value);
    void putFloat(String key, float value);
    void putBoolean(String key, boolean value);
    void putString(String key, String value);
    ValueOutputList childrenList(String key);

    interface ValueOutputList {
        ValueOutput addChild();
    }
}
