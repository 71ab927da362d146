/*
 * Writes a partial server config before the mod loads, then loads the mod and checks the result.
 * The valid health value must be kept, the negative regen must be corrected to 0.0, and the file
 * must be rewritten with the missing keys and their comments. The finally block deletes the file
 * even when an assertion fails.
 */
package pl.solsanex.infinitehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void serverConfigIsWrittenReadAndCorrected() throws Exception {
        Path file = Path.of("config/infinitehud-server.toml");
        Files.createDirectories(file.getParent());
        // Only two keys are given and startingMaxMana is absent, so the rewrite has to add it with
        // its default of 1000.0.
        Files.writeString(file, "startingMaxHealth = 40.0\nmanaRegenPerSecond = -5.0\n");
        try {
            ModLoader.load(Dist.DEDICATED_SERVER);
            assertEquals(40.0, Config.START_HP.get());
            assertEquals(0.0, Config.MANA_REGEN.get());
            String written = Files.readString(file);
            assertTrue(written.contains("#Initial maximum mana.") && written.contains("startingMaxMana = 1000.0"), written);
            assertTrue(written.contains("manaRegenPerSecond = 0.0") && written.contains("startingMaxHealth = 40.0"), written);
        } finally {
            Files.delete(file);
        }
    }
}
