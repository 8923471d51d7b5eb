/*
 * Checks that the verse table from Kjv.get() and the written-book pages from BiblePages agree.
 * Each verse's start page must hold its opening words. verseOnPage must name a verse starting on a
 * page exactly for the pages whose root style runs a command. One red-letter span must sit where
 * its phrase is.
 */
package com.sytavan.holybible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.ClickEvent;

import org.junit.jupiter.api.Test;

/** The shipped verse table and vanilla pages agree with each other. */
class KjvDataTest {
    private final Kjv kjv = Kjv.get();
    private final List<String> pages = BiblePages.pages().stream().map(page -> page.raw().getString()).toList();

    /**
     * The first 24 characters of a verse, or the whole verse if shorter, serve as the text
     * searched for in the flattened page strings.
     */
    private String opening(int verse) {
        return kjv.text[verse].substring(0, Math.min(24, kjv.text[verse].length()));
    }

    @Test
    void eachVerseStartsOnItsPageAndEachTextPageOpensWithItsVerse() {
        for (int v = 0; v < kjv.verseCount(); v++) {
            // verseStartPage holds one-based page numbers, so page p is found at index p - 1 of
            // pages.
            assertTrue(pages.get(kjv.verseStartPage[v] - 1).contains(opening(v)), kjv.reference(v));
        }
        for (int page = 1; page <= pages.size(); page++) {
            int first = kjv.verseOnPage(page);
            boolean textPage = BiblePages.pages().get(page - 1).raw().getStyle().clickEvent() instanceof ClickEvent.RunCommand;
            assertEquals(textPage, first >= 0 && kjv.verseStartPage[first] == page, "page " + page);
            if (textPage && first > 0) {
                // The verse before a text page's first verse must not have its opening on that
                // page.
                assertFalse(pages.get(page - 1).contains(opening(first - 1)), "page " + page);
            }
        }
        // The title page has no verse and gives -1, while a page past the end gives the last
        // verse, verseCount() - 1.
        assertEquals(-1, kjv.verseOnPage(1));
        assertEquals(kjv.verseCount() - 1, kjv.verseOnPage(pages.size() + 5));
        // red[16][0] is the start offset of verse 16's first red-letter span, and the 21
        // characters from there are the phrase.
        assertEquals("I am the resurrection", kjv.text[16].substring(kjv.red[16][0], kjv.red[16][0] + 21));
    }
}
