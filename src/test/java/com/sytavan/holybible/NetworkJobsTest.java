/*
 * Sends packets through the joined player's connection and reads what reaches the connection's
 * sent list. Content, equipment and bundle packets that hold heavy books are split into smaller
 * packets, and the client still ends up with the same stacks. An in-memory connection gets the
 * packet unchanged. A shelf block entity's Bible slots reach its client copy as a bit mask. The
 * renderer then draws one textured quad per Bible slot.
 */
package com.sytavan.holybible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBundlePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetCursorItemPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Heavy books split on the wire, shelves syncing their Bible slots, and the shelf renderer. */
class NetworkJobsTest {
    /**
     * A book of 1001 pages counts as heavy and one of 1000 does not, so the split threshold lies
     * between these two.
     */
    private static final ItemStack HEAVY = TestGame.book("Ledger", 1001);
    private static final ItemStack LIGHT = TestGame.book("Diary", 1000);

    /** What the server's send put on the wire to the client. */
    private static List<Packet<?>> sent(TestGame game, Packet<?> packet) {
        // The connection's sent list keeps every earlier packet, so only the packets this send
        // appended are copied out.
        List<Packet<?>> wire = game.player.connection.getConnection().sent;
        int before = wire.size();
        game.player.connection.send(packet);
        return new ArrayList<>(wire.subList(before, wire.size()));
    }

    private static ClientboundContainerSetContentPacket content(ItemStack carried, ItemStack... items) {
        // Window 0, state id 5, the given stacks as slots 0, 1, 2 and so on, and the carried
        // cursor stack.
        return new ClientboundContainerSetContentPacket(0, 5, List.of(items), carried);
    }

    @Test
    void contentWithTwoHeavyBooksGoesOutEmptiedThenSlotBySlot() {
        TestGame game = new TestGame();
        // Slots LIGHT, HEAVY, EMPTY, HEAVY with HEAVY carried give four packets. First comes the
        // content with both heavy slots and the cursor emptied. Then come set-slot packets for
        // slots 1 and 3, and last a cursor packet.
        List<Packet<?>> wire = sent(game, content(HEAVY, LIGHT, HEAVY, ItemStack.EMPTY, HEAVY));
        assertEquals(4, wire.size());
        assertEquals(content(ItemStack.EMPTY, LIGHT, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY), wire.get(0));
        assertEquals(new ClientboundContainerSetSlotPacket(0, 5, 1, HEAVY), wire.get(1));
        assertEquals(new ClientboundContainerSetSlotPacket(0, 5, 3, HEAVY), wire.get(2));
        assertEquals(new ClientboundSetCursorItemPacket(HEAVY), wire.get(3));
        // The client holds the same HEAVY instance in slot 3 and on its cursor, so the pieces
        // rebuild the original content.
        assertSame(HEAVY, Minecraft.getInstance().player.getInventory().getItem(3));
        assertSame(HEAVY, Minecraft.getInstance().player.carried);

        // A content packet with a single heavy stack goes out unchanged.
        Packet<?> single = content(ItemStack.EMPTY, LIGHT, HEAVY);
        assertEquals(List.of(single), sent(game, single));
    }

    @Test
    void equipmentAndBundlesAreSplitInside() {
        TestGame game = new TestGame();
        List<Pair<EquipmentSlot, ItemStack>> slots = List.of(Pair.of(EquipmentSlot.MAINHAND, HEAVY),
                Pair.of(EquipmentSlot.OFFHAND, HEAVY));
        // Two heavy equipment entries become one equipment packet per entry, each for entity 7.
        List<Packet<?>> wire = sent(game, new ClientboundSetEquipmentPacket(7, slots));
        assertEquals(List.of(new ClientboundSetEquipmentPacket(7, slots.subList(0, 1)),
                new ClientboundSetEquipmentPacket(7, slots.subList(1, 2))), wire);

        Packet<ClientGamePacketListener> other = new ClientboundSetCursorItemPacket(LIGHT);
        // Inside a bundle, the heavy content packet is replaced in place by its emptied copy and
        // two set-slot packets. The other packet follows them in the same bundle.
        wire = sent(game, new ClientboundBundlePacket(List.of(content(ItemStack.EMPTY, HEAVY, HEAVY), other)));
        List<Packet<?>> parts = new ArrayList<>();
        ((ClientboundBundlePacket) wire.getFirst()).subPackets().forEach(parts::add);
        assertEquals(List.of(content(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY),
                new ClientboundContainerSetSlotPacket(0, 5, 0, HEAVY),
                new ClientboundContainerSetSlotPacket(0, 5, 1, HEAVY), other), parts);
    }

    @Test
    void nothingIsSplitOnAnInMemoryConnection() {
        // TestGame(true) joins over an in-memory connection, and there even three heavy stacks go
        // out as the one original packet.
        Packet<?> packet = content(HEAVY, HEAVY, HEAVY);
        assertEquals(List.of(packet), sent(new TestGame(true), packet));
    }

    @Test
    void shelfSyncsItsBibleSlotsAndTheRendererDrawsThem() {
        TestGame game = new TestGame();
        ItemStack bible = game.sign(0, "The holy Bible");
        BlockPos pos = new BlockPos(0, 0, 0);
        BlockState south = new BlockState().setValue(ChiseledBookShelfBlock.FACING, Direction.SOUTH);
        ChiseledBookShelfBlockEntity server = new ChiseledBookShelfBlockEntity(pos, south);
        ChiseledBookShelfBlockEntity client = new ChiseledBookShelfBlockEntity(pos, south);
        game.server.level.setBlockEntity(server);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level.setBlockEntity(client);
        // Block light 9 is set on the block south of the shelf, the side the shelf faces. The
        // quads are later expected to carry it packed with sky light 15.
        minecraft.level.blockLight.put(pos.relative(Direction.SOUTH), 9);

        SubmitNodeCollector collector = new SubmitNodeCollector();
        CameraRenderState camera = new CameraRenderState(new Vec3(0, 0, 0));
        minecraft.submitBlockEntities(collector, camera);
        // An empty shelf submits nothing, so no buffer is created.
        assertTrue(collector.buffers.isEmpty());

        server.setItem(0, bible);
        server.setItem(2, LIGHT);
        server.setItem(4, bible.copy());
        // Bibles in slots 0 and 4 and a plain book in slot 2 give the client the mask 1 + 16 = 17,
        // with bit n standing for slot n.
        assertEquals(17, ((BibleShelfSlots) client).holybible$bibleSlots());

        minecraft.submitBlockEntities(collector, camera);
        List<VertexConsumer.Vertex> quads = collector.buffers.get(RenderTypes.entityCutout(
                Identifier.fromNamespaceAndPath("holybible", "textures/block/bible_shelf.png"))).vertices;
        // Two Bible slots with four vertices each give eight vertices. Slot 0's come first, then
        // slot 4's at indices 4 to 7.
        assertEquals(8, quads.size());
        // Slot 0's first corner, x 1 and y 1 facing north, turns to x 0 facing south, in front of the face.
        assertEquals(0, quads.getFirst().position.x, 1e-5);
        assertEquals(1, quads.getFirst().position.y, 1e-5);
        assertEquals(1.002, quads.getFirst().position.z, 1e-5);
        assertEquals(1, quads.getFirst().normal.z, 1e-5);
        // The light value packs block light 9 from the neighbour in front with sky light 15.
        assertEquals(LightCoordsUtil.pack(9, 15), quads.getFirst().light);
        // Slot 4 sits in the bottom row's middle column.
        assertEquals(0.5F, quads.subList(4, 8).stream().map(v -> v.position.y).max(Float::compare).orElseThrow(), 1e-5);
        // 11/16 is the highest x among slot 4's four vertices.
        assertEquals(11 / 16F, quads.subList(4, 8).stream().map(v -> v.position.x).max(Float::compare).orElseThrow(), 1e-5);
    }
}
