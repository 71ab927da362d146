// Stand-in for the host (Minecraft): the client's settings a player joins with.
package net.minecraft.server.level;

public record ClientInformation() {
    public static ClientInformation createDefault() { return new ClientInformation(); }
}
