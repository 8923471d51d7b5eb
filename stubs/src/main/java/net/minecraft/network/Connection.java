// Stand-in for Minecraft's Connection: one direction of it, delivering packets at once and keeping them.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** Carries packets, in order, to the listener on the other end; in memory for a single-player game. */
public class Connection {
    private final boolean memory;
    private Object listener;
    /** Every packet sent, in order, as it went over the wire. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public Connection(boolean memory) {
        this.memory = memory;
    }

    public boolean isMemoryConnection() {
        return memory;
    }

    /** The listener that handles what arrives at the other end. */
    public void setListener(Object listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        sent.add(packet);
        ((Packet<Object>) packet).handle(listener);
    }
}
