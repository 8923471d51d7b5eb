// Stand-in for Minecraft's InteractionHand.
package net.minecraft.world;

/** The hand an item is used from. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
