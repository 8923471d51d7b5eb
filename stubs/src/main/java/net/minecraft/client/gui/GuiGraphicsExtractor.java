// Stand-in for Minecraft's GuiGraphicsExtractor: it records what a screen draws instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import org.jspecify.annotations.Nullable;

/** Takes a screen's drawing for a frame, each call placed through the pose, in gui pixels. */
public class GuiGraphicsExtractor {
    /** One drawing call: what it was, where it landed, its text if any, and its colour. */
    public record Drawn(String what, float x, float y, @Nullable FormattedCharSequence text, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getVisualOrderText(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        record("text", x, y, text, color);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        record("fill to " + x1 + "," + y1, x0, y0, null, color);
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        record("blit " + texture, x, y, null, -1);
    }

    private void record(String what, int x, int y, @Nullable FormattedCharSequence text, int color) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        drawn.add(new Drawn(what, at.x, at.y, text, color));
    }
}
