// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** How geometry is drawn: the shader setup by name, and its texture. */
public record RenderType(String name, Identifier texture) {
}
