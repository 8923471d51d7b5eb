// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/** A literal or translated component whose style and siblings can be changed. */
public final class MutableComponent implements Component {
    /** The English texts of the translation keys that the game's screens use. */
    private static final Map<String, String> LANGUAGE = Map.of("gui.done", "Done", "book.pageIndicator", "Page %1$s of %2$s");

    private final String text;
    /** The translation arguments, or null when the text is a literal. */
    private final Object @Nullable [] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object @Nullable [] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String contents() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return setStyle(style.applyFormat(format));
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args).setStyle(style);
        siblings.forEach(sibling -> copy.append(sibling.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return getString();
    }
}
