package com.sytavan.holybible;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.WrittenBookContent;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. A signed book titled {@link #TRIGGER_TITLE} is turned into the
 * Holy Bible, whose pages are replaced with the shared KJV ({@link BiblePages})
 * and which can carry a bookmark set with {@code /bible}.
 */
public class HolyBible implements ModInitializer {
    public static final String MOD_ID = "holybible";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** The book title that converts a book into the Bible. */
    public static final String TRIGGER_TITLE = "The holy Bible";

    /** The custom-data key that marks a stack as the Bible. */
    public static final String DATA_KEY = "holybible";

    /** The custom-model-data string that selects the Bible model. */
    public static final String MODEL_KEY = "holybible";

    /** Text colour of the red-letter segments. */
    public static final int RED_LETTER = 0xB0101A;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, selection) -> BibleCommand.register(dispatcher));

        LOGGER.info("The Holy Bible loaded; sign a book titled \"{}\"", TRIGGER_TITLE);
    }

    public static boolean isTrigger(String title) {
        // Edge whitespace is stripped and inner runs collapsed before comparing
        // case-insensitively, so "  THE  holy   BIBLE " matches. Locale.ROOT keeps locale-specific
        // case rules out of the comparison.
        String normalised = title.strip().replaceAll("\\s+", " ");
        return normalised.toLowerCase(Locale.ROOT)
                .equals(TRIGGER_TITLE.toLowerCase(Locale.ROOT));
    }

    /** True for a vanilla written book that has been made the Bible. */
    public static boolean isBible(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // It must be a written book with the marker key present. The key's value does not matter,
        // so a bookmark compound still counts.
        return stack.is(Items.WRITTEN_BOOK) && data != null && data.copyTag().contains(DATA_KEY);
    }

    /**
     * True for a written book without the Bible marker that has more than 10000
     * pages and carries the trigger title.
     */
    public static boolean isUnmarkedBible(ItemStack stack) {
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        return stack.is(Items.WRITTEN_BOOK)
                && !isBible(stack)
                && content != null
                && content.pages().size() > 10000
                && isTrigger(content.title().raw());
    }

    /** Converts a signed book in place into the Holy Bible: pages, custom data, and a model. */
    public static void makeBible(ItemStack stack) {
        WrittenBookContent signed = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (signed == null) {
            // Without book content the stack is left as is and gets no marker.
            return;
        }
        // All Bibles share the one page list, held by reference.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, withPages(signed, BiblePages.pages()));
        // The marker starts empty. setBookmark later replaces it with {page, verse}, and isBible
        // still holds.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.put(DATA_KEY, new CompoundTag()));
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
                List.of(), List.of(), List.of(MODEL_KEY), List.of()));
        // This turns off the enchantment glint for this stack.
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
    }

    /** The bookmarked page stored on the book (0 = none). */
    public static int bookmarkPage(ItemStack stack) {
        // With no bookmark the marker is empty, so this gives 0 here and -1 for the verse.
        return bookmarkTag(stack).getIntOr("page", 0);
    }

    /** The bookmarked verse index stored on the book (-1 = none). */
    public static int bookmarkVerse(ItemStack stack) {
        return bookmarkTag(stack).getIntOr("verse", -1);
    }

    private static CompoundTag bookmarkTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Reads go through a copy of the tag, so they never change the stack.
        return data == null ? new CompoundTag() : data.copyTag().getCompoundOrEmpty(DATA_KEY);
    }

    /**
     * Records a bookmark: stores {@code {page, verse}} in the book's custom data
     * and rebuilds the title page so it links to the bookmarked page.
     */
    public static void setBookmark(ItemStack stack, int page, int verse) {
        // This replaces the whole marker compound, so any other keys stored under it are dropped.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            CompoundTag bookmark = new CompoundTag();
            bookmark.putInt("page", page);
            bookmark.putInt("verse", verse);
            tag.put(DATA_KEY, bookmark);
        });
        WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (content != null) {
            // Only the title page is new; the other pages stay shared with every Bible.
            stack.set(DataComponents.WRITTEN_BOOK_CONTENT, withPages(content, BiblePages.withBookmark(page)));
        }
    }

    private static WrittenBookContent withPages(WrittenBookContent book, List<Filterable<Component>> pages) {
        // Keeps title, author and generation; the new pages are marked resolved.
        return new WrittenBookContent(book.title(), book.author(), book.generation(), pages, true);
    }

    /** A held Bible, the last opened hand first; null when neither hand carries one. */
    public static @Nullable ItemStack heldBible(ServerPlayer player) {
        // A player who has never opened a book gets the main hand checked first.
        InteractionHand first = lastOpenedHand.getOrDefault(
                player.getUUID(), InteractionHand.MAIN_HAND);
        InteractionHand second = first == InteractionHand.MAIN_HAND
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        // The remembered hand is checked first, so with a Bible in each hand the one last opened
        // is used.
        for (InteractionHand hand : new InteractionHand[] {first, second}) {
            ItemStack stack = player.getItemInHand(hand);
            if (isBible(stack)) {
                return stack;
            }
        }
        return null;
    }

    /** Which hand each player last opened a book from. */
    private static final Map<UUID, InteractionHand> lastOpenedHand =
            new ConcurrentHashMap<>();

    public static void rememberOpenedHand(ServerPlayer player, InteractionHand hand) {
        lastOpenedHand.put(player.getUUID(), hand);
    }
}
