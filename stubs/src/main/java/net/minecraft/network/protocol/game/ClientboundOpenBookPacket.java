// Stand-in for Minecraft's ClientboundOpenBookPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;
import net.minecraft.network.protocol.Packet;

/** Opens the book held in that hand. */
public record ClientboundOpenBookPacket(InteractionHand getHand) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleOpenBook(this);
    }
}
