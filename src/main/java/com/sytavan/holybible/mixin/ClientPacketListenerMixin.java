package com.sytavan.holybible.mixin;

import com.sytavan.holybible.HolyBible;
import com.sytavan.holybible.client.BibleScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
    /**
     * A Bible in the opened hand gets the reading screen in place of the vanilla book view;
     * other written books keep the vanilla one.
     */
    @Inject(method = "handleOpenBook", at = @At("HEAD"), cancellable = true)
    private void holybible$openBible(ClientboundOpenBookPacket packet, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemStack book = minecraft.player.getItemInHand(packet.getHand());
        if (HolyBible.isBible(book)) {
            minecraft.setScreen(new BibleScreen(book));
            ci.cancel();
        }
    }
}
