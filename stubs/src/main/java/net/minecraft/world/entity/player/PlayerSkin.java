// Stand-in for the host (Minecraft): a player's skin textures (body only).
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

public record PlayerSkin(ClientAsset.Texture body) {}
