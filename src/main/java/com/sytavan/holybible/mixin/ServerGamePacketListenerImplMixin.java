/*
 * After the server signs a book, checks the stack in the signed slot. If that stack's raw,
 * unfiltered title is a trigger, it is turned into a Bible in place and the signing is logged with
 * the player's name.
 */
package com.sytavan.holybible.mixin;

import com.sytavan.holybible.HolyBible;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.FilteredText;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerImplMixin {
    @Shadow
    public ServerPlayer player;

    /**
     * At the tail the signing has already stored its content on the stack in this slot.
     */
    @Inject(method = "signBook", at = @At("TAIL"))
    private void holybible$fillBible(FilteredText title, List<FilteredText> contents, int slot,
            CallbackInfo ci) {
        ItemStack book = player.getInventory().getItem(slot);
        // Null when the slot holds no written book, so nothing changes.
        WrittenBookContent signed = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (signed != null && HolyBible.isTrigger(signed.title().raw())) {
            HolyBible.makeBible(book);
            HolyBible.LOGGER.info("{} signed a Holy Bible", player.getPlainTextName());
        }
    }
}
