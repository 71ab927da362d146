// Stand-in for the host (Forge): a config spec whose values load from a TOML file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // Reads the file; writes it back with comments and defaults when it is missing, lacks a value or holds an invalid one.
    public void load(Path file) {
        try {
            CommentedConfig in = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : null;
            boolean rewrite = in == null;
            CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
            for (ConfigValue<?> v : values) {
                rewrite |= !v.read(in == null ? null : in.get(v.path));
                out.set(v.path, v.value);
                if (v.comment != null) out.setComment(v.path, v.comment);
            }
            if (!rewrite) return;
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, new TomlWriter().writeToString(out));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T> {
        private final String path, comment;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private volatile T value;

        ConfigValue(String path, String comment, T defaultValue, Function<Object, T> reader) {
            this.path = path; this.comment = comment; this.defaultValue = defaultValue; this.reader = reader; value = defaultValue;
        }

        /**
         * This stub returns the default value until load has read a file, while Forge's
         * ConfigValue throws an IllegalStateException when it is read before its config is loaded.
         */
        public T get() { return value; }

        public void set(T value) { this.value = value; }

        private boolean read(Object raw) {
            T v = raw == null ? null : reader.apply(raw);
            value = v == null ? defaultValue : v;
            return v != null;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean def) { super(path, comment, def, o -> o instanceof Boolean b ? b : null); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int def, int min, int max) {
            super(path, comment, def, o -> o instanceof Integer i && i >= min && i <= max ? i : null);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double def, double min, double max) {
            super(path, comment, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, comment, def)); }

        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(path, comment, def, min, max)); }

        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(path, comment, def, min, max)); }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = null; return value; }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }
}
