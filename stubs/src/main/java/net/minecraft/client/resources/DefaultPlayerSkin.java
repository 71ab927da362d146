// Stand-in for the host (Minecraft): the default skin (the stand-in has Steve's only, whatever the UUID).
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

public class DefaultPlayerSkin {
    private static final PlayerSkin STEVE = new PlayerSkin(new ClientAsset.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png")));

    public static PlayerSkin get(UUID id) { return STEVE; }
}
