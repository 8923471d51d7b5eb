// Stand-in for Minecraft's FilteredText; the stand-in server filters nothing.
package net.minecraft.server.network;

/** Text that a player typed. */
public record FilteredText(String raw) {
}
