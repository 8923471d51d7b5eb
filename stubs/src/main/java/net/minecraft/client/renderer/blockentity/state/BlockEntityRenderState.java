// Stand-in for Minecraft's BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

/** What a block entity renderer needs for a frame, read off the block entity first. */
public class BlockEntityRenderState {
    public BlockPos blockPos;
    public int lightCoords;
}
