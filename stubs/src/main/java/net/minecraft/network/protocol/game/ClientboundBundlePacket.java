// Stand-in for Minecraft's ClientboundBundlePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Packets that the client applies together. */
public record ClientboundBundlePacket(Iterable<Packet<? super ClientGamePacketListener>> subPackets) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleBundlePacket(this);
    }
}
