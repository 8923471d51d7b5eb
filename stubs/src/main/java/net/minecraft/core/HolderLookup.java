// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

/** Access to the game's registries. */
public interface HolderLookup {
    /** The registries of a level; the stand-in game has none that the mod reads. */
    interface Provider {
    }
}
