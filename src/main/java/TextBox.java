import javax.microedition.lcdui.Graphics;

/**
 * A scrolling text box in a rectangle of the screen. The loader thread makes six, one per layout.
 * On a screen switch the screen's text goes to the box its table row names, and that box is then
 * the one shown: its text, laid out in lines, the first line shown and the line count are held
 * here once for all boxes. Up and down scroll a text longer than the box line by line; the box's
 * own key shows the next page while text is left below.
 */
final class TextBox {
    /** The box shown, set by a(String) and cleared by b_2(). */
    private static TextBox a;
    /** The text of the box shown. */
    private static String b_3;
    /** Characters on each laid out line (as a(int, int, String, int) counts them). */
    private static final short[] c_2 = new short[128];
    /** Height of each laid out line. */
    private static final byte[] d_2 = new byte[128];
    /** Number of laid out lines. */
    private static int e_2;
    /** First line shown. */
    static int a_4;

    /** Rectangle of the text, packed as x, y, w, h. */
    long a_5;
    /** Header font ({h} paragraphs) and body font. */
    int b_4;
    int c_3;
    /** Layout flags; bit 0 centres the lines. */
    private int d_3;
    /** The key event this box takes. */
    private final int e_3;

    TextBox(int key) {
        e_3 = key;
    }

    void a(long rect, int headFont, int bodyFont, int flags) {
        a_5 = rect;
        b_4 = headFont;
        c_3 = bodyFont;
        d_3 = flags;
    }

    /** Makes this the box shown, with the text at its first line. */
    void a(String text) {
        a = this;
        b_3 = text;
        a_4 = 0;
        e_2 = 0;
        int width = AppTHQpigs.a(a_5);
        int font = -1;
        // The same walk as the box layout of AppTHQpigs: each line gets its font (header or body),
        // then the characters that fit the width. Long texts may take up to 128 lines.
        for (int pos = 0; text != null && pos < text.length() && e_2 < 128; e_2++) {
            font = AppTHQpigs.a(font, text, pos, b_4, c_3);
            d_2[e_2] = (byte) AppTHQpigs.b_3(font);
            pos += c_2[e_2] = (short) AppTHQpigs.a(font, width, text, pos);
        }
    }

    /** Per frame: up and down scroll by one line while there is text on that side. */
    void c() {
        int step = AppTHQpigs.f_3(AppTHQpigs.a_14());
        if (step < 0 && b() || step > 0 && a_2()) {
            a_4 += step;
            AppTHQpigs.a(true);
        }
    }

    /** The key this box takes while text is left below, else -1. */
    int a_3() {
        return a_2() ? e_3 : -1;
    }

    /** Shows the next page, backing up so that the last page is full. */
    void a() {
        a_4 += a(a_4);
        while (a_4 > 0 && a(a_4 - 1) == e_2 - a_4 + 1) {
            a_4--;
        }
        AppTHQpigs.a(true);
    }

    /** Draws the lines of the text that fit in the box, from the first line shown. */
    void a(Graphics g) {
        if (b_3 != null) {
            int start = 0;
            for (int line = 0; line < a_4; line++) {
                start += c_2[line];
            }
            AppTHQpigs.a(a_5, 0, 0);
            // Lines stack from the top of the box; bit 0 of the flags centres them across it.
            AppTHQpigs.a(g, 0, 0, b_3, start, c_2, a_4, a_4, a(a_4), b_4, c_3, d_3 & 1 | 16, AppTHQpigs.a_21(b_3));
            AppTHQpigs.a();
        }
    }

    /** Number of lines that fit in the box shown, from line first on. */
    private static int a(int first) {
        int height = (int) a.a_5 & 0xffff;
        int count = 0;
        for (int y = 0; first + count < e_2 && (y += d_2[first + count]) <= height; count++) {}
        return count;
    }

    /** No box is shown any more (the screen is left). */
    static void b_2() {
        a = null;
        a_4 = 0;
    }

    /** The text last given to a box. */
    static String a_4() {
        return b_3;
    }

    /** Whether text lies above the lines shown. */
    static boolean b() {
        return a_4 > 0;
    }

    /** Whether text lies below the lines shown. */
    static boolean a_2() {
        return a != null && a_4 + a(a_4) < e_2;
    }
}
