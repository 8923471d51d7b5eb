// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

/** A block's position in the level. */
public record BlockPos(int x, int y, int z) {
    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.stepX, y, z + direction.stepZ);
    }
}
