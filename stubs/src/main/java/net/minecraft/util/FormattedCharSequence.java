// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/** Text laid out for drawing: its characters, each with its resolved style. */
public record FormattedCharSequence(String text, List<Style> styles) {
    public static final FormattedCharSequence EMPTY = new FormattedCharSequence("", List.of());

    public static FormattedCharSequence of(Component component) {
        StringBuilder text = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        component.visit((style, run) -> {
            text.append(run);
            run.chars().forEach(c -> styles.add(style));
        }, Style.EMPTY);
        return new FormattedCharSequence(text.toString(), styles);
    }

    /** The characters from start to end. */
    public FormattedCharSequence sub(int start, int end) {
        return new FormattedCharSequence(text.substring(start, end), List.copyOf(styles.subList(start, end)));
    }
}
