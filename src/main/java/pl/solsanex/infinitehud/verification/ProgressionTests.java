/*
 * Registers game tests for the mod: expanded attribute caps, large-scale armor and hurt math,
 * absorption, the mana API, HUD layout math, player melee, NBT save/load and configured starting
 * values. Each test is a Consumer<GameTestHelper> placed in a deferred register for the
 * TEST_FUNCTION registry, and register(bus) attaches that register to the mod bus. Tests spawn
 * cows or fake server players through player(h), change attributes or config, then assert.
 * Afterwards they discard entities and disconnect players before calling succeed. The
 * configuration test overwrites shared Config values and restores them in a finally block.
 */
package pl.solsanex.infinitehud.verification;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;

import pl.solsanex.infinitehud.Config;
import pl.solsanex.infinitehud.InfiniteHud;
import pl.solsanex.infinitehud.ServerEvents;
import pl.solsanex.infinitehud.api.ManaAccess;
import pl.solsanex.infinitehud.api.ManaApi;
import pl.solsanex.infinitehud.client.HudMath;

public final class ProgressionTests {
  /**
   * Filled by the static block when the class loads, which happens before register(bus) can run,
   * so every test entry exists by the time the register is attached; ids are the given names under
   * InfiniteHud.ID.
   */
  private static final DeferredRegister<Consumer<GameTestHelper>> TESTS = DeferredRegister.create(
    Registries.TEST_FUNCTION, InfiniteHud.ID);

  static {
    TESTS.register("limits", () -> ProgressionTests::limits);
    TESTS.register("combat", () -> ProgressionTests::combat);
    TESTS.register("absorption", () -> ProgressionTests::absorption);
    TESTS.register("mana", () -> ProgressionTests::mana);
    TESTS.register("layout", () -> ProgressionTests::layout);
    TESTS.register("player_attack", () -> ProgressionTests::playerAttack);
    TESTS.register("persistence", () -> ProgressionTests::persistence);
    TESTS.register("configuration", () -> ProgressionTests::configuration);
  }

  /**
   * The tests only reach the TEST_FUNCTION registry once this attaches TESTS to the mod's bus
   * group.
   */
  public static void register(BusGroup bus) {
    TESTS.register(bus);
  }

  private static void limits(GameTestHelper h) {
    for (final Holder<Attribute> attr : List.of(
      Attributes.MAX_HEALTH, Attributes.ARMOR, Attributes.ATTACK_DAMAGE,
      Attributes.ARMOR_TOUGHNESS, Attributes.MAX_ABSORPTION)) {
      // The cast requires each listed attribute to be a RangedAttribute, and its upper bound must
      // be exactly Float.MAX_VALUE.
      h.assertTrue(((RangedAttribute) attr.get()).getMaxValue() == Float.MAX_VALUE,
        "Expanded attribute cap: " + attr);
      // sanitizeValue must hand 1e12 back unchanged, so clamping must not cut values below a
      // trillion.
      h.assertTrue(attr.get().sanitizeValue(1.0E12) == 1.0E12,
        "Must retain trillion-sized values");
    }

    final var cow = h.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1, 2, 1));
    cow.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1.0E9);
    cow.setHealth(1.0E9f);
    h.assertTrue(cow.getHealth() == 1.0E9f, "Actual health must exceed vanilla cap");
    // 1e9 minus 1e6 is 9.99e8; the tolerance of 100 covers float rounding, since floats near 1e9
    // are spaced 64 apart.
    cow.hurtServer(h.getLevel(), h.getLevel().damageSources().generic(), 1.0E6f);
    h.assertTrue(Math.abs(cow.getHealth() - 9.99E8) < 100, "Million damage must reduce actual health");
    cow.discard();
    h.succeed();
  }

  private static void combat(GameTestHelper h) {
    final var cow = h.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1, 2, 1));
    cow.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1.0E8);
    cow.getAttribute(Attributes.ARMOR).setBaseValue(1.0E6);
    cow.setHealth(1.0E8f);
    // With 1e6 armor a 1e6 hit must still land but shrink to under 100 damage.
    final float result = CombatRules.getDamageAfterAbsorb(cow, 1.0E6f,
      h.getLevel().damageSources().generic(), cow.getArmorValue(), 0);
    h.assertTrue(result > 0 && result < 100, "Armor beyond 30 must actually reduce damage: " + result);
    // Holds the fraction of damage taken at the previous armor step; each step from 20 up to 1e30
    // must lower it strictly while damage stays above zero.
    double last = 1;
    for (final double armor : new double[] {20, 30, 100, 10_000, 1.0E8, 1.0E12, 1.0E30}) {
      cow.getAttribute(Attributes.ARMOR).setBaseValue(armor);
      final float value = CombatRules.getDamageAfterAbsorb(cow, 100f,
        h.getLevel().damageSources().generic(), cow.getArmorValue(), 0);
      h.assertTrue(value > 0 && value / 100f < last, "Each armor increase must improve protection without granting total immunity: " + armor);
      last = value / 100f;
    }
    cow.getAttribute(Attributes.ARMOR).setBaseValue(1.0E6);
    // Goes through the real hurt path with a mob-attack source; health must fall, but by less than
    // 100, since 1e8 minus 9.99999e7 is 100.
    cow.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(cow), 1.0E6f);
    h.assertTrue(cow.getHealth() < 1.0E8f && cow.getHealth() > 9.99999E7f,
      "Real hurt pipeline must use expanded armor, HP=" + cow.getHealth());
    cow.discard();
    h.succeed();
  }

  private static void absorption(GameTestHelper h) {
    final var cow = h.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1, 2, 1));
    // setAbsorptionAmount clamps to the maximum absorption, so the cap is raised before 4 points
    // are applied.
    cow.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(100);
    cow.setAbsorptionAmount(4);
    final float hp = cow.getHealth();
    cow.hurtServer(h.getLevel(), h.getLevel().damageSources().generic(), 3);
    // 3 damage against 4 absorption leaves 1 absorption and untouched health.
    h.assertTrue(cow.getHealth() == hp && cow.getAbsorptionAmount() == 1,
      "Absorption must take damage before normal HP");
    // A cow's base max health is 10.
    h.assertTrue(cow.getMaxHealth() == 10, "Absorption must not increase normal max health");
    cow.discard();
    h.succeed();
  }

  /**
   * Builds a fake player with a random UUID and joins it through the player list; the
   * EmbeddedChannel is created to attach the connection as its handler. Callers disconnect the
   * player when finished.
   */
  public static ServerPlayer player(GameTestHelper h) {
    final var cookie = CommonListenerCookie.createInitial(
      new GameProfile(UUID.randomUUID(), "hud-test"), false);
    final var player = new ServerPlayer(h.getLevel().getServer(), h.getLevel(),
      cookie.gameProfile(), cookie.clientInformation());
    final var connection = new Connection(PacketFlow.SERVERBOUND);
    new EmbeddedChannel(connection);
    h.getLevel().getServer().getPlayerList().placeNewPlayer(connection, player, cookie);
    return player;
  }

  private static void mana(GameTestHelper h) {
    final var p = player(h);
    h.assertTrue(p.getMaxHealth() == 20f, "Default vanilla starting HP");
    h.assertTrue(ManaApi.max(p) == 1_000 && ManaApi.current(p) == 1_000, "Default mana 1000");

    final var attr = p.getAttribute(InfiniteHud.MAX_MANA.getHolder().orElseThrow());
    final var bonus = new AttributeModifier(
      Identifier.fromNamespaceAndPath(InfiniteHud.ID, "test_item"), 2_500,
      AttributeModifier.Operation.ADD_VALUE);
    attr.addTransientModifier(bonus);
    // Default 1000 plus the 2500 ADD_VALUE modifier gives 3500.
    h.assertTrue(ManaApi.max(p) == 3_500, "External equipment-style modifier increases maximum");

    ManaApi.set(p, 3_000);
    // 3000 minus 250 is 2750, and consume returns true.
    h.assertTrue(ManaApi.consume(p, 250) && ManaApi.current(p) == 2_750, "Server mana spending");
    // 9000 exceeds the 2750 available, so consume must return false and leave the amount as it
    // was.
    h.assertTrue(!ManaApi.consume(p, 9_000) && ManaApi.current(p) == 2_750,
      "Insufficient mana must not spend anything");

    attr.removeModifier(bonus);
    // Setting the current value again after the modifier is gone clamps 2750 down to the new max
    // of 1000.
    ManaApi.set(p, ManaApi.current(p));
    h.assertTrue(ManaApi.current(p) == 1_000, "Removing equipment clamps current mana to max");
    // Initializing an already initialized player must neither reset nor stack its values.
    ServerEvents.initialize(p);
    h.assertTrue(ManaApi.max(p) == 1_000 && p.getMaxHealth() == 20f,
      "Initialization must be idempotent");
    p.connection.disconnect(Component.empty());
    h.succeed();
  }

  private static void layout(GameTestHelper h) {
    // The three layouts differ only in the third argument: 4, 2 and 0.
    final var a = HudMath.health(20, 20, 4);
    final var b = HudMath.health(20, 20, 2);
    final var c = HudMath.health(20, 20, 0);
    h.assertTrue(Math.abs(a.red() + a.gold() - 1) < 1e-10, "Full HP plus gold must fill whole bar");
    // As the third argument drops from 4 to 2 to 0, red grows until it fills the whole bar and
    // gold is gone.
    h.assertTrue(b.red() > a.red() && c.red() == 1 && c.gold() == 0,
      "Red replaces lost gold without empty space");
    // Half health with a third argument of 0 gives a red fraction of exactly .5.
    h.assertTrue(HudMath.health(10, 20, 0).red() == .5, "Damaged HP retains empty portion");
    h.assertTrue(HudMath.number(1.0E12).equals("1T"), "Large numbers abbreviated");
    h.succeed();
  }

  private static void playerAttack(GameTestHelper h) {
    final var p = player(h);
    p.setGameMode(GameType.SURVIVAL);
    p.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0E6);
    // Being on the ground with zero fall distance rules out a critical hit, so the damage is not
    // multiplied.
    p.setOnGround(true);
    p.fallDistance = 0;
    // Ticks the player so its attack strength recovers before the swing.
    for (int i = 0; i < 30; i++) p.doTick();
    final var target = h.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1, 2, 1));
    target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1.0E7);
    target.setHealth(1.0E7f);
    p.attack(target);
    // Health between 8e6 and 9e6 means the hit dealt between 1e6 and 2e6 damage.
    h.assertTrue(target.getHealth() <= 9.0E6f && target.getHealth() > 8.0E6f,
      "Actual player attack must exceed 2048 damage, HP=" + target.getHealth());
    target.discard();
    p.connection.disconnect(Component.empty());
    h.succeed();
  }

  private static void persistence(GameTestHelper h) {
    final var p = player(h);
    ManaApi.set(p, 321);
    // The output carries the level's registry access so registry-backed data can be written.
    final var output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING,
      h.getLevel().registryAccess());
    p.saveWithoutId(output);
    final var copy = player(h);
    copy.load(TagValueInput.create(ProblemReporter.DISCARDING, h.getLevel().registryAccess(),
      output.buildResult()));
    // The cast requires the player class to implement ManaAccess; the copy must keep both the 321
    // mana and the initialized flag.
    h.assertTrue(ManaApi.current(copy) == 321 && ((ManaAccess) copy)
      .infinitehud$isInitialized(), "Mana and initialization survive NBT save/load");
    final var respawn = player(h);
    // restoreFrom with false is the death copy, and after it mana must be full.
    respawn.restoreFrom(p, false);
    h.assertTrue(ManaApi.current(respawn) == ManaApi.max(respawn), "Death refills mana");
    p.connection.disconnect(Component.empty());
    copy.connection.disconnect(Component.empty());
    respawn.connection.disconnect(Component.empty());
    h.succeed();
  }

  private static void configuration(GameTestHelper h) {
    // The originals are read before the try so the finally block can restore them even if an
    // assertion throws midway.
    final double hp = Config.START_HP.get(), mana = Config.START_MANA.get();
    try {
      Config.START_HP.set(80.0);
      Config.START_MANA.set(2_500.0);
      final var p = player(h);
      h.assertTrue(p.getMaxHealth() == 80f && p.getHealth() == 80f,
        "Configured starting HP must start full");
      h.assertTrue(ManaApi.max(p) == 2_500 && ManaApi.current(p) == 2_500,
        "Configured starting mana");
      // A permanent modifier of 750 on a configured 2500 should give 3250 after respawn.
      p.getAttribute(InfiniteHud.MAX_MANA.getHolder().orElseThrow()).addPermanentModifier(
        new AttributeModifier(Identifier.fromNamespaceAndPath(
          InfiniteHud.ID, "permanent_progress"), 750,
          AttributeModifier.Operation.ADD_VALUE));
      final var respawn = player(h);
      respawn.restoreFrom(p, false);
      h.assertTrue(respawn.getMaxHealth() == 80f && respawn.getHealth() == 80f,
        "Configured HP must survive death and respawn full");
      h.assertTrue(ManaApi.max(respawn) == 3_250 && ManaApi.current(respawn) == 3_250,
        "Permanent mana progression survives death");
      p.connection.disconnect(Component.empty());
      respawn.connection.disconnect(Component.empty());
    } finally {
      Config.START_HP.set(hp);
      Config.START_MANA.set(mana);
    }
    // Runs only after the finally block has restored the shared config values.
    h.succeed();
  }
}
