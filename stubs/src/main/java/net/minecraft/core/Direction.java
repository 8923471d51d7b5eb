// Stand-in for Minecraft's Direction (the horizontal ones).
package net.minecraft.core;

/** A horizontal facing, with its step and its angle about the y axis (south is 0, turning clockwise). */
public enum Direction {
    SOUTH(0, 1, 0), WEST(-1, 0, 90), NORTH(0, -1, 180), EAST(1, 0, 270);

    final int stepX;
    final int stepZ;
    private final float yRot;

    Direction(int stepX, int stepZ, float yRot) {
        this.stepX = stepX;
        this.stepZ = stepZ;
        this.yRot = yRot;
    }

    public float toYRot() {
        return yRot;
    }
}
