/*
 * Keeps a bitmask of which shelf slots hold Bibles. When the shelf's update tag is built, the mask
 * is recomputed from its items and written as the tag's only value, and the update packet is built
 * from that tag. Loading a tag stores the mask in a field, and holybible$bibleSlots returns that
 * stored value rather than recounting the items.
 */
package com.sytavan.holybible.mixin;

import com.sytavan.holybible.BibleShelfSlots;
import com.sytavan.holybible.HolyBible;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Syncs a bitmask of the shelf slots holding Bibles to clients with the shelf's
 * update tag.
 */
@Mixin(ChiseledBookShelfBlockEntity.class)
public abstract class ChiseledBookShelfBlockEntityMixin extends BlockEntity implements BibleShelfSlots {
    /**
     * Bit n is set when slot n held a Bible in the last tag loaded.
     */
    @Unique
    private int holybible$slots;

    private ChiseledBookShelfBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void holybible$readSlots(ValueInput input, CallbackInfo ci) {
        // 0 when the tag carries no mask
        holybible$slots = input.getIntOr(BibleShelfSlots.TAG, 0);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // A new tag, so the update carries only the mask and none of the shelf's items.
        CompoundTag tag = new CompoundTag();
        tag.putInt(BibleShelfSlots.TAG, holybible$computeSlots());
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet takes its data from getUpdateTag above, so it carries the mask.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Unique
    private int holybible$computeSlots() {
        ChiseledBookShelfBlockEntity self = (ChiseledBookShelfBlockEntity) (Object) this;
        int mask = 0;
        // One bit per slot, so an int covers at most 32 slots.
        for (int slot = 0; slot < self.getContainerSize(); slot++) {
            if (HolyBible.isBible(self.getItem(slot))) {
                // Bibles in slots 0 and 2, for example, give 1 | 4 = 5.
                mask |= 1 << slot;
            }
        }
        return mask;
    }

    @Override
    public int holybible$bibleSlots() {
        // This is the loaded value, which can lag behind the current items until the next update
        // tag is read.
        return holybible$slots;
    }
}
