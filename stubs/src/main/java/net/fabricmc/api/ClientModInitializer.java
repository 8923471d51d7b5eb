// Stand-in for Fabric Loader's ClientModInitializer.
package net.fabricmc.api;

/** A mod's {@code client} entrypoint, run after the {@code main} ones as the client starts. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
