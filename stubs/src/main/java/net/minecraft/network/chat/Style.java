// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/** How text looks and acts; an unset part is taken from the parent component. */
public record Style(@Nullable Integer color, @Nullable Boolean bold, @Nullable Boolean underlined,
        @Nullable ClickEvent clickEvent, @Nullable FontDescription font) {
    public static final Style EMPTY = new Style(null, null, null, null, null);

    public Style withColor(int rgb) {
        return new Style(rgb, bold, underlined, clickEvent, font);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, underlined, clickEvent, font);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, bold, underlined, clickEvent, font);
    }

    public Style withFont(FontDescription font) {
        return new Style(color, bold, underlined, clickEvent, font);
    }

    /**
     * Only bold, underline and red are handled in this stub; Minecraft's Style applies every
     * formatting code, the other colours and italic among them.
     */
    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> withBold(true);
            case UNDERLINE -> new Style(color, bold, true, clickEvent, font);
            case RED -> withColor(0xFF5555);
        };
    }

    /** This style, with each unset part taken from the parent's. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                underlined != null ? underlined : parent.underlined,
                clickEvent != null ? clickEvent : parent.clickEvent, font != null ? font : parent.font);
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }
}
