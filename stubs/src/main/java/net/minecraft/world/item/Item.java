// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

/** A kind of item. */
public record Item(String name) {
}
