// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.util.FormattedCharSequence;

/** A piece of styled text with the pieces that follow it. */
public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    Style getStyle();

    List<Component> getSiblings();

    /** This piece's own text, translated, without its siblings. */
    String contents();

    MutableComponent copy();

    /** Hands each run of text, in order, to the sink with its style resolved against the parent's. */
    default void visit(BiConsumer<Style, String> sink, Style parent) {
        Style style = getStyle().applyTo(parent);
        sink.accept(style, contents());
        getSiblings().forEach(sibling -> sibling.visit(sink, style));
    }

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit((style, run) -> text.append(run), Style.EMPTY);
        return text.toString();
    }

    default FormattedCharSequence getVisualOrderText() {
        return FormattedCharSequence.of(this);
    }
}
