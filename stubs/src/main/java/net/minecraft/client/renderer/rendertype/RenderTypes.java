// Stand-in for Minecraft's RenderTypes.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** The render types that the mod draws with. */
public final class RenderTypes {
    private RenderTypes() {
    }

    /** Textured, lit, back faces culled, transparent pixels dropped. */
    public static RenderType entityCutout(Identifier texture) {
        return new RenderType("entity_cutout", texture);
    }
}
