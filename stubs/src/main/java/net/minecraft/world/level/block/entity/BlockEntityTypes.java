// Stand-in for Minecraft's BlockEntityTypes.
package net.minecraft.world.level.block.entity;

/** The block entity types that the mod uses. */
public final class BlockEntityTypes {
    public static final BlockEntityType<ChiseledBookShelfBlockEntity> CHISELED_BOOKSHELF =
            new BlockEntityType<>("chiseled_bookshelf");

    private BlockEntityTypes() {
    }
}
