// Stand-in for Minecraft's FontDescription.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

/** Which font draws a piece of text. */
public sealed interface FontDescription {
    /** A font defined by a resource pack, under {@code assets/<namespace>/font/<path>.json}. */
    record Resource(Identifier id) implements FontDescription {
    }
}
