// Stand-in for Minecraft's VertexConsumer: it records the vertices instead of filling a GPU buffer.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Takes vertices one attribute at a time and keeps them, placed by their pose. */
public class VertexConsumer {
    /** One vertex: position in the level, colour, texture coordinates, overlay, light and normal. */
    public static final class Vertex {
        public Vector3f position;
        public int color;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public Vector3f normal;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        return vertices.getLast();
    }

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = pose.pose().transformPosition(new Vector3f(x, y, z));
        vertices.add(vertex);
        return this;
    }

    public VertexConsumer setColor(int argb) {
        last().color = argb;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        last().overlay = overlay;
        return this;
    }

    public VertexConsumer setLight(int light) {
        last().light = light;
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        last().normal = pose.pose().transformDirection(new Vector3f(x, y, z));
        return this;
    }
}
