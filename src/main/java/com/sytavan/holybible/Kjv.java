package com.sytavan.holybible;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The KJV verse table, loaded lazily from {@code kjv_verses.txt}. All positions
 * are 0-based verse indices in canon order; page numbers are 1-based.
 */
public final class Kjv {
    private static final String RESOURCE = "/assets/holybible/kjv_verses.txt";

    private static volatile Kjv instance;

    /** One entry per book, in canon order. */
    public final String[] bookTitle;
    public final String[] bookShort;
    public final int[] bookFirstVerse;

    /** One entry per verse, in canon order. */
    public final int[] chapter;
    public final int[] verse;
    public final int[] verseBook;
    public final int[] verseStartPage;
    public final String[] text;
    /** Red-letter span bounds of each verse, or null when it has none. */
    public final int[][] red;

    /** Indexed by 1-based page number: the verse shown at the start of that page. */
    private final int[] pageVerse;

    private Kjv(List<String[]> books, List<Integer> bookStarts,
                List<String[]> verses, List<Integer> verseBooks) {
        int n = verses.size();
        bookTitle = new String[books.size()];
        bookShort = new String[books.size()];
        // Book rows are laid out as tag, title, short name.
        bookFirstVerse = new int[books.size()];
        for (int b = 0; b < books.size(); b++) {
            bookTitle[b] = books.get(b)[1];
            bookShort[b] = books.get(b)[2];
            bookFirstVerse[b] = bookStarts.get(b);
        }

        chapter = new int[n];
        verse = new int[n];
        verseBook = new int[n];
        verseStartPage = new int[n];
        text = new String[n];
        red = new int[n][];
        for (int i = 0; i < n; i++) {
            String[] v = verses.get(i);
            // Verse rows are laid out as tag, chapter, verse, start page, red spans, then text as
            // the last field.
            chapter[i] = Integer.parseInt(v[1]);
            verse[i] = Integer.parseInt(v[2]);
            verseStartPage[i] = Integer.parseInt(v[3]);
            text[i] = v[5];
            // An empty span field leaves red[i] null.
            if (!v[4].isEmpty()) {
                String[] spans = v[4].split("[,-]");
                red[i] = new int[spans.length];
                for (int k = 0; k < spans.length; k++) {
                    red[i][k] = Integer.parseInt(spans[k]);
                }
            }
            verseBook[i] = verseBooks.get(i);
        }

        // Needs at least one verse. Index 0 stays unused, and one slot past the last start page
        // holds the last verse. A last start page of 1500 gives length 1502, with page 1501
        // mapping to the last verse.
        pageVerse = new int[verseStartPage[n - 1] + 2];
        Arrays.fill(pageVerse, -1);
        int carried = -1;
        // This single pass assumes start pages never decrease and are at least 1. A verse below
        // the current page would never be consumed.
        for (int page = 1, v = 0; page < pageVerse.length; page++) {
            // A page maps to the first verse starting on it; a page on which no
            // verse starts maps to the last verse begun before it.
            int firstHere = -1;
            while (v < n && verseStartPage[v] == page) {
                if (firstHere < 0) {
                    firstHere = v;
                }
                v++;
            }
            // If verses 10 to 12 start on page 5 and none on page 6, page 5 maps to 10 and page 6
            // to 12.
            pageVerse[page] = firstHere >= 0 ? firstHere : carried;
            // Until a verse has been passed, carried stays -1, so pages before the first verse map
            // to -1.
            if (v > 0) {
                carried = v - 1;
            }
        }
    }

    public static Kjv get() {
        Kjv result = instance;
        if (result == null) {
            synchronized (Kjv.class) {
                result = instance;
                if (result == null) {
                    // Double-checked on a volatile field, so the table is built once and seen
                    // fully built.
                    result = instance = load();
                }
            }
        }
        return result;
    }

    public int verseCount() {
        return text.length;
    }

    public int bookCount() {
        return bookTitle.length;
    }

    /** The verse for a 1-based page, or -1 for a page below 1 or before the first verse. */
    public int verseOnPage(int page) {
        if (page < 1) {
            return -1;
        }
        // Any page past the end maps to the last slot, which holds the last verse.
        return pageVerse[Math.min(page, pageVerse.length - 1)];
    }

    public String reference(int v) {
        return bookShort[verseBook[v]] + " " + chapter[v] + ":" + verse[v];
    }

    private static Kjv load() {
        List<String[]> books = new ArrayList<>();
        List<Integer> bookStarts = new ArrayList<>();
        List<String[]> verses = new ArrayList<>(31200);
        List<Integer> verseBooks = new ArrayList<>(31200);
        try (InputStream in = Kjv.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing " + RESOURCE);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 6 keeps any tabs inside the verse text.
                String[] parts = line.split("\t", 6);
                // A B row starts a new book, and the verse rows after it belong to that book. A
                // verse before any B row gets book -1.
                if (parts[0].equals("B")) {
                    books.add(parts);
                    // A book's first verse is the index of the next verse row read.
                    bookStarts.add(verses.size());
                } else {
                    verses.add(parts);
                    verseBooks.add(books.size() - 1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("could not read " + RESOURCE, e);
        }
        return new Kjv(books, bookStarts, verses, verseBooks);
    }
}
