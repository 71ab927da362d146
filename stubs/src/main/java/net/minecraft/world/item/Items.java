// Stand-in for the host (Minecraft): the vanilla items the mod and the give command use.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.Identifier;

public final class Items {
    private static final Map<Identifier, Item> BY_ID = new HashMap<>();
    public static final Item AIR = of("air"), DIAMOND_SWORD = of("diamond_sword"), DIAMOND_PICKAXE = of("diamond_pickaxe"),
            DIAMOND_AXE = of("diamond_axe"), DIAMOND_SHOVEL = of("diamond_shovel"), COBBLESTONE = of("cobblestone"), TORCH = of("torch"),
            COOKED_BEEF = of("cooked_beef"), GOLDEN_APPLE = of("golden_apple"), DIRT = of("dirt");

    private static Item of(String name) { Identifier id = Identifier.withDefaultNamespace(name); Item item = new Item(id); BY_ID.put(id, item); return item; }
    /**
     * Knows only these ten items, giving null for others; vanilla registers every item.
     */
    public static Item byName(String name) { return BY_ID.get(Identifier.parse(name)); }
}
