// Stand-in for Minecraft's Packet.
package net.minecraft.network.protocol;

/** A message over a connection, handled by the listener of type T on the other end. */
@FunctionalInterface
public interface Packet<T> {
    void handle(T listener);
}
