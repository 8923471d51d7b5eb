// Stand-in for Minecraft's OverlayTexture.
package net.minecraft.client.renderer.texture;

/** The overlay coordinates of a vertex: the hurt flash and the white flash. */
public final class OverlayTexture {
    /** Neither flash. */
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
