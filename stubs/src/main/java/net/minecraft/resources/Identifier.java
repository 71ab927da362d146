// Stand-in for the host (Minecraft): a namespaced id.
package net.minecraft.resources;

/**
 * Unlike Minecraft, ids with invalid characters are accepted.
 */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    public static Identifier parse(String id) { int i = id.indexOf(':'); return i < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, i), id.substring(i + 1)); }
    @Override public String toString() { return namespace + ":" + path; }
}
