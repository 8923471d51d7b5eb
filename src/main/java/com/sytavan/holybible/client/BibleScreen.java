package com.sytavan.holybible.client;

import com.sytavan.holybible.HolyBible;
import com.sytavan.holybible.Kjv;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * The reading screen: the KJV laid out by {@link SmallPrint} on the vanilla book texture. The book is drawn
 * at a whole multiple of the texture that fits the window; the text size is a player choice, saved in
 * {@link ClientConfig}. Mouse and keys turn pages, Escape shuts the book; the reading place is sent to the
 * server as the new bookmark only when it has changed.
 */
public class BibleScreen extends Screen {
    /**
     * Wanted gui pixels per book pixel. placeBook multiplies it by the gui scale and rounds, so
     * gui 1 gives 3 screen pixels per texture pixel, gui 2 gives 5 and gui 3 gives 8.
     */
    private static final float BOOK_SCALE_TARGET = 2.5F;
    /** One book face, square, from the stock texture. */
    private static final int IMAGE_SIZE = 192;

    /** Where the text column starts on the page, and how wide and deep it runs. */
    private static final int TEXT_X = 36;
    private static final int TEXT_Y = 30;
    private static final int TEXT_WIDTH = 114;
    private static final int TEXT_HEIGHT = 128;
    private static final int LINE_HEIGHT = 9;
    /**
     * Line pitch for the tiny font, used when dots is 0.
     */
    private static final int TINY_LINE_HEIGHT = 7;
    private static final int BUTTON_ROW = 26;

    private static final int INK = 0xFF000000;
    private static final int LINK = 0xFF1E3C96;
    private static final int LINK_HOVER = 0xFF4F78E0;
    private static final int GOLD = 0xFFD9A830;
    private static final int GOLD_EDGE = 0xFF6E4E0C;

    private final int startVerse;
    private int bookmarkVerse;
    private SmallPrint layout;
    private int page = -1;
    /** Player size preference: screen pixels per pixel of real type; {@code 0} means the tiny font. */
    private int dots;
    /** Screen pixels per pixel of the book texture: the target scale, or the largest whole one that fits the window. */
    private int texel;

    /** Where the book sits on the screen, in gui pixels, and how far one book pixel stretches over those. */
    private float bookLeft;
    private float bookTop;
    private float bookScale;

    private PageButton forwardButton;
    private PageButton backButton;
    private Button smallerButton;
    private Button largerButton;

    /** Title page: the links are centred under the title. */
    private static final int CENTRE_X = 93;
    private static final int CONTENTS_Y = 118;
    private static final int CONTINUE_Y = 132;

    public BibleScreen(ItemStack book) {
        super(Component.literal("The Holy Bible"));
        int verse = HolyBible.bookmarkVerse(book);
        // A bookmark holding only a page is turned into the verse Kjv gives for that page. The
        // layout can find a verse at any text size.
        if (verse < 0 && HolyBible.bookmarkPage(book) > 0) {
            verse = Kjv.get().verseOnPage(HolyBible.bookmarkPage(book));
        }
        this.startVerse = verse;
        this.bookmarkVerse = verse;
    }

    @Override
    protected void init() {
        placeBook();

        // No size on this screen yet: load the saved one, by default a quarter of the book's scale.
        if (dots == 0) {
            dots = ClientConfig.dots(texel);
        }
        // The window may have shrunk since the size was chosen, or the file may hold a bad number.
        // For example, dots 3 with texel 2 becomes 2.
        dots = Mth.clamp(dots, 0, texel);

        // A negative page means the first init, which opens at the bookmark. Later inits, after a
        // window resize, keep the verse being read.
        relayout(page < 0 ? startVerse : currentVerse(), page < 0);

        forwardButton = addRenderableWidget(new ScaledPageButton(116, 157, true, button -> turn(1)));
        backButton = addRenderableWidget(new ScaledPageButton(43, 157, false, button -> turn(-1)));

        // The button row sits 2 gui pixels under the book. placeBook reserves 28 gui pixels of
        // height for it.
        int y = Mth.ceil(bookTop + IMAGE_SIZE * bookScale) + 2;
        // 204 is the row's full width: 20 + 4 + 20 + 4 + 76 + 4 + 76.
        int x = (this.width - 204) / 2;
        smallerButton = addRenderableWidget(Button.builder(Component.literal("-"), button -> resize(-1))
                .bounds(x, y, 20, 20).tooltip(Tooltip.create(Component.literal("Smaller text"))).build());
        largerButton = addRenderableWidget(Button.builder(Component.literal("+"), button -> resize(1))
                .bounds(x + 24, y, 20, 20).tooltip(Tooltip.create(Component.literal("Larger text"))).build());
        addRenderableWidget(Button.builder(Component.literal("Contents"), button -> setPage(SmallPrint.CONTENTS_PAGE))
                .bounds(x + 48, y, 76, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(x + 128, y, 76, 20).build());
        updateButtons();
    }

    private int guiScale() {
        // Never below 1, because placeBook divides by it.
        return Math.max(1, this.minecraft.getWindow().getGuiScale());
    }

    /**
     * Fits the book to the window at a <em>whole</em> multiple of the stock texture, so texture pixels stay
     * square on screen. The target scale caps that multiple; a smaller window forces it down.
     * The left edge falls on a whole screen pixel.
     */
    private void placeBook() {
        int gui = guiScale();
        int windowWidth = this.width * gui;
        int windowHeight = this.height * gui; // the button row must always fit the window
        // Worked example at gui 2 in a 427 by 240 window: the screen is 854 by 480. fitHeight is
        // (480 - 56) / 192 = 2 and fitWidth is (854 - 8) / 192 = 4.
        int fitHeight = (windowHeight - 28 * gui) / IMAGE_SIZE;
        int fitWidth = (windowWidth - 4 * gui) / IMAGE_SIZE;
        // With the numbers above, preferred is 5 and texel is 2, so bookScale is 1. bookLeft is
        // 470 / 2 = 235 screen pixels, which is 117.5 gui pixels.
        int preferred = Math.round(BOOK_SCALE_TARGET * gui);

        // At least 1 even when the window is too small, so the book is still drawn.
        texel = Math.max(1, Math.min(preferred, Math.min(fitHeight, fitWidth)));
        // Gui pixels per book pixel. It can be fractional: texel 5 at gui 2 gives 2.5.
        bookScale = (float) texel / gui;
        bookLeft = (windowWidth - IMAGE_SIZE * texel) / 2 / (float) gui;
        bookTop = 2F;
    }

    /** The text's scale in book pixels: screen pixels per letter pixel over screen pixels per book pixel. */
    private float textScale() {
        // The tiny font (dots 0) scales like dots 1. dots 1 with texel 4 gives 0.25, and dots
        // equal to texel gives 1, where letter pixels match book pixels.
        return (float) Math.max(1, dots) / texel;
    }

    private boolean tiny() {
        return dots == 0;
    }

    private int lineHeight() {
        return tiny() ? TINY_LINE_HEIGHT : LINE_HEIGHT;
    }

    /** Re-breaks the whole Bible for the current text size, and finds the page of the verse. */
    private void relayout(int verse, boolean opening) {
        float scale = textScale();
        // At scale 0.25 the column is 114 / 0.25 = 456 letter pixels wide. It holds 128 / 2.25 =
        // 56 lines, or 73 lines with the tiny font.
        int widthUnits = (int) (TEXT_WIDTH / scale); // in letter pixels
        int lines = (int) (TEXT_HEIGHT / (lineHeight() * scale));
        layout = SmallPrint.get(this.font, widthUnits, lines, tiny());
        // A known verse decides the page. Otherwise the title page is shown on opening. Later, the
        // old index is kept and clamped, since the new layout may have fewer pages.
        if (verse >= 0) {
            page = layout.pageOfVerse(verse);
        } else if (opening || page < 0) {
            page = 0;
        }
        page = Mth.clamp(page, 0, layout.pages.size() - 1);
    }

    private int currentVerse() {
        // -1 until there is a layout and a page.
        return layout == null || page < 0 ? -1 : layout.pages.get(page).readingVerse;
    }

    /** Changes the text size by one step, saves it and keeps the reading place. */
    public void resize(int delta) {
        int verse = currentVerse();
        // 0 (tiny) is the floor, and texel is the ceiling, where letters reach book-pixel size.
        dots = Mth.clamp(dots + delta, 0, texel);
        ClientConfig.setDots(dots);
        relayout(verse, false);
        updateButtons();
    }

    private void turn(int delta) {
        setPage(page + delta);
    }

    private void setPage(int target) {
        page = Mth.clamp(target, 0, layout.pages.size() - 1);
        updateButtons();
    }

    private void updateButtons() {
        // Nothing to update until init has built the widgets.
        if (forwardButton == null) {
            return;
        }
        forwardButton.visible = page < layout.pages.size() - 1;
        backButton.visible = page > 0;
        smallerButton.active = dots > 0;
        largerButton.active = dots < texel;
    }

    private void enterBook(GuiGraphicsExtractor graphics) {
        // Pushes a matrix; every caller must pop it.
        graphics.pose().pushMatrix();
        graphics.pose().translate(bookLeft, bookTop);
        graphics.pose().scale(bookScale, bookScale);
    }

    /**
     * These are the inverse of guiX and guiY: gui pixels to book pixels.
     */
    private double bookX(double mouseX) {
        return (mouseX - bookLeft) / bookScale;
    }

    private double bookY(double mouseY) {
        return (mouseY - bookTop) / bookScale;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        enterBook(graphics);
        // The book face is the 192-pixel square at the top left of a 256 by 256 sheet.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BookViewScreen.BOOK_LOCATION, 0, 0, 0.0F, 0.0F,
                IMAGE_SIZE, IMAGE_SIZE, 256, 256);
        graphics.pose().popMatrix();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        double mx = bookX(mouseX);
        double my = bookY(mouseY);

        enterBook(graphics);
        Component indicator = Component.translatable("book.pageIndicator", page + 1, layout.pages.size());
        graphics.text(font, indicator, 148 - font.width(indicator), 16, INK, false);

        // Page 0 is drawn by hand as the title page; the lines of layout page 0 are never drawn.
        if (page == 0) {
            drawTitlePage(graphics, mx, my);
        } else {
            drawTextPage(graphics, mx, my);
        }
        graphics.pose().popMatrix();
    }

    private void drawTextPage(GuiGraphicsExtractor graphics, double mx, double my) {
        SmallPrint.Page current = layout.pages.get(page);
        int hovered = lineAt(mx, my);
        float scale = textScale();
        graphics.pose().pushMatrix();
        graphics.pose().translate(TEXT_X, TEXT_Y);
        graphics.pose().scale(scale, scale);
        for (int i = 0; i < current.lines.size(); i++) {
            SmallPrint.Line line = current.lines.get(i);
            // Lines with a non-negative target are links to that page index.
            int color = line.target() < 0 ? INK : (i == hovered ? LINK_HOVER : LINK);
            // x and y are in letter pixels; the pose scales them into book pixels.
            graphics.text(font, line.text(), line.x(), i * lineHeight(), color, false);
        }
        graphics.pose().popMatrix();
    }

    /** The index of the link line under a point, or {@code -1}. */
    private int lineAt(double bx, double by) {
        if (page == 0) {
            return -1;
        }
        float scale = textScale();
        // This mirrors drawTextPage's transform so hits match what is drawn.
        double x = (bx - TEXT_X) / scale;
        double y = (by - TEXT_Y) / scale;
        // y is checked before truncating, because (int) would put y = -0.5 on line 0.
        if (x < 0 || y < 0 || x > layout.width) {
            return -1;
        }
        int index = (int) (y / lineHeight());
        SmallPrint.Page current = layout.pages.get(page);
        return index < current.lines.size() && current.lines.get(index).target() >= 0 ? index : -1;
    }

    private void drawTitlePage(GuiGraphicsExtractor graphics, double mx, double my) {
        // The dark rectangles go first. Each gold one is inset by one pixel on top of them,
        // leaving a one-pixel outline around the cross.
        graphics.fill(CENTRE_X - 4, 33, CENTRE_X + 4, 79, GOLD_EDGE);
        graphics.fill(CENTRE_X - 16, 44, CENTRE_X + 16, 52, GOLD_EDGE);
        graphics.fill(CENTRE_X - 3, 34, CENTRE_X + 3, 78, GOLD);
        graphics.fill(CENTRE_X - 15, 45, CENTRE_X + 15, 51, GOLD);
        Component title = Component.literal("THE HOLY BIBLE").withStyle(ChatFormatting.BOLD);
        graphics.text(font, title, CENTRE_X - font.width(title) / 2, 86, INK, false);
        Component edition = Component.literal("King James Version");
        graphics.text(font, edition, CENTRE_X - font.width(edition) / 2, 98, 0xFF505050, false);
        drawLink(graphics, contentsLink(), CONTENTS_Y, mx, my);
        if (bookmarkVerse >= 0) {
            drawLink(graphics, continueLink(), CONTINUE_Y, mx, my);
        }
    }

    private Component contentsLink() {
        return Component.literal("Contents");
    }

    private Component continueLink() {
        return Component.literal("Continue: " + Kjv.get().reference(bookmarkVerse));
    }

    private void drawLink(GuiGraphicsExtractor graphics, Component text, int y, double mx, double my) {
        boolean hover = overLink(text, y, mx, my);
        int x = CENTRE_X - font.width(text) / 2;
        graphics.text(font, hover ? text.copy().withStyle(ChatFormatting.UNDERLINE) : text, x, y,
                hover ? LINK_HOVER : LINK, false);
    }

    private boolean overLink(Component text, int y, double bx, double by) {
        int w = font.width(text);
        int x = CENTRE_X - w / 2;
        // The title page draws in the normal font at book scale, so the full line height holds
        // even when the text pages use the tiny font.
        return bx >= x && bx < x + w && by >= y && by < y + LINE_HEIGHT;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0) { // a left click follows a link on the page
            double bx = bookX(event.x());
            double by = bookY(event.y());
            if (page == 0) {
                // Hit tests rebuild the same components as drawLink, so the clickable width
                // matches the drawn text.
                if (overLink(contentsLink(), CONTENTS_Y, bx, by)) {
                    setPage(SmallPrint.CONTENTS_PAGE);
                    return true;
                }
                if (bookmarkVerse >= 0 && overLink(continueLink(), CONTINUE_Y, bx, by)) {
                    setPage(layout.pageOfVerse(bookmarkVerse));
                    return true;
                }
            } else {
                int line = lineAt(bx, by);
                if (line >= 0) {
                    // A link's target is a page index, clamped by setPage.
                    setPage(layout.pages.get(page).lines.get(line).target());
                    return true;
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Scrolling up turns back a page.
            turn(scrollY > 0 ? -1 : 1);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The parent goes first, so Escape and other screen keys win over paging. GLFW letter
        // codes equal the uppercase ASCII codes.
        if (super.keyPressed(event)) {
            return true; // Escape shuts the book through here, and saves the place
        }
        int key = event.key();
        if (key == 78 || key == 79) { // N, O
            turn(1);
        } else if (key == 75 || key == 80) { // K, P
            turn(-1);
        } else if (key == 74) { // J
            setPage(0);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void removed() {
        // The bookmark is saved before the parent tears the screen down.
        saveBookmark();
        super.removed();
    }

    /** Sends the reading place to the server as the new bookmark when it has changed. */
    private void saveBookmark() {
        int verse = currentVerse();
        ClientPacketListener connection = this.minecraft.getConnection();
        // Nothing is sent without a verse or a connection, or if the verse or page is the one the
        // screen opened at: the bookmarked verse may stand below the top of its page.
        if (verse < 0 || verse == startVerse || page == layout.pageOfVerse(startVerse) || connection == null) {
            return;
        }
        // The page sent comes from Kjv's fixed table, not this screen's index, which shifts with
        // the player's text size.
        connection.sendCommand("bible " + Kjv.get().verseStartPage[verse] + " " + verse);
        bookmarkVerse = verse;
    }

    /** The current page index. */
    public int page() {
        return page;
    }

    /** Turns to the page holding the verse. */
    public void goToVerse(int verse) {
        setPage(layout.pageOfVerse(verse));
    }

    /** The page count at the current letter size. */
    public int pageCount() {
        return layout.pages.size();
    }

    /** The size preference, {@code 0} being the tiny font. */
    public int dots() {
        return dots;
    }

    /** Screen pixels per pixel of the book texture. */
    public int texel() {
        return texel;
    }

    /** A point of the book in gui pixels. */
    public double guiX(double bookX) {
        return bookLeft + bookX * bookScale;
    }

    public double guiY(double bookY) {
        return bookTop + bookY * bookScale;
    }

    /** The text's scale in book pixels. */
    public float textScaleInBook() {
        return textScale();
    }

    /** The vanilla paging arrows, placed at book coordinates and scaled with the book. */
    private class ScaledPageButton extends PageButton {
        private final int bookX;
        private final int bookY;

        ScaledPageButton(int bookX, int bookY, boolean forward, Button.OnPress onPress) {
            // The button is built at the origin, then placed once bookScale is known.
            super(0, 0, forward, onPress, true);
            this.bookX = bookX;
            this.bookY = bookY;
            setX((int) Math.round(guiX(bookX)));
            setY((int) Math.round(guiY(bookY)));
            // The hit box is the 23 by 13 arrow in gui pixels: at bookScale 2.5 that is 58 by 33.
            setSize(Math.round(23 * bookScale), Math.round(13 * bookScale));
        }

        @Override
        public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            int x = getX();
            int y = getY();
            graphics.pose().pushMatrix();
            // Read last to first: the parent draws at getX and getY, which the last translate
            // cancels. The sprite is then scaled and set at the unrounded book position.
            graphics.pose().translate((float) guiX(bookX), (float) guiY(bookY));
            graphics.pose().scale(bookScale, bookScale);
            graphics.pose().translate(-x, -y);
            super.extractContents(graphics, mouseX, mouseY, partialTick);
            graphics.pose().popMatrix();
        }
    }
}
