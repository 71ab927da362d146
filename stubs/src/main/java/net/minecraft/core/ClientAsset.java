// Stand-in for the host (Minecraft): a client asset, here a texture with its path.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    record Texture(Identifier texturePath) implements ClientAsset {}
}
