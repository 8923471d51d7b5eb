// Stand-in for Minecraft's SubmitNodeCollector: it keeps what is submitted instead of drawing it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

/** Collects the geometry that renderers submit for a frame, by render type. */
public class SubmitNodeCollector {
    /** Writes custom geometry at a pose. */
    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        renderer.render(poseStack.last(), buffers.computeIfAbsent(renderType, type -> new VertexConsumer()));
    }
}
