// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

/** The key of one kind of item data, holding values of type T. */
public record DataComponentType<T>(String name) {
}
