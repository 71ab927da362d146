// Stand-in for the host (Minecraft): en_us translations from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Reads en_us only, from every namespace on the class path, whereas Minecraft's client swaps in
 * the selected language.
 */
public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                URI root = url.toURI();
                if (root.getScheme().equals("jar")) try { FileSystems.newFileSystem(root, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                List<Path> files;
                try (var namespaces = Files.list(Path.of(root))) {
                    files = namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
                }
                for (Path file : files) table.putAll(new Gson().fromJson(Files.readString(file), Map.class));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read translations", e);
        }
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
