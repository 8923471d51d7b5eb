// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/** A button: a box with a label that runs its action when clicked while visible and active. */
public class Button {
    public boolean active = true;
    public boolean visible = true;
    private int x;
    private int y;
    private int width;
    private int height;
    private final Component message;
    private final OnPress onPress;
    private @Nullable Tooltip tooltip;

    /** What a button does when pressed. */
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click on a visible, active button presses it. */
    public boolean mouseClicked(MouseButtonEvent event) {
        if (!visible || !active || event.button() != 0 || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        // Unlike Minecraft, where a press also plays the button's click sound, this stub only runs
        // the action.
        onPress.onPress(this);
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            extractContents(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The box, greyed when inactive, the label, and the tooltip while hovered. */
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Minecraft draws the button from its sprites and centres the label. This stub fills a
        // flat box instead and puts the label 4 pixels in from the left edge, with 8-pixel-high
        // text centred vertically.
        graphics.fill(x, y, x + width, y + height, active ? 0xFF707070 : 0xFF303030);
        graphics.text(Minecraft.getInstance().font, message, x + 4, y + (height - 8) / 2, 0xFFFFFFFF, true);
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            graphics.text(Minecraft.getInstance().font, tooltip.message(), mouseX, mouseY - 12, 0xFFFFFFFF, true);
        }
    }

    /** Builds a button from its label, action, bounds and tooltip. */
    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private @Nullable Tooltip tooltip;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button build() {
            Button button = new Button(x, y, width, height, message, onPress);
            button.tooltip = tooltip;
            return button;
        }
    }
}
