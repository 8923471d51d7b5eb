package com.sytavan.holybible.client;

import com.sytavan.holybible.HolyBible;
import com.sytavan.holybible.Kjv;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

/**
 * The Bible typeset like a printed volume: a cover, contents pages, and verses
 * laid end to end as ordinary text. A page holds exactly the lines that fit,
 * so a long verse simply flows onto the next page.
 * <p>
 * The layout is computed from the font's metrics and cached.
 */
public final class SmallPrint {
    /** index of the contents page that follows the cover */
    public static final int CONTENTS_PAGE = 1;

    /** One visual line, with {@code x} measured from the left margin. */
    public record Line(FormattedCharSequence text, int x, int target) {}

    /** One page of lines. */
    public static final class Page {
        /**
         * Lines in the order they are drawn. paginate never lets a page exceed linesPerPage, and a
         * page never starts with a blank line.
         */
        public final List<Line> lines = new ArrayList<>();
        /** verse of the first line starting here, or -1 */
        public int firstVerse = -1;
        /** verse of the last line starting here */
        int lastStart = -1;
        /** verse the closed book opens to: its first, or the reading one carried on */
        public int readingVerse = -1;
    }

    private static final int VERSE_NUMBER_COLOR = 0x707070;
    public static final FontDescription TINY_FONT = new FontDescription.Resource(
            Identifier.fromNamespaceAndPath(HolyBible.MOD_ID, "tiny"));

    private static SmallPrint cached;

    public final int width;
    public final int linesPerPage;
    public final boolean tiny;
    private final Style base;
    public final List<Page> pages = new ArrayList<>();
    /** verse -> page on which it starts */
    public final int[] verseToPage;

    private SmallPrint(Font font, int width, int linesPerPage, boolean tiny, Kjv kjv) {
        this.width = width;
        this.linesPerPage = linesPerPage;
        this.tiny = tiny;
        this.base = tiny ? Style.EMPTY.withFont(TINY_FONT) : Style.EMPTY;
        this.verseToPage = new int[kjv.verseCount()];

        // paginate the books first — the contents page's leader lines need to know
        // where each of them lands
        List<List<Page>> books = new ArrayList<>();
        for (int b = 0; b < kjv.bookCount(); b++) {
            books.add(paginate(bookLines(font, kjv, b)));
        }
        // the contents itself wraps the same way; paginate it twice — once with no
        // leader targets to learn its length, then for real
        List<Entry> contents = contentsLines(font, kjv, new int[kjv.bookCount()]);
        // Page 0 is the cover, so the body starts after the cover and the contents. Each contents
        // entry is one line however large its page number is, so a pass with all targets at zero
        // gives the same page count as the real pass.
        int firstBody = 1 + paginate(contents).size();
        int[] bookStart = new int[kjv.bookCount()];
        int p = firstBody;
        for (int b = 0; b < books.size(); b++) {
            // This is an index into pages. The leader prints it plus one, so the cover counts as
            // page 1.
            bookStart[b] = p;
            p += books.get(b).size();
        }

        pages.add(new Page()); // cover
        pages.addAll(paginate(contentsLines(font, kjv, bookStart)));
        int reading = -1;
        for (List<Page> book : books) {
            for (Page page : book) {
                // a page on which no verse starts carries on the verse read before it
                page.readingVerse = page.firstVerse >= 0 ? page.firstVerse : reading;
                if (page.firstVerse >= 0) {
                    // Every verse that starts on this page maps to it. pages.size() is the index
                    // the page takes once it is added below.
                    for (int v = page.firstVerse; v <= page.lastStart; v++) {
                        verseToPage[v] = pages.size();
                    }
                    reading = page.lastStart;
                }
                pages.add(page);
            }
        }
    }

    /** The layout for this width, page length and font, rebuilt only when one of them changes. */
    public static SmallPrint get(Font font, int width, int linesPerPage, boolean tiny) {
        SmallPrint layout = cached;
        // Only width, linesPerPage and tiny are compared. A different Font or Kjv instance with
        // the same values reuses the old layout.
        if (layout == null || layout.width != width || layout.linesPerPage != linesPerPage
                || layout.tiny != tiny) {
            layout = cached = new SmallPrint(font, width, linesPerPage, tiny, Kjv.get());
        }
        return layout;
    }

    private Component styled(Component text) {
        return Component.empty().setStyle(base).append(text);
    }

    public int pageOfVerse(int verse) {
        // Out-of-range verses open at page 0, the cover.
        return verse >= 0 && verse < verseToPage.length ? verseToPage[verse] : 0;
    }

    /**
     * A null line is a blank spacer. verseStart is the verse this line begins, or -1 for headings
     * and wrapped continuation lines.
     */
    private record Entry(Line line, int verseStart) {
        boolean blank() {
            return line == null;
        }
    }

    private List<Entry> bookLines(Font font, Kjv kjv, int book) {
        List<Entry> lines = new ArrayList<>();
        Component heading = styled(Component.literal(kjv.bookTitle[book])
                .withStyle(ChatFormatting.BOLD));
        for (FormattedCharSequence seq : font.split(heading, width)) {
            // A book heading links back to the contents.
            lines.add(new Entry(new Line(seq, 0, CONTENTS_PAGE), -1));
        }
        lines.add(new Entry(null, -1));

        int end = book + 1 < kjv.bookCount() ? kjv.bookFirstVerse[book + 1] : kjv.verseCount();
        for (int v = kjv.bookFirstVerse[book]; v < end; v++) {
            // a blank line opens each new chapter, so where a chapter begins is obvious
            if (kjv.verse[v] == 1 && kjv.chapter[v] > 1) {
                lines.add(new Entry(null, -1));
            }
            MutableComponent verse = Component.empty().setStyle(base)
                    .append(Component.literal(kjv.chapter[v] + ":" + kjv.verse[v])
                            .setStyle(Style.EMPTY.withColor(VERSE_NUMBER_COLOR)))
                    .append(Component.literal(" "));
            appendRedLetters(verse, kjv.text[v], kjv.red[v]);
            boolean first = true;
            for (FormattedCharSequence seq : font.split(verse, width)) {
                // Only the first wrapped line of a verse marks where it starts, so verseToPage
                // points to the page where the verse begins.
                lines.add(new Entry(new Line(seq, 0, -1), first ? v : -1));
                first = false;
            }
        }
        return lines;
    }

    private static void appendRedLetters(MutableComponent out, String text, int[] red) {
        int pos = 0;
        if (red != null) {
            // red holds pairs of [start, end) character offsets into text, in ascending order. A
            // trailing odd element is ignored.
            for (int k = 0; k + 1 < red.length; k += 2) {
                if (pos < red[k]) {
                    out.append(Component.literal(text.substring(pos, red[k])));
                }
                out.append(Component.literal(text.substring(red[k], red[k + 1]))
                        .setStyle(Style.EMPTY.withColor(HolyBible.RED_LETTER)));
                pos = red[k + 1];
            }
        }
        if (pos < text.length()) {
            out.append(Component.literal(text.substring(pos)));
        }
    }

    private List<Entry> contentsLines(Font font, Kjv kjv, int[] bookStart) {
        List<Entry> lines = new ArrayList<>();
        lines.add(centred(font, Component.literal("Contents").withStyle(ChatFormatting.BOLD)));
        lines.add(new Entry(null, -1));
        lines.add(centred(font, Component.literal("The Old Testament")));
        for (int b = 0; b < kjv.bookCount(); b++) {
            // The first 39 books fall under the Old Testament heading, and the rest follow a blank
            // line and the New Testament heading.
            if (b == 39) {
                lines.add(new Entry(null, -1));
                lines.add(centred(font, Component.literal("The New Testament")));
            }
            lines.add(new Entry(
                    new Line(styled(Component.literal(leader(font, kjv.bookShort[b], bookStart[b] + 1)))
                            .getVisualOrderText(), 0, bookStart[b]), -1));
        }
        return lines;
    }

    private Entry centred(Font font, Component plain) {
        Component text = styled(plain);
        return new Entry(new Line(text.getVisualOrderText(),
                Math.max(0, (width - font.width(text)) / 2), -1), -1);
    }

    /** "Genesis ..... 2" — the dots fill whatever the name and page number leave over. */
    private String leader(Font font, String name, int page) {
        String num = Integer.toString(page);
        // The two spaces stand for the ones around the dots. For example, width 120 with name and
        // number taking 50 leaves room 70, which gives 35 dots at a dot width of 2.
        int room = width - font.width(styled(Component.literal(name + "  " + num)));
        int dots = room / Math.max(1, font.width(styled(Component.literal("."))));
        // With no room for even one dot, the name and number are separated by a single space.
        return dots < 1 ? name + " " + num : name + " " + ".".repeat(dots) + " " + num;
    }

    private List<Page> paginate(List<Entry> entries) {
        List<Page> result = new ArrayList<>();
        for (Entry entry : entries) {
            Page page = result.isEmpty() ? null : result.getLast();
            // A new page is started only when the previous one is full.
            if (page == null || page.lines.size() == linesPerPage) {
                // a blank line must never begin a page
                if (entry.blank()) {
                    continue;
                }
                page = new Page();
                result.add(page);
            }
            // A blank is stored as an empty line with no target, so it still takes up a line.
            page.lines.add(entry.blank() ? new Line(FormattedCharSequence.EMPTY, 0, -1) : entry.line());
            if (entry.verseStart() >= 0) {
                if (page.firstVerse < 0) {
                    page.firstVerse = entry.verseStart();
                }
                page.lastStart = entry.verseStart();
            }
        }
        return result;
    }
}
