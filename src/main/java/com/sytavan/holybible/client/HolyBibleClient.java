/*
 * Hooks the Bible overlay into chiseled bookshelves on the client by registering its block entity
 * renderer at start-up.
 */
package com.sytavan.holybible.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.world.level.block.entity.BlockEntityTypes;

public class HolyBibleClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The factory ignores its context, since the renderer needs nothing from it and holds only
        // static fields.
        BlockEntityRendererRegistry.register(BlockEntityTypes.CHISELED_BOOKSHELF, context -> new BibleShelfRenderer());
    }
}
