package com.sytavan.holybible;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.network.Filterable;

/**
 * The pasted KJV, loaded lazily from a flat resource and shared by every Bible.
 *
 * <p>Each line of the resource is one page of tab-separated segments, each
 * tagged by its first letter:
 *
 * <pre>
 *   R                       first segment only: clicking the page runs /bible &lt;page&gt;
 *   T&lt;text&gt;                 as the only segment: the whole page as plain text
 *   M&lt;text&gt;                 plain text, or the bookmark link once a bookmark is set
 *   B&lt;text&gt;                 bold text
 *   J&lt;text&gt;                 red-letter text
 *   L&lt;page&gt;;&lt;text&gt;         link to page &lt;page&gt; (ChangePage)
 *   K&lt;page&gt;;&lt;text&gt;         bold link to page &lt;page&gt; (ChangePage)
 * </pre>
 *
 * Any other tag is plain text. In the source, {@code |} stands for a newline.
 */
public final class BiblePages {
    private static final String RESOURCE = "/assets/holybible/kjv_pages.txt";

    /**
     * Volatile so the double-checked lock in pages() publishes a fully loaded list.
     */
    private static volatile List<Filterable<Component>> pages;
    /** The source title-page record, kept so the bookmark can rebuild the first page. */
    private static String titleLine;

    private BiblePages() {
    }

    public static List<Filterable<Component>> pages() {
        List<Filterable<Component>> result = pages;
        if (result == null) {
            // Only the first caller loads the list. Later callers take the fast path without
            // locking.
            synchronized (BiblePages.class) {
                result = pages;
                if (result == null) {
                    long start = System.nanoTime();
                    // load sets titleLine before pages is published, so any caller past pages()
                    // can rebuild the title page.
                    result = pages = load();
                    HolyBible.LOGGER.info("Loaded {} Bible pages in {} ms",
                            result.size(), (System.nanoTime() - start) / 1_000_000);
                }
            }
        }
        return result;
    }

    /**
     * A view of the pages with the title page rebuilt to link to the bookmarked
     * page. Only the first page differs, so the rest is shared by reference
     * rather than copied.
     */
    public static List<Filterable<Component>> withBookmark(int bookmarkPage) {
        // Calling pages() first guarantees titleLine has been read.
        List<Filterable<Component>> base = pages();
        // The title page is index 0, so its R click, if present, runs /bible 1.
        Filterable<Component> title = Filterable.passThrough(parsePage(titleLine, 0, bookmarkPage));
        // This view is read-only: AbstractList rejects set and add. Its size always equals the
        // base list.
        return new AbstractList<>() {
            @Override
            public Filterable<Component> get(int index) {
                return index == 0 ? title : base.get(index);
            }

            @Override
            public int size() {
                return base.size();
            }
        };
    }

    private static List<Filterable<Component>> load() {
        List<Filterable<Component>> result = new ArrayList<>(16100);
        try (InputStream in = BiblePages.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing " + RESOURCE);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first line is kept raw for later rebuilding.
                if (result.isEmpty()) {
                    titleLine = line;
                }
                // Parsed with bookmark page 0, so M segments stay plain text in the shared list.
                result.add(Filterable.passThrough(parsePage(line, result.size(), 0)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("could not read " + RESOURCE, e);
        }
        // The shared list is unmodifiable, since every Bible references it.
        return List.copyOf(result);
    }

    private static Component parsePage(String line, int index, int bookmarkPage) {
        // Every segment must start with a tag letter. An empty segment fails at charAt(0).
        String[] segments = line.split("\t");
        Style root = Style.EMPTY;
        int first = 0;
        // A leading 'R' makes a click on the page bookmark it.
        if (segments[0].equals("R")) {
            // index is 0-based and command pages are 1-based, so page index 4 runs /bible 5.
            root = root.withClickEvent(new ClickEvent.RunCommand("/bible " + (index + 1)));
            first = 1;
        }
        // A page that is a single T segment is rendered as one plain literal.
        if (segments.length - first == 1 && segments[first].charAt(0) == 'T') {
            return Component.literal(unescape(segments[first].substring(1))).setStyle(root);
        }
        MutableComponent page = Component.empty().setStyle(root);
        for (int i = first; i < segments.length; i++) {
            String segment = segments[i];
            char tag = segment.charAt(0);
            String body = segment.substring(1);
            Style style = Style.EMPTY;
            // With a bookmark set, the M placeholder becomes a link to the bookmarked page.
            if (tag == 'M' && bookmarkPage > 0) {
                tag = 'L';
                // With bookmark page 42 and body "x", the body becomes "42;xBookmark: page 42".
                // The L branch then turns that into a link to page 42.
                body = bookmarkPage + ";" + body + "Bookmark: page " + bookmarkPage;
            }
            if (tag == 'L' || tag == 'K') {
                int semi = body.indexOf(';');
                // L and K bodies must hold an integer before a ';'. Without one, indexOf gives -1
                // and substring throws.
                int target = Integer.parseInt(body.substring(0, semi));
                style = style.withClickEvent(new ClickEvent.ChangePage(target));
                body = body.substring(semi + 1);
            }
            // K is both a link and bold.
            if (tag == 'B' || tag == 'K') {
                style = style.withBold(true);
            }
            if (tag == 'J') {
                style = style.withColor(HolyBible.RED_LETTER);
            }
            page.append(Component.literal(unescape(body)).setStyle(style));
        }
        return page;
    }

    /** The source keeps {@code |} for newline (a tab is the record delimiter). */
    private static String unescape(String body) {
        // This runs after the tab split, so a newline in text can never end a record.
        return body.replace('|', '\n');
    }
}
