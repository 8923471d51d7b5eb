// Stand-in for Minecraft's ServerboundChatCommandPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** A command that the player typed, without its slash. */
public record ServerboundChatCommandPacket(String command) implements Packet<ServerGamePacketListenerImpl> {
    @Override
    public void handle(ServerGamePacketListenerImpl listener) {
        listener.handleChatCommand(this);
    }
}
