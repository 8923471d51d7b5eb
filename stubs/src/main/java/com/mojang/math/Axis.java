// Stand-in for Minecraft's Axis.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A direction to turn about. */
public record Axis(Vector3f direction) {
    public static final Axis YP = new Axis(new Vector3f(0, 1, 0));

    public Quaternionf rotationDegrees(float degrees) {
        return new Quaternionf().rotationAxis((float) Math.toRadians(degrees), direction);
    }
}
