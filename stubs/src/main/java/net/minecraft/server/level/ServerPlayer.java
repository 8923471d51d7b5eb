// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenBookPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A player on the server, who hears from it through its connection. */
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    /** The slots as the client last heard of them; the inventory's menu uses the inventory's slot numbers. */
    private final List<ItemStack> remoteSlots = new ArrayList<>(Collections.nCopies(getInventory().getContainerSize(), ItemStack.EMPTY));
    private int stateId;

    public ServerPlayer(String name) {
        super(name);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }

    public void sendSystemMessage(Component message) {
        connection.send(new ClientboundSystemChatPacket(message, false));
    }

    /** A message on the action bar, above the hotbar. */
    public void sendOverlayMessage(Component message) {
        connection.send(new ClientboundSystemChatPacket(message, true));
    }

    /** Opens a written book in the player's client: its slots are brought up to date first. */
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        if (stack.has(DataComponents.WRITTEN_BOOK_CONTENT)) {
            broadcastChanges();
            connection.send(new ClientboundOpenBookPacket(hand));
        }
    }

    /** Sends the client each slot that changed since it last heard, as the game does every tick. */
    public void broadcastChanges() {
        for (int slot = 0; slot < remoteSlots.size(); slot++) {
            ItemStack stack = getInventory().getItem(slot);
            if (!ItemStack.matches(stack, remoteSlots.get(slot))) {
                remoteSlots.set(slot, stack.copy());
                connection.send(new ClientboundContainerSetSlotPacket(0, ++stateId, slot, remoteSlots.get(slot)));
            }
        }
    }

    /** Sends the client every slot and the cursor, as the game does when the player joins. */
    public void sendAllDataToRemote() {
        for (int slot = 0; slot < remoteSlots.size(); slot++) {
            remoteSlots.set(slot, getInventory().getItem(slot).copy());
        }
        connection.send(new ClientboundContainerSetContentPacket(0, ++stateId, List.copyOf(remoteSlots), carried.copy()));
    }
}
