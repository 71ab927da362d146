// Stand-in for the host (Minecraft): a permission, here the operator level it needs.
package net.minecraft.server.permissions;

public record Permission(int level) {}
