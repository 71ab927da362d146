/*
 * Mod entry point. During construction it registers the max_mana attribute and both config files,
 * attaches the attribute to players, and wires up networking, server events, commands and
 * progression tests.
 */
package pl.solsanex.infinitehud;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.solsanex.infinitehud.verification.ProgressionTests;

@Mod(InfiniteHud.ID)
public final class InfiniteHud {
    public static final String ID = "infinitehud";
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, ID);
    /**
     * Default 1000 with a range of 0 to Float.MAX_VALUE; marked syncable so the value is sent to
     * clients.
     */
    public static final RegistryObject<Attribute> MAX_MANA = ATTRIBUTES.register("max_mana", () -> new RangedAttribute("attribute.infinitehud.max_mana", 1000, 0, Float.MAX_VALUE).setSyncable(true));

    public InfiniteHud(FMLJavaModLoadingContext context) {
        // The deferred register must be attached to the mod bus, or the getHolder().orElseThrow()
        // calls in the listeners and events would throw.
        ATTRIBUTES.register(context.getModBusGroup());
        context.registerConfig(ModConfig.Type.COMMON, Config.SERVER, "infinitehud-server.toml");
        context.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT);
        // Only players get this attribute, so getAttribute for it can return null on other
        // entities; the null checks in ServerEvents cover that.
        EntityAttributeModificationEvent.BUS.addListener(e -> e.add(EntityTypes.PLAYER, MAX_MANA.getHolder().orElseThrow()));
        ManaNetwork.register();
        ServerEvents.register();
        Commands.register();
        ProgressionTests.register(context.getModBusGroup());
    }
}
