// Stand-in for Fabric Loader's ModInitializer.
package net.fabricmc.api;

/** A mod's {@code main} entrypoint, run on both sides as the game starts. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
