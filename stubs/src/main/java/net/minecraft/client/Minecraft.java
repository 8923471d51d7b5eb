// Stand-in for Minecraft's client: the local player, its level and connection, the window and the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

/** The game's client; there is one per game. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public @Nullable Player player;
    public @Nullable Level level;
    public @Nullable Screen screen;
    /** The chat lines received, oldest first, and the action bar's text. */
    public final List<Component> chat = new ArrayList<>();
    public @Nullable Component overlayMessage;
    private final Window window = new Window();
    private @Nullable ClientPacketListener connection;

    /** The game window: 854 by 480 screen pixels at gui scale 2. */
    public static final class Window {
        private final int width = 854;
        private final int height = 480;
        private final int guiScale = 2;

        public int getGuiScale() {
            return guiScale;
        }
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public @Nullable ClientPacketListener getConnection() {
        return connection;
    }

    /** Joins a server as this player over the connection to it; returns the listener for what the server sends. */
    public ClientPacketListener join(Player player, Connection toServer) {
        setScreen(null);
        this.player = player;
        this.level = new Level(true);
        this.chat.clear();
        this.connection = new ClientPacketListener(this, toServer);
        return connection;
    }

    /** Closes the open screen, if any, and opens the new one at the window's size in gui pixels. */
    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.width / window.guiScale, window.height / window.guiScale);
        }
    }

    /** Draws the level's block entities with the registered renderers, as the level renderer does each frame. */
    @SuppressWarnings("unchecked")
    public void submitBlockEntities(SubmitNodeCollector collector, CameraRenderState camera) {
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            BlockEntityRenderer<BlockEntity, ?> renderer = BlockEntityRendererRegistry.create(
                    (BlockEntityType<BlockEntity>) blockEntity.getType(), font);
            if (renderer != null) {
                submit(renderer, blockEntity, collector, camera);
            }
        }
    }

    private static <S extends BlockEntityRenderState> void submit(BlockEntityRenderer<BlockEntity, S> renderer,
            BlockEntity blockEntity, SubmitNodeCollector collector, CameraRenderState camera) {
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, 0, camera.pos(), null);
        PoseStack poseStack = new PoseStack();
        poseStack.translate((float) (state.blockPos.x() - camera.pos().x()), (float) (state.blockPos.y() - camera.pos().y()),
                (float) (state.blockPos.z() - camera.pos().z()));
        renderer.submit(state, poseStack, collector, camera);
    }
}
