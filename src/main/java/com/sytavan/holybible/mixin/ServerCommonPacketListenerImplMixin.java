/*
 * Intercepts each packet sent on a network connection and offers it to BiblePacketSplitter. When
 * the splitter returns a list, the original send is cancelled and each replacement goes out
 * through the same send method, so every piece passes through this hook again.
 */
package com.sytavan.holybible.mixin;

import com.sytavan.holybible.BiblePacketSplitter;

import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerCommonPacketListenerImpl.class)
public abstract class ServerCommonPacketListenerImplMixin {
    @Shadow
    @Final
    protected Connection connection;

    @Shadow
    public abstract void send(Packet<?> packet);

    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;)V", at = @At("HEAD"), cancellable = true)
    private void holybible$splitHeavyPackets(Packet<?> packet, CallbackInfo ci) {
        // packets over an in-memory connection are sent whole
        if (connection.isMemoryConnection()) {
            return;
        }
        // Null means the packet goes out unchanged.
        List<Packet<?>> replacement = BiblePacketSplitter.split(packet);
        if (replacement != null) {
            // Cancelling at the head stops the original packet from being sent as well as its
            // pieces.
            ci.cancel();
            replacement.forEach(this::send);
        }
    }
}
