// Stand-in for the host (Forge): the Forge registries the mod registers into.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class ForgeRegistries {
    public static final Registry<Attribute> ATTRIBUTES = new Registry<>();
}
