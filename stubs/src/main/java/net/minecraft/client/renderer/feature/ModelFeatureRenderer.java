// Stand-in for Minecraft's ModelFeatureRenderer.
package net.minecraft.client.renderer.feature;

/** Draws submitted models. */
public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    /** The cracks drawn over a block being broken, from 0 to 9. */
    public record CrumblingOverlay(int progress) {
    }
}
