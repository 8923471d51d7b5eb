// Stand-in for Minecraft's RenderPipelines.
package net.minecraft.client.renderer;

/** The pipelines that the screens draw with, by name. */
public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {
    }
}
