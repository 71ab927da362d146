// Stand-in for the host (Forge): java agent applying the mods' mixins with the Mixin library.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static IMixinTransformerFactory factory;

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", MixinAgent.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(
                "CLIENT".equals(System.getProperty("forge.dist")) ? Side.CLIENT : Side.SERVER);
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            List<Config> mixins = new TomlParser().parse(url).get("mixins");
            if (mixins != null) for (Config c : mixins) Mixins.addConfiguration(c.get("config"));
        }
        Method go = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        go.setAccessible(true);
        go.invoke(null, Phase.INIT);
        go.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader l, String n, Class<?> c, ProtectionDomain d, byte[] b) {
                if (n == null || n.matches("(java|jdk|sun|org/spongepowered|org/objectweb)/.*")) return null;
                try {
                    return transformer.transformClassBytes(n.replace('/', '.'), n.replace('/', '.'), b);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return new byte[1];
                }
            }
        });
    }

    public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory f) factory = f;
    }

    public String getName() { return "MixinAgent"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, java.io.IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transformers) throws ClassNotFoundException, java.io.IOException {
        return getClassNode(name, transformers, 0);
    }
    public ClassNode getClassNode(String name, boolean transformers, int flags) throws ClassNotFoundException, java.io.IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    public static class Props implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        final Map<IPropertyKey, Object> map = new HashMap<>();
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
        public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }
        public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(map.getOrDefault(key, def)); }
    }
}
