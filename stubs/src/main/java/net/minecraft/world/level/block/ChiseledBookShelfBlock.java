// Stand-in for Minecraft's ChiseledBookShelfBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/** The chiseled bookshelf block; its state holds the way its face looks. */
public final class ChiseledBookShelfBlock {
    public static final BlockState.Property<Direction> FACING = new BlockState.Property<>("facing");

    private ChiseledBookShelfBlock() {
    }
}
