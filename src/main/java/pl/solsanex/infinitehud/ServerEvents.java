/*
 * Handles the player lifecycle on the server. It applies the configured starting health and mana
 * once per player, regenerates mana each tick, carries modifiers, the initialized flag and mana
 * across clones, and pushes current mana to the client. LAST_SENT stores the last value sent per
 * UUID, so periodic syncs only send changes. Logout and clone clear the entry. Login, respawn and
 * dimension change force a send.
 */
package pl.solsanex.infinitehud;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import pl.solsanex.infinitehud.api.ManaAccess;
import pl.solsanex.infinitehud.api.ManaApi;

public final class ServerEvents {
    public static final Identifier START_HEALTH = Identifier.fromNamespaceAndPath(InfiniteHud.ID, "starting_health");
    public static final Identifier START_MANA = Identifier.fromNamespaceAndPath(InfiniteHud.ID, "starting_mana");
    /**
     * A missing entry compares unequal to any value, so the next unforced sync always sends.
     */
    private static final Map<UUID, Double> LAST_SENT = new HashMap<>();

    public static void register() {
        // The ServerPlayer check skips client-side ticks.
        TickEvent.PlayerTickEvent.Post.BUS.addListener(e -> { if (!(e.player() instanceof ServerPlayer p)) return;
            // Calling initialize every tick is cheap because it returns at once when the flag is
            // set. Current mana is then written back through ManaApi.set.
            initialize(p); ManaApi.set(p, ManaApi.current(p));
            // Regen per tick is the per-second rate over 20; for example, 5 per second gives 0.25
            // per tick. Dead players get none.
            if (p.isAlive() && Config.MANA_REGEN.get() > 0) ManaApi.add(p, Config.MANA_REGEN.get() / 20);
            // Every fifth tick, about four times a second, an unforced sync sends only if the
            // value differs from the last one sent.
            if (p.tickCount % 5 == 0) sync(p, false);
        });
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(e -> { if (e.getEntity() instanceof ServerPlayer p) { initialize(p); sync(p, true); } });
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(e -> LAST_SENT.remove(e.getEntity().getUUID()));
        PlayerEvent.Clone.BUS.addListener(e -> {
            // Clone fires on both sides; only the server copies state.
            Player p = e.getEntity(); var old = e.getOriginal(); if (p.level().isClientSide()) return;
            // Health copies only the starting-health modifier, while mana copies every permanent
            // modifier.
            copyModifier(old.getAttribute(Attributes.MAX_HEALTH), p.getAttribute(Attributes.MAX_HEALTH), START_HEALTH);
            var mana = InfiniteHud.MAX_MANA.getHolder().orElseThrow(); var fromMana = old.getAttribute(mana); var toMana = p.getAttribute(mana);
            if (fromMana != null && toMana != null) for (var mod : fromMana.getPermanentModifiers()) toMana.addOrReplacePermanentModifier(mod);
            ((ManaAccess)p).infinitehud$setInitialized(((ManaAccess)old).infinitehud$isInitialized());
            ((ManaAccess)p).infinitehud$setMana(e.isWasDeath() ? ManaApi.max(p) : ManaApi.current(old));
            // Removing the entry makes the next sync send even if the value is unchanged.
            if (e.isWasDeath()) p.setHealth(p.getMaxHealth()); LAST_SENT.remove(p.getUUID());
        });
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(e -> { if (e.getEntity() instanceof ServerPlayer p) sync(p, true); });
        PlayerEvent.PlayerChangedDimensionEvent.BUS.addListener(e -> { if (e.getEntity() instanceof ServerPlayer p) sync(p, true); });
    }
    public static void initialize(Player p) {
        ManaAccess state = (ManaAccess)p; if (state.infinitehud$isInitialized()) return;
        // The bonus is relative to the 20 HP base, so a setting of 20 adds nothing.
        addStarting(p.getAttribute(Attributes.MAX_HEALTH), START_HEALTH, Config.START_HP.get() - 20);
        addStarting(p.getAttribute(InfiniteHud.MAX_MANA.getHolder().orElseThrow()), START_MANA, Config.START_MANA.get() - 1000);
        // Modifiers are applied before mana and health are set to their maxima, so a new player
        // starts full at the configured values.
        state.infinitehud$setInitialized(true); state.infinitehud$setMana(ManaApi.max(p)); p.setHealth(p.getMaxHealth());
    }
    /**
     * Skips null attributes, an id already present and a zero bonus, so repeat calls never stack.
     */
    private static void addStarting(AttributeInstance attr, Identifier id, double bonus) { if (attr != null && !attr.hasModifier(id) && bonus != 0) attr.addPermanentModifier(new AttributeModifier(id, bonus, AttributeModifier.Operation.ADD_VALUE)); }
    /**
     * Removes the id from the target before adding, so an existing modifier with the same id does
     * not conflict.
     */
    private static void copyModifier(AttributeInstance from, AttributeInstance to, Identifier id) { if (from == null || to == null) return; var modifier = from.getModifier(id); if (modifier != null) { to.removeModifier(id); to.addPermanentModifier(modifier); } }
    /**
     * Compares boxed doubles with Objects.equals, so an unchanged value is not resent, while force
     * always sends and records the value.
     */
    private static void sync(ServerPlayer p, boolean force) { double current = ManaApi.current(p); if (force || !Objects.equals(LAST_SENT.get(p.getUUID()), current)) { ManaNetwork.send(p, current); LAST_SENT.put(p.getUUID(), current); } }
}
