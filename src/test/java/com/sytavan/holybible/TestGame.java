package com.sytavan.holybible;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/** A server with one player joined, whose client is the game's client; what a player does, as test steps. */
public final class TestGame {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player;

    public TestGame(boolean memory) {
        player = server.join("Tester", memory);
    }

    public TestGame() {
        this(false);
    }

    /** Signs a book and quill put in the slot, as the player does, and returns the signed book. */
    public ItemStack sign(int slot, String title) {
        player.getInventory().setItem(slot, new ItemStack(Items.WRITABLE_BOOK));
        player.connection.signBook(new FilteredText(title), List.of(new FilteredText("A page")), slot);
        server.tick();
        return player.getInventory().getItem(slot);
    }

    /** A written book of that many pages, as another mod or an old world might hold. */
    public static ItemStack book(String title, int pages) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(title), "Tester", 0,
                Collections.nCopies(pages, Filterable.passThrough(Component.literal("x"))), true));
        return book;
    }

    /** Types a command line, without its slash, in the client's chat. */
    public void command(String line) {
        Minecraft.getInstance().getConnection().sendCommand(line);
    }

    public String lastChat() {
        return Minecraft.getInstance().chat.getLast().getString();
    }

    public String actionBar() {
        return Minecraft.getInstance().overlayMessage.getString();
    }
}
