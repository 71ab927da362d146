// Stand-in for the host (Forge): finds the mods on the class path and loads them for one side.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load(Dist side) {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                List<ClassNode> classes = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        if (!file.toString().endsWith(".class")) continue;
                        ClassNode node = new ClassNode();
                        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                        if (node.visibleAnnotations != null) classes.add(node);
                    }
                }
                for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                    String modId = mod.get("modId");
                    FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
                    for (ClassNode node : classes) {
                        Map<String, Object> a = annotation(node, "Lnet/minecraftforge/fml/common/Mod;");
                        // This stub calls only a constructor that takes an
                        // FMLJavaModLoadingContext, while Forge also accepts a mod class that has
                        // a no-argument constructor.
                        if (a != null && modId.equals(a.get("value")))
                            Class.forName(node.name.replace('/', '.'), true, loader).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                    }
                    for (ClassNode node : classes) {
                        Map<String, Object> a = annotation(node, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
                        if (a != null && modId.equals(a.get("modid")) && ((List<?>) a.get("value")).stream().anyMatch(s -> ((String[]) s)[1].equals(side.name())))
                            subscribe(Class.forName(node.name.replace('/', '.'), true, loader));
                    }
                    contexts.add(context);
                }
            }
            for (FMLJavaModLoadingContext context : contexts) context.getModBusGroup().runRegistrations();
            EntityAttributeModificationEvent.BUS.post(new EntityAttributeModificationEvent());
            for (FMLJavaModLoadingContext context : contexts)
                for (ModConfig config : context.getConfigs())
                    if (config.type() != ModConfig.Type.CLIENT || side == Dist.CLIENT) config.spec().load(Path.of("config", config.fileName()));
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static Map<String, Object> annotation(ClassNode node, String desc) {
        for (AnnotationNode a : node.visibleAnnotations) {
            if (!a.desc.equals(desc)) continue;
            Map<String, Object> values = new java.util.HashMap<>();
            for (int i = 0; a.values != null && i < a.values.size(); i += 2) values.put((String) a.values.get(i), a.values.get(i + 1));
            return values;
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type) throws ReflectiveOperationException {
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            ((EventBus) m.getParameterTypes()[0].getField("BUS").get(null)).addListener(e -> {
                try {
                    m.invoke(null, e);
                } catch (ReflectiveOperationException x) {
                    if (x.getCause() instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(x);
                }
            });
        }
    }
}
