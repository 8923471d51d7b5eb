// Stand-in for Minecraft's Filterable; the stand-in server filters nothing, so only the raw value is kept.
package net.minecraft.server.network;

/** A value as the player wrote it. */
public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value);
    }
}
