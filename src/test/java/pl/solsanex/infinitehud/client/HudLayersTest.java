/*
 * Drives the test client tick by tick: it sets stats on the server player, then samples pixels of
 * the drawn frame at GUI positions. The samples check that the HUD replaces vanilla bars in
 * survival, moves with OFFSET_Y, gives way to vanilla hearts when disabled and is hidden in
 * creative. Each config change is checked two ticks later, once a new frame has been drawn.
 */
package pl.solsanex.infinitehud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.TreeMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import pl.solsanex.infinitehud.Config;
import pl.solsanex.infinitehud.api.ManaApi;

class HudLayersTest {
    /**
     * The expected colours of the HUD frame, the xp fill and the vanilla heart.
     */
    private static final int FRAME = 0x080B0E, XP = 0x80FF20, HEART = 0xD82B2B;

    /**
     * The frame's top edge sits 45 GUI pixels above the bottom, raised further by offset.
     */
    private static int frameTop(Minecraft mc, int offset) { return mc.getWindow().getGuiScaledHeight() - 45 - offset; }
    /**
     * Half the scaled width minus 91 is the left edge of a 182-wide bar centred on the screen.
     */
    private static int left(Minecraft mc) { return mc.getWindow().getGuiScaledWidth() / 2 - 91; }

    @Test
    void hudReplacesVanillaBarsWhileThePlayerCanBeHurtAndFollowsTheConfig() throws Exception {
        var steps = new TreeMap<Integer, Consumer<Minecraft>>();
        steps.put(1, mc -> {
            var p = Client.serverPlayer(mc);
            p.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(4);
            p.setAbsorptionAmount(4);
            p.getAttribute(Attributes.ARMOR).setBaseValue(5);
            p.setExperienceLevels(3);
            p.experienceProgress = 0.5f;
            p.getFoodData().setFoodLevel(15);
            ManaApi.set(p, 640);
        });
        steps.put(8, mc -> {
            // Seven ticks after step 1, the client-side Stats must show every value set on the
            // server: absorption 4, mana 640 of 1000, armor 5, food 15, level 3 and progress 0.5.
            assertEquals(new HudRenderer.Stats(20, 20, 4, 640, 1000, 5, 15, 3, 0.5f), HudRenderer.Stats.of(mc.player));
            assertEquals(FRAME, Client.pixel(mc, left(mc), frameTop(mc, 0)));
            // While the HUD is on, the xp row is 29 pixels above the row at height - 28, where it
            // is sampled once the HUD is hidden.
            assertEquals(XP, Client.pixel(mc, left(mc) + 1, mc.getWindow().getGuiScaledHeight() - 28 - 29));
            Config.OFFSET_Y.set(10);
        });
        steps.put(10, mc -> {
            assertEquals(FRAME, Client.pixel(mc, left(mc), frameTop(mc, 10)));
            // With OFFSET_Y at 10, both the frame and the xp row move up by 10.
            assertEquals(XP, Client.pixel(mc, left(mc) + 1, mc.getWindow().getGuiScaledHeight() - 28 - 39));
            Config.ENABLED.set(false);
        });
        steps.put(12, mc -> {
            assertNotEquals(FRAME, Client.pixel(mc, left(mc), frameTop(mc, 10)));
            // With the HUD disabled, a vanilla heart shows 38 pixels above the bottom.
            assertEquals(HEART, Client.pixel(mc, left(mc) + 1, mc.getWindow().getGuiScaledHeight() - 38));
            Config.ENABLED.set(true);
            Client.serverPlayer(mc).setGameMode(GameType.CREATIVE);
        });
        steps.put(14, mc -> {
            assertNotEquals(FRAME, Client.pixel(mc, left(mc), frameTop(mc, 10)));
            // In creative the frame is gone and the xp colour is back at height - 28.
            assertEquals(XP, Client.pixel(mc, left(mc) + 1, mc.getWindow().getGuiScaledHeight() - 28));
        });
        Client.play(steps);
    }
}
