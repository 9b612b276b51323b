import javax.microedition.lcdui.Graphics;

/**
 * A scrolling text box in a rectangle of the screen. The loader thread makes six, one per layout.
 * On a screen switch the screen's text goes to the box its table row names, and that box is then
 * the one shown: its text, laid out in lines, the first line shown and the line count are held
 * here once for all boxes. Up and down scroll a text longer than the box line by line; the box's
 * own key shows the next page while text is left below.
 */
final class TextBox {
    /** The box shown, set by show(String) and cleared by hide(). */
    private static TextBox shown;
    /** The text of the box shown. */
    private static String shownText;
    /** Characters on each laid out line (as AppTHQpigs.charsFittingLine(int, int, String, int) counts them). */
    private static final short[] lineLengths = new short[128];
    /** Height of each laid out line. */
    private static final byte[] lineHeights = new byte[128];
    /** Number of laid out lines. */
    private static int lineCount;
    /** First line shown. */
    static int firstLine;

    /** Rectangle of the text, packed as x, y, w, h. */
    long area;
    /** Header font ({h} paragraphs) and body font. */
    int headerFont;
    int textFont;
    /** Layout flags; bit 0 centres the lines. */
    private int layoutFlags;
    /** The key event this box takes. */
    private final int ownKey;

    TextBox(int key) {
        ownKey = key;
    }

    void setUp(long rect, int headFont, int bodyFont, int flags) {
        area = rect;
        headerFont = headFont;
        textFont = bodyFont;
        layoutFlags = flags;
    }

    /** Makes this the box shown, with the text at its first line. */
    void show(String text) {
        // All boxes share the layout state: showing this box drops the layout of the box shown
        // before.
        shown = this;
        shownText = text;
        firstLine = 0;
        lineCount = 0;
        int width = AppTHQpigs.rectWidth(area);
        int font = -1;
        // The same walk as the box layout of AppTHQpigs: each line gets its font (header or body),
        // then the characters that fit the width. Long texts may take up to 128 lines.
        for (int pos = 0; text != null && pos < text.length() && lineCount < 128; lineCount++) {
            font = AppTHQpigs.fontForLine(font, text, pos, headerFont, textFont);
            lineHeights[lineCount] = (byte) AppTHQpigs.fontLineHeight(font);
            // A line of 0 characters leaves pos where it was; the 128 line limit still ends the
            // walk. Text past 128 lines is not laid out.
            pos += lineLengths[lineCount] = (short) AppTHQpigs.charsFittingLine(font, width, text, pos);
        }
    }

    /** Per frame: up and down scroll by one line while there is text on that side. */
    void scroll() {
        int step = AppTHQpigs.directionStep(AppTHQpigs.directionKeyBits());
        // && binds before ||: up needs text above, down text below.
        if (step < 0 && hasTextAbove() || step > 0 && hasTextBelow()) {
            firstLine += step;
            AppTHQpigs.requestRepaint(true);
        }
    }

    /** The key this box takes while text is left below, else -1. */
    int activeKey() {
        return hasTextBelow() ? ownKey : -1;
    }

    /** Shows the next page, backing up so that the last page is full. */
    void nextPage() {
        firstLine += linesFitting(firstLine);
        // Backs up while the page starting one line earlier still reaches exactly the last line.
        while (firstLine > 0 && linesFitting(firstLine - 1) == lineCount - firstLine + 1) {
            firstLine--;
        }
        AppTHQpigs.requestRepaint(true);
    }

    /** Draws the lines of the text that fit in the box, from the first line shown. */
    void draw(Graphics g) {
        if (shownText != null) {
            int start = 0;
            // The first shown line's character offset is the sum of the lengths before it.
            for (int line = 0; line < firstLine; line++) {
                start += lineLengths[line];
            }
            AppTHQpigs.pushPackedArea(area, 0, 0);
            // Lines stack from the top of the box; bit 0 of the flags centres them across it.
            AppTHQpigs.drawTextLines(g, 0, 0, shownText, start, lineLengths, firstLine, firstLine, linesFitting(firstLine), headerFont, textFont, layoutFlags & 1 | 16, AppTHQpigs.hasSoftHyphens(shownText));
            AppTHQpigs.popArea();
        }
    }

    /** Number of lines that fit in the box shown, from line first on. */
    private static int linesFitting(int first) {
        // Uses the box shown, not this one, so show(String) must come first; h is the low 16 bits
        // of the packed rectangle.
        int height = (int) shown.area & 0xffff;
        int count = 0;
        // Counts lines while their summed height stays within the box; a line taller than the box
        // gives 0.
        for (int y = 0; first + count < lineCount && (y += lineHeights[first + count]) <= height; count++) {}
        return count;
    }

    /** No box is shown any more (the screen is left). */
    static void hide() {
        shown = null;
        // shownText is kept, so getShownText() still returns the last text.
        firstLine = 0;
    }

    /** The text last given to a box. */
    static String getShownText() {
        return shownText;
    }

    /** Whether text lies above the lines shown. */
    static boolean hasTextAbove() {
        return firstLine > 0;
    }

    /** Whether text lies below the lines shown. */
    static boolean hasTextBelow() {
        return shown != null && firstLine + linesFitting(firstLine) < lineCount;
    }
}
