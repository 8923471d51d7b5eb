// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

/** A kind of block entity. */
public record BlockEntityType<T extends BlockEntity>(String name) {
}
