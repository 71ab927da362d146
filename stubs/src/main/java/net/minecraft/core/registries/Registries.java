// Stand-in for the host (Minecraft): the vanilla registries the mod registers into.
package net.minecraft.core.registries;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.gametest.framework.GameTestHelper;

public final class Registries {
    public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = new Registry<>();
}
