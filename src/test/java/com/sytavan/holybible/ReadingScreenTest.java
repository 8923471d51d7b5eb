/*
 * Opens a signed Bible through ServerPlayer.openItemGui and drives the resulting BibleScreen with
 * key codes, scrolls and clicks. The test reads back the text lines one frame draws. Each test
 * first deletes the holybible.properties config so the text size starts from its default. Turning
 * pages, links, the text-size buttons and closing are checked against page(), dots() and the
 * bookmark left on the held item.
 */
package com.sytavan.holybible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytavan.holybible.client.BibleScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A modded client reads the Bible in BibleScreen, as the player uses it. */
class ReadingScreenTest {
    /**
     * The text size is saved in this file as a dots= line, which the tests read and overwrite.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("holybible.properties");
    private final TestGame game = new TestGame();
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void defaultTextSize() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    private BibleScreen openBible() {
        // Opening goes through the player as using the item would, and the cast fails if any
        // screen other than BibleScreen opened.
        game.player.openItemGui(game.player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        return (BibleScreen) minecraft.screen;
    }

    /** The text lines that the open screen draws in one frame. */
    private String shown() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        minecraft.screen.render(graphics, 0, 0, 0);
        // Only draw calls that carry text are kept, one per line joined with a newline, so a check
        // can match several consecutive lines at once.
        return graphics.drawn.stream().filter(drawn -> drawn.text() != null).map(drawn -> drawn.text().text())
                .collect(Collectors.joining("\n"));
    }

    private static void click(BibleScreen screen, double guiX, double guiY) {
        screen.mouseClicked(new MouseButtonEvent(guiX, guiY, 0), false);
    }

    /** A click on a point of the book, in book pixels. */
    private static void clickBook(BibleScreen screen, double bookX, double bookY) {
        // guiX and guiY convert a point in book pixels into screen coordinates.
        click(screen, screen.guiX(bookX), screen.guiY(bookY));
    }

    /** A click on the button at that offset in the row under the book. */
    private static void clickButton(BibleScreen screen, int offset) {
        // The button row is centred on a span 204 pixels wide and placed just below the book's
        // bottom edge at book y 192. The added 5 and 7 aim a few pixels into the button rather
        // than at its corner.
        click(screen, (screen.width - 204) / 2 + offset + 5, Math.ceil(screen.guiY(192)) + 7);
    }

    private void key(int key) {
        minecraft.screen.keyPressed(new KeyEvent(key));
    }

    @Test
    void opensAtTheBookmarkedVerseAndTheTitlePageOffersToContinue() {
        game.sign(0, "The holy Bible");
        // After bible 8, the screen opens on the page holding Psalm 23:4 rather than on the title
        // page.
        game.command("bible 8");
        BibleScreen screen = openBible();
        assertTrue(shown().contains("23:4 Yea, though"));
        // The footer shows the zero-based page() plus one, out of pageCount().
        assertTrue(shown().contains("Page " + (screen.page() + 1) + " of " + screen.pageCount()));
        key(74);
        assertEquals(0, screen.page());
        // Key 74 goes to the title page, which now lists a Continue line naming the bookmarked
        // verse.
        assertTrue(shown().contains("THE HOLY BIBLE\nKing James Version\nContents\nContinue: Psalms 23:4"));
    }

    @Test
    void aPlainBibleOpensAtTheTitlePageAndOtherBooksInTheVanillaView() {
        game.sign(0, "The holy Bible");
        BibleScreen screen = openBible();
        assertEquals(0, screen.page());
        assertFalse(shown().contains("Continue"));
        game.sign(Inventory.SLOT_OFFHAND, "My diary");
        game.player.openItemGui(game.player.getItemInHand(InteractionHand.OFF_HAND), InteractionHand.OFF_HAND);
        assertInstanceOf(BookViewScreen.class, minecraft.screen);
        assertTrue(shown().contains("A page"));
    }

    @Test
    void keysWheelArrowsAndLinksTurnPages() {
        game.sign(0, "The holy Bible");
        BibleScreen screen = openBible();
        key(78);
        key(79);
        // From the title page, keys 78 then 79 reach page 2, and keys 75 then 80 bring it back to
        // 0.
        assertEquals(2, screen.page());
        key(75);
        key(80);
        assertEquals(0, screen.page());
        // A downward scroll of -1 turns from page 0 to page 1.
        screen.mouseScrolled(0, 0, 0, -1);
        assertEquals(1, screen.page());
        screen.mouseScrolled(0, 0, 0, 1);
        clickBook(screen, 120, 160);
        // After scrolling back up, a click at book point (120, 160) ends on page 1.
        assertEquals(1, screen.page());

        key(74);
        // On the title page, a click at book point (93, 122) opens the contents.
        clickBook(screen, 93, 122);
        assertTrue(shown().contains("Contents\n\nThe Old Testament\nGenesis ."));
        // The contents page's fourth line links to Genesis; its heading links back to the contents.
        float lineHeight = 9 * screen.textScaleInBook();
        clickBook(screen, 38, 30 + 3.5 * lineHeight);
        assertTrue(shown().contains("The First Book of Moses"));
        clickBook(screen, 38, 30 + 0.5 * lineHeight);
        assertEquals(1, screen.page());
        key(78);
        clickButton(screen, 48);
        // After key 78 leaves the contents, the button at offset 48 returns to page 1.
        assertEquals(1, screen.page());
        key(KeyEvent.ESCAPE);
        assertNull(minecraft.screen);
    }

    @Test
    void textSizeIsSavedKeepsTheVerseAndABadNumberGivesTheDefault() throws IOException {
        game.sign(0, "The holy Bible");
        BibleScreen screen = openBible();
        // The defaults are texel 2, dots 1 and a text scale of 0.5 in book pixels.
        assertEquals(2, screen.texel());
        assertEquals(1, screen.dots());
        assertEquals(0.5F, screen.textScaleInBook());
        screen.goToVerse(8);
        assertTrue(shown().contains("23:1 The LORD"));
        clickButton(screen, 24);
        assertEquals(2, screen.dots());
        // Changing the text size re-lays the pages but keeps Psalm 23:1 on screen.
        assertTrue(shown().contains("23:1 The LORD"));
        clickButton(screen, 0);
        clickButton(screen, 0);
        clickButton(screen, 0);
        // Three clicks on the offset-0 button from dots 2 end at 0, not -1.
        assertEquals(0, screen.dots());
        // The new size is written to the config at once and used on the next open.
        assertTrue(Files.readString(CONFIG).contains("dots=0"));
        key(KeyEvent.ESCAPE);
        assertEquals(0, openBible().dots());

        minecraft.setScreen(null);
        Files.writeString(CONFIG, "dots=big");
        // A value that is not a number gives the default of 1.
        assertEquals(1, openBible().dots());
    }

    @Test
    void closingAfterTurningSavesThePlaceAndClosingUnmovedSendsNothing() {
        game.sign(0, "The holy Bible");
        BibleScreen screen = openBible();
        screen.goToVerse(13);
        clickButton(screen, 128);
        // The button at offset 128 closes the screen.
        assertNull(minecraft.screen);
        // Psalm 23 starts the page that holds its sixth verse.
        assertEquals(8, HolyBible.bookmarkVerse(game.player.getItemInHand(InteractionHand.MAIN_HAND)));
        assertEquals(7, HolyBible.bookmarkPage(game.player.getItemInHand(InteractionHand.MAIN_HAND)));

        openBible();
        assertTrue(shown().contains("23:1 The LORD is my shepherd"));
        minecraft.overlayMessage = null;
        key(KeyEvent.ESCAPE);
        // Closing without turning shows no action-bar message, so the overlay cleared here stays
        // null.
        assertNull(minecraft.overlayMessage);

        // Psalm 23:4 stands below the top of its page, which opens at 23:1.
        game.command("bible 8");
        openBible();
        key(KeyEvent.ESCAPE);
        // Closing without turning leaves the bookmark that bible 8 set at verse 11.
        assertEquals(11, HolyBible.bookmarkVerse(game.player.getItemInHand(InteractionHand.MAIN_HAND)));
    }
}
