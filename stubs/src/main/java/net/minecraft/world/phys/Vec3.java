// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

/** A point in the level. */
public record Vec3(double x, double y, double z) {
}
