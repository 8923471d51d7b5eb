// Stand-in for Minecraft's MouseButtonEvent.
package net.minecraft.client.input;

/** A mouse button pressed at a point, in gui pixels; button 0 is the left one. */
public record MouseButtonEvent(double x, double y, int button) {
}
