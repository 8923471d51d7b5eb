/*
 * Registers the /bible command tree and handles it for a player holding a Bible. Both handlers
 * resolve the sender as a player (a non-player gets a syntax exception), look up the held Bible
 * with HolyBible.heldBible, and fail with 0 when there is none. show reads the stored bookmark.
 * mark clamps the page, takes the verse from the Kjv table when the given one is absent or out of
 * range, and writes the bookmark only when it changes.
 */
package com.sytavan.holybible;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * {@code /bible} shows the bookmark of the held Bible; {@code /bible <page>}
 * bookmarks the first verse on that page, and {@code /bible <page> <verse>}
 * bookmarks the given verse index on that page.
 */
public final class BibleCommand {
    private BibleCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier rejects a page below 1 and a verse below 0 at parse time, so the -1 passed by
        // the page-only branch is the only negative verse mark receives.
        dispatcher.register(Commands.literal("bible")
                .executes(ctx -> show(ctx.getSource()))
                .then(Commands.argument("page", IntegerArgumentType.integer(1))
                        .executes(ctx -> mark(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "page"), -1))
                        .then(Commands.argument("verse", IntegerArgumentType.integer(0))
                                .executes(ctx -> mark(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "page"),
                                        IntegerArgumentType.getInteger(ctx, "verse"))))));
    }

    private static int mark(CommandSourceStack source, int page, int verse) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack book = HolyBible.heldBible(player);
        if (book == null) {
            source.sendFailure(Component.literal("Hold the Holy Bible to bookmark it."));
            return 0;
        }
        Kjv kjv = Kjv.get();
        // A page past the end is clamped: with N pages, /bible 99999 stores page N.
        page = Math.min(page, BiblePages.pages().size());
        // An out-of-range verse index is replaced, not rejected, by the first verse on the page.
        if (verse < 0 || verse >= kjv.verseCount()) {
            verse = kjv.verseOnPage(page);
        }
        // verseOnPage gives -1 for a page before any verse starts, so nothing is stored and no
        // message is sent.
        if (verse < 0) {
            return 0;
        }
        // Skipping an unchanged bookmark spares setBookmark's rebuild of the book's pages.
        if (HolyBible.bookmarkPage(book) != page || HolyBible.bookmarkVerse(book) != verse) {
            HolyBible.setBookmark(book, page, verse);
        }
        player.sendOverlayMessage(Component.literal("Bookmark: " + kjv.reference(verse) + " (page " + page + ")"));
        return 1;
    }

    private static int show(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack book = HolyBible.heldBible(player);
        if (book == null) {
            source.sendFailure(Component.literal("Hold the Holy Bible to see its bookmark."));
            return 0;
        }
        // bookmarkVerse returns -1 when the book stores no bookmark.
        int verse = HolyBible.bookmarkVerse(book);
        if (verse < 0) {
            source.sendFailure(Component.literal("This Bible has no bookmark yet."));
            return 0;
        }
        int page = HolyBible.bookmarkPage(book);
        source.sendSuccess(() -> Component.literal("Bookmark: " + Kjv.get().reference(verse) + " (page " + page + ")"), false);
        return 1;
    }
}
