// Stand-in for Minecraft's BookViewScreen: the vanilla book view, showing a book's first page.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.component.WrittenBookContent;

/** Shows a written book's page on the book texture. */
public class BookViewScreen extends Screen {
    /** The book face is the 192-pixel square at the top left of this 256 by 256 sheet. */
    public static final Identifier BOOK_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/book.png");

    private final Component page;

    public BookViewScreen(WrittenBookContent book) {
        super(Component.literal(book.title().raw()));
        this.page = book.pages().getFirst().raw();
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, 196, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int left = (width - 192) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BOOK_LOCATION, left, 2, 0, 0, 192, 192, 256, 256);
        List<FormattedCharSequence> lines = font.split(page, 114);
        for (int i = 0; i < lines.size(); i++) {
            graphics.text(font, lines.get(i), left + 36, 32 + i * font.lineHeight, 0xFF000000, false);
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
