/*
 * Runs signing, opening and the bible command through TestGame's server and client. It checks what
 * they leave on the item: written-book content, custom model data, glint override and bookmark. It
 * also checks the chat and action-bar replies. The last test reads the vanilla pages' click events
 * and styles straight from BiblePages.
 */
package com.sytavan.holybible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.Test;

/** Signing, opening, and the /bible command as a player types it, through the woven server. */
class ServerJobsTest {
    private final TestGame game = new TestGame();

    private static WrittenBookContent content(ItemStack book) {
        return book.get(DataComponents.WRITTEN_BOOK_CONTENT);
    }

    @Test
    void signingTheTriggerTitleMakesTheBible() {
        // The title match ignores case and runs of spaces, while the stored title keeps the text
        // exactly as typed.
        ItemStack bible = game.sign(0, "  THE  holy   BIBLE ");
        assertTrue(HolyBible.isBible(bible));
        // The pages are the very list BiblePages hands out, checked by identity.
        assertSame(BiblePages.pages(), content(bible).pages());
        assertEquals("  THE  holy   BIBLE ", content(bible).title().raw());
        assertEquals("Tester", content(bible).author());
        assertEquals(List.of(HolyBible.MODEL_KEY), bible.get(DataComponents.CUSTOM_MODEL_DATA).strings());
        assertEquals(false, bible.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));

        // A title that only starts the same way stays an ordinary book with its own page.
        ItemStack other = game.sign(1, "The holy Bibles");
        assertFalse(HolyBible.isBible(other));
        assertEquals("A page", content(other).pages().getFirst().raw().getString());
    }

    @Test
    void openingStampsAnUnmarkedBibleAndTheLastOpenedHandAnswers() {
        // A written book with the trigger title and 10001 pages is taken as a Bible lacking the
        // mod's marks. Opening it gives it the Bible's pages.
        ItemStack unmarked = TestGame.book("The holy Bible", 10001);
        game.player.getInventory().setItem(0, unmarked);
        game.player.openItemGui(unmarked, InteractionHand.MAIN_HAND);
        assertTrue(HolyBible.isBible(unmarked));
        assertEquals(BiblePages.pages().size(), content(unmarked).pages().size());
        // A 10000-page book with the same title is not taken as an unmarked Bible.
        assertFalse(HolyBible.isUnmarkedBible(TestGame.book("The holy Bible", 10000)));

        // setBookmark takes the page, then the verse index, as the replies below show: (3, 0) is
        // Genesis 1:1 on page 3, and (7, 8) is Psalms 23:1 on page 7.
        HolyBible.setBookmark(unmarked, 3, 0);
        ItemStack offHand = game.sign(Inventory.SLOT_OFFHAND, "The holy Bible");
        HolyBible.setBookmark(offHand, 7, 8);
        game.player.openItemGui(offHand, InteractionHand.OFF_HAND);
        // The command reports on the hand opened last, first the off hand and then the main hand.
        game.command("bible");
        assertEquals("Bookmark: Psalms 23:1 (page 7)", game.lastChat());
        game.player.openItemGui(unmarked, InteractionHand.MAIN_HAND);
        game.command("bible");
        assertEquals("Bookmark: Genesis 1:1 (page 3)", game.lastChat());
    }

    @Test
    void bibleCommandAnswersWithoutABibleOrBookmark() {
        // Each case has its own reply: no Bible when asking, no Bible when bookmarking, and a
        // Bible without a bookmark.
        game.command("bible");
        assertEquals("Hold the Holy Bible to see its bookmark.", game.lastChat());
        game.command("bible 4");
        assertEquals("Hold the Holy Bible to bookmark it.", game.lastChat());
        game.sign(0, "The holy Bible");
        game.command("bible");
        assertEquals("This Bible has no bookmark yet.", game.lastChat());
    }

    @Test
    void bookmarkingAPageMarksItsFirstVerseAndLinksTheTitlePage() {
        ItemStack bible = game.sign(0, "The holy Bible");
        // Bookmarking page 4 stores its first verse, index 2 (Genesis 1:3), and adds a
        // ChangePage(4) link ending in the page number to the title page.
        game.command("bible 4");
        assertEquals("Bookmark: Genesis 1:3 (page 4)", game.actionBar());
        assertEquals(2, HolyBible.bookmarkVerse(bible));
        Component title = content(bible).pages().getFirst().raw();
        assertTrue(title.getSiblings().stream().anyMatch(segment ->
                new ClickEvent.ChangePage(4).equals(segment.getStyle().clickEvent())
                        && segment.getString().endsWith("Bookmark: page 4")));
        game.command("bible");
        assertEquals("Bookmark: Genesis 1:3 (page 4)", game.lastChat());

        // A page number beyond the text's pages lands on page 11, whose first verse is 16 (John
        // 11:25).
        game.command("bible 5000");
        assertEquals("Bookmark: John 11:25 (page 11)", game.actionBar());
        // bible 1 names the title page, and page 11 with verse 16 stay as they were.
        game.command("bible 1");
        assertEquals(11, HolyBible.bookmarkPage(bible));
        assertEquals(16, HolyBible.bookmarkVerse(bible));
        assertEquals("Bookmark: John 11:25 (page 11)", game.actionBar());
    }

    @Test
    void bookmarkingAVerseFallsBackPastTheLastAndRewritesOnlyOnChange() {
        ItemStack bible = game.sign(0, "The holy Bible");
        game.command("bible 7 10");
        assertEquals("Bookmark: Psalms 23:3 (page 7)", game.actionBar());
        WrittenBookContent written = content(bible);
        game.command("bible 7 10");
        // Repeating the same bookmark keeps the same WrittenBookContent instance, so the item's
        // content is not replaced.
        assertSame(written, content(bible));
        // A verse number past the page's verses falls back to the page's first verse, 23:1.
        game.command("bible 7 500");
        assertEquals("Bookmark: Psalms 23:1 (page 7)", game.actionBar());
    }

    @Test
    void parserRefusesPagesAndVersesBelowTheirMinimum() {
        ItemStack bible = game.sign(0, "The holy Bible");
        // The page argument's minimum is 1 and the verse's is 0. The parser's message reaches
        // chat, and the bookmark stays at -1.
        game.command("bible 0");
        assertEquals("Integer must not be less than 1, found 0", game.lastChat());
        game.command("bible 2 -1");
        assertEquals("Integer must not be less than 0, found -1", game.lastChat());
        assertEquals(-1, HolyBible.bookmarkVerse(bible));
    }

    @Test
    void vanillaPagesCarryTheirClickEventsAndStyles() {
        List<Component> pages = BiblePages.pages().stream().map(page -> page.raw()).toList();
        // Page 4 (index 3) runs /bible 4, so clicking a text page bookmarks it. The contents page
        // at index 1 has no click event of its own.
        assertEquals(new ClickEvent.RunCommand("/bible 4"), pages.get(3).getStyle().clickEvent());
        assertEquals(null, pages.get(1).getStyle().clickEvent());
        // The contents page's second segment links to page 3, where Genesis starts.
        Component genesisLink = pages.get(1).getSiblings().get(1);
        assertEquals(new ClickEvent.ChangePage(3), genesisLink.getStyle().clickEvent());
        assertTrue(pages.get(2).getSiblings().get(1).getStyle().isBold());
        // Page 10's third segment is the red-letter text of John 3:16, coloured RED_LETTER.
        Component redLetters = pages.get(9).getSiblings().get(2);
        assertEquals(HolyBible.RED_LETTER, redLetters.getStyle().color());
        assertTrue(redLetters.getString().startsWith("For God so loved the world"));
    }
}
