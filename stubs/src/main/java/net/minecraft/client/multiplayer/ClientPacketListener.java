// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBundlePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.network.protocol.game.ClientboundSetCursorItemPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client's end of the connection: applies what the server sends, and sends the player's commands. */
public class ClientPacketListener implements ClientGamePacketListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    private final Minecraft minecraft;
    private final Connection connection;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    /** Sends a command line, without its slash, for the server to run as the player. */
    public void sendCommand(String command) {
        connection.send(new ServerboundChatCommandPacket(command));
    }

    @Override
    public void handleContainerContent(ClientboundContainerSetContentPacket packet) {
        // Each packet item lands in the inventory slot of the same index, with no menu or
        // container id involved; Minecraft's handler fills the open menu whose container id
        // matches, and there menu slot numbers differ from inventory indexes.
        for (int slot = 0; slot < packet.items().size(); slot++) {
            minecraft.player.getInventory().setItem(slot, packet.items().get(slot));
        }
        minecraft.player.carried = packet.carriedItem();
    }

    @Override
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        minecraft.player.getInventory().setItem(packet.slot(), packet.item());
    }

    @Override
    public void handleSetCursorItem(ClientboundSetCursorItemPacket packet) {
        minecraft.player.carried = packet.contents();
    }

    /** The client knows no entity but its own player, whose hands this sets. */
    @Override
    public void handleSetEquipment(ClientboundSetEquipmentPacket packet) {
        Player player = minecraft.player;
        if (packet.getEntity() == player.getId()) {
            for (Pair<EquipmentSlot, ItemStack> slot : packet.getSlots()) {
                // Any slot other than MAINHAND, armour included, is written to the offhand slot
                // here, unlike Minecraft, which sets each equipment slot on whichever entity the
                // packet names.
                player.getInventory().setItem(slot.getFirst() == EquipmentSlot.MAINHAND
                        ? player.getInventory().getSelectedSlot() : Inventory.SLOT_OFFHAND, slot.getSecond());
            }
        }
    }

    @Override
    public void handleBundlePacket(ClientboundBundlePacket packet) {
        packet.subPackets().forEach(sub -> sub.handle(this));
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        // Whatever block entity stands at the position takes the tag; Minecraft's handler loads it
        // only into a block entity of the packet's type.
        BlockEntity blockEntity = minecraft.level.getBlockEntity(packet.pos());
        if (blockEntity != null) {
            blockEntity.loadWithComponents(new ValueInput(packet.tag()));
        }
    }

    @Override
    public void handleOpenBook(ClientboundOpenBookPacket packet) {
        WrittenBookContent book = minecraft.player.getItemInHand(packet.getHand()).get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (book != null) {
            minecraft.setScreen(new BookViewScreen(book));
        }
    }

    /** Chat lines go to the chat and the log, as the game does; the action bar keeps the latest overlay. */
    @Override
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        if (packet.overlay()) {
            minecraft.overlayMessage = packet.content();
            LOGGER.info("[ACTION BAR] {}", packet.content().getString());
        } else {
            minecraft.chat.add(packet.content());
            LOGGER.info("[CHAT] {}", packet.content().getString());
        }
    }
}
