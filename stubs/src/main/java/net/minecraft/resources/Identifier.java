// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

/** A namespaced name of a resource. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
