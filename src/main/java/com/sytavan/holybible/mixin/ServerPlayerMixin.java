package com.sytavan.holybible.mixin;

import com.sytavan.holybible.HolyBible;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    /**
     * Stamps an unmarked Bible the moment it is opened, and records which hand
     * held a Bible when it was opened.
     */
    @Inject(method = "openItemGui", at = @At("HEAD"))
    private void holybible$onOpenBook(ItemStack stack, InteractionHand hand, CallbackInfo ci) {
        // The stamp comes before the isBible check, so both steps run before the vanilla opening
        // code handles the stack.
        if (HolyBible.isUnmarkedBible(stack)) {
            HolyBible.makeBible(stack);
        }
        if (HolyBible.isBible(stack)) {
            HolyBible.rememberOpenedHand((ServerPlayer) (Object) this, hand);
        }
    }
}
