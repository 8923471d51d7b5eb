// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/** The server's end of a player in the game: what the player's client asks of the server. */
public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl {
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        super(server, connection);
        this.player = player;
        player.connection = this;
    }

    /** A command the player typed, without its slash. */
    public void handleChatCommand(ServerboundChatCommandPacket packet) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), packet.command());
    }

    /** Signs the book and quill in the slot: a written book with that title, the player as author, and those pages. */
    public void signBook(FilteredText title, List<FilteredText> contents, int slot) {
        ItemStack book = player.getInventory().getItem(slot);
        if (!book.is(Items.WRITABLE_BOOK)) {
            return;
        }
        ItemStack written = new ItemStack(Items.WRITTEN_BOOK);
        written.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(title.raw()),
                player.getPlainTextName(), 0,
                contents.stream().map(page -> Filterable.passThrough((Component) Component.literal(page.raw()))).toList(),
                true));
        player.getInventory().setItem(slot, written);
    }
}
