// Stand-in for Minecraft's ChiseledBookShelfBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

/** A chiseled bookshelf: six book slots, the top row 0 to 2 and the bottom row 3 to 5. */
public class ChiseledBookShelfBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[6];
    private int lastInteractedSlot = -1;

    public ChiseledBookShelfBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.CHISELED_BOOKSHELF, pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        lastInteractedSlot = input.getIntOr("last_interacted_slot", -1);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Puts a book in a slot; the changed block goes to the players. */
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        lastInteractedSlot = slot;
        if (level != null) {
            level.sendBlockUpdated(getBlockPos());
        }
    }
}
