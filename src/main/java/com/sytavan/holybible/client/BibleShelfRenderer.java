package com.sytavan.holybible.client;

import com.sytavan.holybible.BibleShelfSlots;
import com.sytavan.holybible.HolyBible;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Draws a flat Bible texture over each chiseled bookshelf slot that holds a Bible: one cutout quad per slot,
 * just in front of the shelf's face and lit by the block in front of it.
 */
public class BibleShelfRenderer implements BlockEntityRenderer<ChiseledBookShelfBlockEntity, BibleShelfRenderer.State> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(HolyBible.MOD_ID, "textures/block/bible_shelf.png");
    /** A hair in front of the face, clear of the shelf's own geometry. */
    private static final float Z = -0.002F;
    /** Per column: the x span on the face, then the texture's u span, in pixels. */
    private static final float[][] COLUMNS = {{10, 16, 0, 6}, {5, 10, 6, 11}, {0, 5, 11, 16}};

    public static class State extends BlockEntityRenderState {
        /** One bit per slot holding a Bible; slots 0 to 2 are the top row. */
        int slots;
        Direction facing = Direction.NORTH;
        int frontLight;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(ChiseledBookShelfBlockEntity shelf, State state, float partialTicks,
                                   Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(shelf, state, partialTicks, cameraPosition, breakProgress);
        // The shelf block entity must implement BibleShelfSlots, or this cast throws
        // ClassCastException.
        state.slots = ((BibleShelfSlots) shelf).holybible$bibleSlots();
        state.facing = shelf.getBlockState().getValue(ChiseledBookShelfBlock.FACING);
        // The quads sit on the front face, so they take the light of the block in front of it.
        state.frontLight = shelf.getLevel() == null ? state.lightCoords
            : LightCoordsUtil.getLightCoords(shelf.getLevel(), shelf.getBlockPos().relative(state.facing));
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // When no slot holds a Bible, no geometry is submitted.
        if (state.slots == 0) {
            return;
        }
        poseStack.pushPose();
        // Unit space faces north; turn it to the shelf's facing.
        poseStack.translate(0.5F, 0.0F, 0.5F);
        // The rotation is about the block's centre. North (180) turns 0 degrees and south (0)
        // turns 180.
        poseStack.rotateDegrees(Axis.YP, 180.0F - state.facing.toYRot());
        poseStack.translate(-0.5F, 0.0F, -0.5F);
        // Cutout drops the texture's transparent pixels.
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(TEXTURE), (pose, consumer) -> {
            for (int slot = 0; slot < 6; slot++) {
                if ((state.slots & (1 << slot)) != 0) {
                    quad(pose, consumer, slot, state.frontLight);
                }
            }
        });
        poseStack.popPose();
    }

    private static void quad(PoseStack.Pose pose, VertexConsumer consumer, int slot, int light) {
        float[] column = COLUMNS[slot % 3];
        boolean top = slot < 3;
        float x0 = column[0] / 16F;
        float x1 = column[1] / 16F;
        // The texture runs against x: u0 lies at x1.
        float u0 = column[2] / 16F;
        float u1 = column[3] / 16F;
        // v grows downward, so the top row (y 0.5 to 1) takes the upper half of the texture, v 0
        // to 0.5.
        float y0 = top ? 0.5F : 0F;
        float y1 = top ? 1F : 0.5F;
        float v0 = top ? 0F : 0.5F;
        float v1 = top ? 0.5F : 1F;
        // The order is kept with the -z normal; this render type culls back faces, so a reversed
        // winding would hide the quad from the front.
        vertex(pose, consumer, x1, y1, u0, v0, light);
        vertex(pose, consumer, x1, y0, u0, v1, light);
        vertex(pose, consumer, x0, y0, u1, v1, light);
        vertex(pose, consumer, x0, y1, u1, v0, light);
    }

    /** White vertex colour: the shading comes from the light value alone. */
    private static void vertex(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float u, float v, int light) {
        consumer.addVertex(pose, x, y, Z).setColor(0xFFFFFFFF).setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, 0.0F, 0.0F, -1.0F);
    }
}
