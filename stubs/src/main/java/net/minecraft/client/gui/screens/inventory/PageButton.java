// Stand-in for Minecraft's PageButton.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A book's page-turning arrow, 23 by 13. */
public class PageButton extends Button {
    private final boolean isForward;

    /**
     * playTurnSound is ignored in this stub; Minecraft plays the page-turn sound on press when it
     * is true.
     */
    public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
        super(x, y, 23, 13, Component.empty(), onPress);
        this.isForward = isForward;
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        Identifier sprite = Identifier.fromNamespaceAndPath("minecraft", isForward ? "widget/page_forward" : "widget/page_backward");
        graphics.blit(RenderPipelines.GUI_TEXTURED, sprite, getX(), getY(), 0, 0, 23, 13, 23, 13);
    }
}
