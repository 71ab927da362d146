// Stand-in for the host (Minecraft): the player on the client, kept in step with its server player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, profile);
        this.connection = connection;
    }

    // As vanilla's sync packets: syncable attributes first (health is clamped to max), then health, absorption, effects, food, xp, inventory.
    public void syncFrom(ServerPlayer p) {
        for (AttributeInstance from : p.getAttributes().instances())
            if (from.getAttribute().get().isClientSyncable() && getAttribute(from.getAttribute()) instanceof AttributeInstance to) to.replaceFrom(from);
        setHealth(p.getHealth());
        setAbsorptionAmount(p.getAbsorptionAmount());
        for (MobEffectInstance effect : List.copyOf(getActiveEffects())) if (!p.hasEffect(effect.getEffect())) removeEffect(effect.getEffect());
        for (MobEffectInstance effect : p.getActiveEffects()) addEffect(new MobEffectInstance(effect));
        getFoodData().setFoodLevel(p.getFoodData().getFoodLevel());
        experienceLevel = p.experienceLevel;
        experienceProgress = p.experienceProgress;
        getInventory().replaceWith(p.getInventory());
    }
}
