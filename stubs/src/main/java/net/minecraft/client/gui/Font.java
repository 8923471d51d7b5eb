// Stand-in for Minecraft's Font: fixed glyph widths in place of the glyph sheets.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Measures and wraps styled text: letters 6 pixels wide with their spacing, bold ones 7, the tiny font's 4. */
public class Font {
    public final int lineHeight = 9;

    /** The advance of one character: narrow punctuation and spaces take less; another font is the tiny one. */
    private static int width(char c, Style style) {
        int width = "il.,:;'!|".indexOf(c) >= 0 ? 2 : c == ' ' ? 4 : 6;
        return (style.font() != null ? width / 2 + 1 : width) + (style.isBold() ? 1 : 0);
    }

    public int width(Component text) {
        return width(text.getVisualOrderText());
    }

    public int width(FormattedCharSequence text) {
        int width = 0;
        for (int i = 0; i < text.text().length(); i++) {
            width += width(text.text().charAt(i), text.styles().get(i));
        }
        return width;
    }

    /** Breaks the text into lines no wider than maxWidth: at a newline, after the last space that fits, or in a word too long for a line. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        FormattedCharSequence all = text.getVisualOrderText();
        String chars = all.text();
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        int space = -1;
        int width = 0;
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            if (c == '\n') {
                lines.add(all.sub(start, i));
                start = i + 1;
                space = -1;
                width = 0;
                continue;
            }
            int advance = width(c, all.styles().get(i));
            if (width + advance > maxWidth && i > start) {
                // The space the line breaks at is dropped.
                lines.add(all.sub(start, space > start ? space : i));
                start = space > start ? space + 1 : i;
                space = -1;
                width = width(all.sub(start, i));
            }
            if (c == ' ') {
                space = i;
            }
            width += advance;
        }
        lines.add(all.sub(start, chars.length()));
        return lines;
    }
}
