// Stand-in for Fabric API's BlockEntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

/** Keeps the renderer provider of each block entity type; the client creates its renderers from them. */
public final class BlockEntityRendererRegistry {
    private static final Map<BlockEntityType<?>, Provider<?>> PROVIDERS = new HashMap<>();

    private BlockEntityRendererRegistry() {
    }

    /** Makes a renderer for a block entity type, given the context of the client that draws it. */
    @FunctionalInterface
    public interface Provider<E extends BlockEntity> {
        BlockEntityRenderer<E, ?> create(Font context);
    }

    public static <E extends BlockEntity> void register(BlockEntityType<E> type, Provider<E> provider) {
        PROVIDERS.put(type, provider);
    }

    /** A new renderer for the type, or null when no provider is registered for it. */
    @SuppressWarnings("unchecked")
    public static <E extends BlockEntity> @Nullable BlockEntityRenderer<E, ?> create(BlockEntityType<E> type, Font context) {
        Provider<E> provider = (Provider<E>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(context);
    }
}
