// Stand-in for the host (Minecraft): a player in the client's player list, with a skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.player.PlayerSkin;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    public GameProfile getProfile() { return profile; }

    // Offline profiles carry no skin textures, so the default skin for the id is used.
    public PlayerSkin getSkin() { return DefaultPlayerSkin.get(profile.id()); }
}
