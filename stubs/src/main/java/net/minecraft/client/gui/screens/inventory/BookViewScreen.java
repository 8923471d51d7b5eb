// Stand-in for Minecraft's BookViewScreen: the vanilla book view.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.Filterable;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.component.WrittenBookContent;

/** Shows a written book a page at a time; a click on the text follows its click event. */
public class BookViewScreen extends Screen {
    /** The book face is the 192-pixel square at the top left of this 256 by 256 sheet. */
    public static final Identifier BOOK_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/book.png");
    private static final int TEXT_X = 36;
    private static final int TEXT_Y = 32;

    private final List<Component> pages;
    private int page;

    public BookViewScreen(WrittenBookContent book) {
        super(Component.literal(book.title().raw()));
        this.pages = book.pages().stream().map(Filterable::raw).toList();
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, 196, 200, 20).build());
    }

    public int page() {
        return page;
    }

    private int left() {
        return (width - 192) / 2;
    }

    private List<FormattedCharSequence> lines() {
        return font.split(pages.get(page), 114);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, BOOK_LOCATION, left(), 2, 0, 0, 192, 192, 256, 256);
        List<FormattedCharSequence> lines = lines();
        for (int i = 0; i < lines.size(); i++) {
            graphics.text(font, lines.get(i), left() + TEXT_X, TEXT_Y + i * font.lineHeight, 0xFF000000, false);
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        List<FormattedCharSequence> lines = lines();
        int line = (int) Math.floor((event.y() - TEXT_Y) / font.lineHeight);
        if (line >= 0 && line < lines.size()) {
            // The character under the pointer, found by adding up the widths before it.
            FormattedCharSequence text = lines.get(line);
            double x = event.x() - left() - TEXT_X;
            for (int end = 1; end <= text.text().length(); end++) {
                if (x >= 0 && x < font.width(text.sub(0, end))) {
                    return follow(text.styles().get(end - 1).clickEvent()) || super.mouseClicked(event, doubleClick);
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    private boolean follow(ClickEvent click) {
        if (click instanceof ClickEvent.ChangePage(int target) && target >= 1 && target <= pages.size()) {
            page = target - 1;
            return true;
        }
        if (click instanceof ClickEvent.RunCommand(String command)) {
            minecraft.getConnection().sendCommand(command.substring(1));
            return true;
        }
        return false;
    }
}
