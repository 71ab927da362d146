// Stand-in for the host (Minecraft): a world, on the server or on the client.
package net.minecraft.world.level;

public abstract class Level {
    public abstract boolean isClientSide();
}
