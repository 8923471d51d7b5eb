/*
 * Starts a MinecraftServer, joins one player and checks the mod's effects. The bible command
 * answers in the client's chat. The chiseled bookshelf gets BibleShelfRenderer from the renderer
 * registry. A chiseled bookshelf block entity implements BibleShelfSlots, which shows the mixins
 * were applied.
 */
package com.sytavan.holybible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.sytavan.holybible.client.BibleShelfRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The host loads the mod through fabric.mod.json, runs both entrypoints and weaves the mixins. */
class LoadTest {
    @Test
    void loadsTheModAsFabricDoes() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join("Loader", false);

        // With no Bible in hand, the bare command can only answer with the hold-the-Bible message,
        // read back as the last chat line.
        server.getCommands().getDispatcher().execute("bible", player.createCommandSourceStack());
        assertEquals("Hold the Holy Bible to see its bookmark.", Minecraft.getInstance().chat.getLast().getString());
        // The registry hands back the renderer that the client entrypoint registered for the
        // chiseled bookshelf.
        assertInstanceOf(BibleShelfRenderer.class,
                BlockEntityRendererRegistry.create(BlockEntityTypes.CHISELED_BOOKSHELF, Minecraft.getInstance().font));
        assertInstanceOf(BibleShelfSlots.class, new ChiseledBookShelfBlockEntity(new BlockPos(0, 0, 0), new BlockState()));
    }
}
