import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static b[] a_10 = new b[17];
    private static a[] a_11 = new a[1];
    private static boolean b_3;
    private static int i;
    private static boolean h_3;
    private static int l;
    private static int m;
    private static long f_6;
    private static int v;
    private static short[] a_23;
    private static int w;
    private static final f[] a_24;
    private static char a_25;
    private static int K;
    private static final e a_27;
    private static int M;
    private static int R;
    private static int S;
    private static int U;
    private static StringBuffer a_29;
    private static int V;
    private static boolean u_2;
    private static int W;
    private static int X;
    private static int Z;
    private static int ab;
    private static int[][] c_10;
    private static int ac;
    private static int[] r_3;
    private static boolean M_2;
    private static byte d_8;
    private static int ad;
    private static int ae;
    private static int af;
    private static int ag;
    private static byte g_6;
    private static byte i_5;
    private static byte j_5;
    private static byte[] g_7;
    private static int[] s_3;
    private static byte[] h_6;
    private static int ah;
    private static byte[] i_6;
    private static String f_9;
    private static String g_8;
    private static String h_7;
    private static int[] t_3;
    private static int aj;
    private static int am;
    private static int an;
    private static boolean Q_2;
    private static byte u_4;
    private static byte v_4;
    private static int aB;
    private static int aC;
    private static boolean Z_2;
    private static byte[] n_5;
    private static byte D_3;
    private static boolean am_2;
    private static int[] A_4;
    private static int aU;
    private static int aW;
    private static int aX;
    private static boolean av_2;

    private static void a(byte mode, int textId, boolean redraw) {
        if (redraw) {
            am_2 = true;
        }
        int bannerIndex;
        String text = null;
        switch (textId) {
            case -4:
                if (a_35(g_7[u_4], (byte) 4)) {
                    bannerIndex = 14;
                } else {
                    bannerIndex = 13;
                }
                // Case -4 builds the text from banner 14 or 13 depending on whether g_7[u_4]
                // passes check 4, formatting it with level u_4 + 1.
                text = a_25(bannerIndex, 0, a_10(u_4 + 1, v_4)).toString();
                break;
            case -2:
                // -2 forces an empty text; -1 leaves text null.
                text = "";
                break;
            case -1:
                break;
            default:
                text = a_8(textId);
                break;
        }
        switch (mode) {
            case 0: {
                d(11872);

                int phase = a_27.a() >> 3;
                int leftX = -(c * 3 >> 4);
                int radiusX = c * 3 >> 3;
                int radiusY = c * 3 >> 4;
                int leftY = c * 13 >> 4;
                int x1 = leftX + e(phase, radiusX);
                int y1 = leftY + d(phase, radiusY);
                a(true);
                c_12(x1, y1, 21143);
                // The second circle sits above the first. Its height shrinks with y1 >> 3, so
                // lower positions lift less.
                c_12(x1, y1 - ((c * 6 >> 4) - (y1 >> 3)), 1209290);
                // Offsets the right-hand figure's phase so the two do not move in step.
                phase += 3000;
                int rightX = c * 19 >> 4;
                int rightY = c * 13 >> 4;
                int x2 = rightX + e(phase, radiusX);
                int y2 = rightY + d(phase, radiusY);
                c_12(x2, y2, 21143);
                c_12(x2, y2 - ((c * 6 >> 4) - (y2 >> 3)), 1209290);

                Graphics gfx = a_7;
                int time = a_27.a();
                for (int layer = 6; layer > 0; layer--) {
                    // Offsetting by layer squared times 137 desynchronises the six layers.
                    int t = time + layer * layer * 137;
                    // Layers fall over a 3000 ms period adjusted per layer; e.g. layer 1 gets 3000
                    // + 750 = 3750 ms, and layer 6 gets 3000 - 187 = 2813 ms.
                    int period = 3000 - (3000 * (layer - 5) >> 4);
                    int cycles = t / period;
                    int rem = t - cycles * period;
                    // Vertical position is a linear fall from -d/8 plus a quadratic rem squared >>
                    // 14 term, giving acceleration within each period.
                    a(gfx, 16, cycles * c * 17 / (layer * 13) % c,
                            -(d >> 3) + ((d << 1) * rem / period + rem * rem >> 14), (layer + K) % 16);
                }
                // av_2 is a one-shot request; it is cleared right after the extra draw.
                if (av_2) {
                    a(a_7);
                    av_2 = false;
                }
                a(text, true);
                // When redraw is requested, W() is deferred to the end of the method, after Z(),
                // so it runs once.
                if (!am_2) {
                    W();
                }
                break;
            }
            case 1: {
                Graphics gfx = a_7;
                // Eases aX a quarter of the way toward aW each frame, then drops 10 fractional
                // bits to get the pixel offset; e.g. aX=0, aW=40960 gives aX=10240 and offset 10.
                int hudYPos = (aX += (aW - aX) >> 2) >> 10;
                a(0, 0, c, hudYPos + 10);
                e(gfx, 205072, 273686, 0, d);
                a();

                a(42963304500L, 0, hudYPos);
                c(34, 0, 0, 0);
                int centerX = (c * 6 >> 7);
                a(gfx, 34, centerX, 0, 1);
                a(gfx, 34, c - centerX - 7, 0, 1);
                a();

                a(0, hudYPos + 62, c, d - 62);
                d(681008);
                bannerIndex = (d * 15 >> 4);
                int width = a_11(bannerIndex * 5 / 3, (c << 3) / 9, 99999);
                int midX = c >> 1;
                int midY = d >> 1;
                gfx.setColor(1080381);
                d(gfx, midX - (width >> 1), midY - (bannerIndex >> 1), width, bannerIndex);
                int innerWidth = width * 7 >> 3;
                int innerHeight = bannerIndex * 7 >> 3;
                gfx.setColor(1612622);
                d(gfx, midX - (innerWidth >> 1), midY - (innerHeight >> 1) - 4, innerWidth, innerHeight);
                a(gfx, 35, c >> 1, d * 7 >> 4);
                a();

                int screen = M;
                if (screen != 122 && screen != 116) {
                    gfx.setColor(475936);

                    int now = a_27.a();
                    int sprite = 41;
                    if (M_2 && D_3 == 0) {
                        sprite = 40;
                    }

                    int spriteHeight = i(sprite) / 7;
                    // Bounce runs 0..1024 over 250 ms since ag and is then folded into a triangle:
                    // 0..511 and back, doubled to 0..1022.
                    int bounce = a_11((now - ag << 10) / 250, 0, 1024);
                    if (bounce > 511) {
                        bounce = 1024 - bounce;
                    }
                    bounce <<= 1;
                    // Progress grows 1024 per 600 ms for sprite 41 and per 2000 ms for sprite 40.
                    int progress = (now - af << 10) / (sprite == 41 ? 600 : 2000);
                    int falling = 0;
                    // Falling starts only when ad is below ae and more than 800 ms have passed
                    // since af.
                    if ((ad < ae) && ((now - af) > 800)) {
                        falling = 1;
                    }

                    int enemyBudget = ae;
                    int enemyHealthScale = ae - g_6;
                    int enemyIdx = 0;
                    // A do-while loop, so A_4 must hold at least one cell.
                    do {
                        // aC is reset to enemyIdx squared before each group of v() calls, so each
                        // cell reproduces the same pseudo-random offsets every frame.
                        aC = enemyIdx * enemyIdx;
                        // Fade falls from 1024 to 0 as progress rises, and the per-cell random
                        // term v(512) varies how fast each cell fades.
                        int fade = a_11(1024 - ((progress * (1024 + v(512))) >> 10), 0, 1024);
                        // Each cell packs x (bits 0-9), y (bits 10-19) and type (bits 20-22)
                        int cell = A_4[enemyIdx];
                        // Scales the 10-bit x field by 208/256, so a raw 1023 becomes 831.
                        int baseX = (cell & 0x3ff) * 208 >> 8;
                        // Scales the 10-bit y field by 146/256 and places it below the 62-pixel
                        // header, shifted by the sliding HUD offset.
                        int enemyTop = 62 + (((cell & 0xffc00) >> 10) * 146 >> 8) + hudYPos;
                        // The 3-bit type field times 5 gives a base of 0 to 35, which is then
                        // scaled by a percentage below.
                        int enemyType = ((cell & 0x700000) >> 20) * 5;
                        // While fade is still positive the stack height uses ae - g_6; once fade
                        // reaches 0 it uses the full ae.
                        int currentHp = fade > 0 ? enemyType * enemyHealthScale / 100 : enemyType * enemyBudget / 100;
                        aC = enemyIdx * enemyIdx;
                        int enemyX = 0;
                        int dropY = 0;
                        int spread = 0;
                        if (screen == 114 && falling == 0) {
                            int run = (f_6() << 10) / (300 + v(300));
                            enemyX = c * run >> 10;
                            spread = a_11(2, 1, 99);
                            if ((K % 3 == enemyIdx % 3) && currentHp > 0 && run < 1024) {
                                a((byte) 0, baseX + enemyX, enemyTop, 1);
                            }
                        }
                        if (falling != 0) {
                            // Drop counts from af + 800, the moment falling began, so dropY starts
                            // at 0.
                            int drop = (now - (af + 800) << 10) / (300 + v(800));
                            dropY = d * drop >> 10;
                        }

                        if (currentHp > 0 && falling == 0) {
                            d(gfx, baseX - 8 + 9 + enemyX, enemyTop - 4 - (spriteHeight >> 1) - 2, 16, 8);
                        }

                        aC = enemyIdx * enemyIdx;
                        int stacked = 0;
                        // Stacks sprite pieces of size 4, 3, 2 or 1, taking the largest that still
                        // fits the remaining count. The loop ends once stacked reaches currentHp.
                        // With currentHp 0 the first pass draws nothing and stacked >= 0 exits at
                        // once.
                        for (int offset = 0; ; offset++) {
                            int remainingHp = currentHp - stacked;
                            int accumulatedY = stacked * spriteHeight;
                            // Frame j + 1 matches the piece size j, so frames 2 through 5 are
                            // used.
                            for (int j = 4; j > 0; j--) {
                                if (remainingHp >= j) {
                                    a(gfx, sprite, baseX + enemyX - spread * offset,
                                            enemyTop - accumulatedY - (((16 + v(16)) >> 3) * bounce >> 10) - dropY, j + 1);
                                    stacked += j;
                                    break;
                                }
                            }
                            if (stacked >= currentHp) {
                                break;
                            }
                        }

                        aC = enemyIdx * enemyIdx;
                        // Rank is how many pieces the current ad count exceeds the reduced total
                        // by; those are drawn flying upward while fade is between 0 and 1024
                        // exclusive.
                        int currentDef = enemyType * ad / 100;
                        int maxDef = enemyType * enemyHealthScale / 100;
                        int rank = currentDef - maxDef;
                        if (rank > 0 && fade > 0 && fade < 1024) {
                            int topY = currentDef * spriteHeight;
                            for (int n = 0; n < rank; n++) {
                                int jitter = -2 + v(4);
                                if (sprite == 40) {
                                    jitter += e(((K << 4) + v(512)) % 512, 4);
                                }
                                a(gfx, sprite, baseX + jitter,
                                        enemyTop - topY - ((((d >> 1) + v(d >> 1)) * fade) >> 10), v(3));
                            }
                            // When the reduced total is zero, a flat shadow grows from 8 to 16
                            // pixels as fade drops toward 0.
                            if (maxDef == 0) {
                                int size = 8 + ((8 * (1024 - fade)) >> 10);
                                d(gfx, baseX - (size >> 1) + 9, enemyTop - (size >> 2) - (spriteHeight >> 1), size,
                                        size >> 1);
                            }
                        }
                    } while (++enemyIdx < A_4.length);
                }
                if (av_2) {
                    a(a_7);
                    av_2 = false;
                }
                a(text, false);
                if (!am_2) {
                    W();
                }
                break;
            }
            case 2:
                d(text);
                break;
            default:
                break;
        }
        if (redraw) {
            Z();
            W();
        }
        // Always cleared on exit, so redraw state never leaks into the next call.
        am_2 = false;
    }

    private static void d_9(byte mode) {
        switch (mode) {
            case 2:
                if (!((u_2() && aB != 70) || M == 104 || M == 14)) {
                    X();
                }
                break;
            default:
                break;
        }
    }

    private static void a_39(int textId, byte mode) {
        if (h_3()) {
            a(mode, textId, false);
        }
    }

    private static void b(int textId, byte mode) {
        // Full redraw is skipped for mode 2 and when u_2() is true.
        boolean flag = mode != 2 && !u_2();
        if (h_3() || Z_2) {
            a(mode, textId, flag);
            S();
            d_9(mode);
        }
    }

    private static void a(int textId, int messageId, byte mode) {
        a(textId, a_8(messageId), mode);
    }

    private static void a(int textId, String message, byte mode) {
        if (h_3()) {
            a(mode, textId, true);
            if (!u_2()) {
                String saveMessageText = message;
                // A null message skips the dialog box and only calls S().
                if (message == null) {
                    S();
                } else {
                    // Box height is the wrapped text height in a 150-wide area plus 36 pixels of
                    // padding, centred around y = 100.
                    int boxHeight = a(150, 177, saveMessageText, 5, 5) + 36;
                    a(29, 100 - (boxHeight >> 1), 150, boxHeight);
                    c_10((byte) 0);
                    a();

                    long packedColors = 12384989177118877L;
                    a(12384989177118877L, 0, 0);
                    a(a_7, 0, 0, c, d, saveMessageText, 5, 5, 3);
                    a();
                }
            }
            d_9(mode);
        }
    }

    private static void t_3(int next) {
        if (h_3()) {
            d(21143);
            if (M != 59 && M != 17 && M != 15) {
                if (a_41(2, false)) {
                    Graphics gfx = a_7;
                    aC = 7332;

                    // Equivalent to c << 2, so with v(240) the x spans up to about 0.94 of the
                    // width times 4 in 10-bit fixed point.
                    int stepX = c << 10 >> 8;
                    int stepY = (d << 10) / 6;

                    for (int row = 0; row < 6; row++) {
                        a(gfx, 16, (stepX * v(240) >> 10), (stepY * row >> 10), row % 16);
                    }
                }
            }
        }
        s_3(next);
    }

    private static void ab() {
        if (h_3()) {
            a((byte) 1, -1, false);
            U();
            R();
            l(false);
            if (((M == 46) || ((M == 47) && f_6() < 200)) && !u_2()) {
                Graphics gfx = a_7;

                long packedColors = 1407598222508139L;
                a(1407598222508139L, 0, 0);

                int barHeight = d - 4;
                // an is a 9-bit fraction of the bar: an = 256 fills half, 512 fills it completely.
                int filled = (an * barHeight) >> 9;
                int full = filled == barHeight ? 1 : 0;
                // The colour blend ratio is 0..256 across the bar's fill.
                int ratio = (filled << 8) / barHeight;
                int fillColor = c(12529193, 16746513, ratio);
                int edgeColor = c(16746885, 16764057, ratio);
                int shadeColor = c(15946573, 16755302, ratio);
                a(gfx, 29, 0, 0, filled == barHeight ? 5 : 7);
                a(0, barHeight + 2 - filled, 9, filled);

                a(gfx, 0, 0, c, d, fillColor);
                gfx.setColor(16777215);
                c(gfx, 0, 0, d);
                c(gfx, c - 2, 0, d);
                gfx.setColor(0);
                c(gfx, c - 1, 0, d);
                gfx.setColor(edgeColor);
                c(gfx, 2, 0, d);
                gfx.setColor(shadeColor);
                c(gfx, 3, 0, d);
                a();

                a(0, 2, 9, barHeight - filled);
                a(28, 3, true, 0, 0);
                a();

                a(gfx, 29, 0, d - 2, 4);
                gfx.setColor(fillColor);
                if (full != 0) {
                    b(gfx, 1, 1, 6);
                }
                a();
            }

            int screen = M;
            if (screen != 47) {
                int sliding = (screen == 48 || screen == 114) ? 1 : 0;
                int elapsed = f_6();
                int hudYPos = 0;
                int hasTitle = f_9 != null ? 1 : 0;
                // Title, subtitle and footer slide in at staggered times of 0, 200 and 400 ms
                // after entry when on screen 48 or 114.
                if (sliding != 0 && elapsed <= 500) {
                    hudYPos = 0 + i(elapsed, 100);
                    a(true);
                }
                if (hasTitle != 0) {
                    a(8444373865136170L, 0, hudYPos);
                    a(f_9, 2, 2, 0, 17);
                    a();
                }
                int hasSubtitle = g_8 != null ? 1 : 0;
                if (hasSubtitle != 0) {
                    // The subtitle stays hidden for the first 200 ms of the slide.
                    hasSubtitle = sliding != 0 && elapsed <= 200 ? 0 : 1;
                }
                if (sliding != 0 && elapsed <= 700) {
                    hudYPos += i(elapsed - 200, 100);
                    a(true);
                }
                if (hasSubtitle != 0) {
                    a(8444373865136170L, 0, b_3(2) + hudYPos);
                    a(g_8, 2, 2, 0, 17);
                    a();
                }
                int hasFooter = h_7 != null ? 1 : 0;
                if (hasFooter != 0) {
                    // The footer stays hidden for the first 400 ms of the slide.
                    hasFooter = sliding != 0 && elapsed <= 400 ? 0 : 1;
                }
                if (sliding != 0) {
                    hudYPos += i(elapsed - 400, 100);
                    a(true);
                }
                if (hasFooter != 0) {
                    a(8444554253762577L, 0, hudYPos);
                    a(h_7, 0, 0, 0, 3);
                    a();
                }

                // A negative am means no hint text.
                if (am >= 0 && !u_2()) {
                    long packedColors = 6193158167986202L;
                    a(6193158167986202L, 0, 0);
                    a(a_8(am), 5, 5, 0, 33);
                    a();
                }
            }

            V();
            if (u_2()) {
                Z();
            }
        }
    }

    private static void c(int textId, byte mode) {
        if (h_3()) {
            a((byte) 1, textId, true);

            Graphics gfx = a_7;
            int top = i_5();

            a(5910983111803037L, 0, top);

            r_3(41);

            a(8725874611453969L, a_8(61 + aj), 0, 3);
            long packedColors = 10696272461955146L;
            a(10696272461955146L, 0, 0);

            d_8(5, 3679524, 4928049);

            d(5, 26, 1, 4);

            b(5, 5, 9068379, 3153180, -1);

            a(26, 0, 2, 3, 5);

            byte type = n_5[aj];
            byte firstIcon = a(0, type);
            byte secondIcon = a(1, type);
            int colorOffset = (b(type) ? 16 : 0);

            int centerX = c >> 1;
            // Icon value 7 means no second icon; the single icon is then centred instead of placed
            // 66 pixels left.
            if (secondIcon == 7) {
                centerX -= 32;
            } else {
                centerX -= 66;
            }
            // Icon 4 is drawn 5 pixels lower than the others.
            a(gfx, 37, centerX + colorOffset, (firstIcon == 4 ? 5 : 0) + 2, firstIcon);
            if (secondIcon != 7) {
                centerX += 66;
                a(gfx, 37, centerX - colorOffset, (secondIcon == 4 ? 5 : 0) + 2, secondIcon);
            }
            a();
            a(8726265453477914L, a_8(74 + aj), 5, 5, 3);
            a();
            a_38((byte) 0, 29, top + 89);
            a_38((byte) 2, 172, top + 89);
        }
    }

    private static void b_17(int textId, int selected) {
        if (h_3()) {
            a((byte) 1, textId, true);
            // Scores are kept as stored only on screens 122, 116 or 30 or when Q_2 is set;
            // otherwise the selected slot shows the stored score plus ad.
            int keepScores = M != 122 && !Q_2 && M != 116 && M != 30 ? 0 : 1;

            a(5910983111803037L, 0, i_5());

            r_3(d((byte) 2) ? 39 : 40);
            int slot = 0;
            do {
                // Four slots in a 2x2 grid, 71 pixels apart horizontally and 54 vertically.
                a(9288850329763894L, (slot & 1) * 71, (slot >> 1) * 54);

                int rectY = 26, i5 = 9068379, i6 = 3153180, i7 = -1;
                int i11 = 3679524, i9 = 4928049;
                // The selected slot is raised by one pixel and drawn in highlight colours.
                if (slot == selected) {
                    rectY = 25;
                    i5 = 9068379;
                    i6 = 16777215;
                    i7 = 207251;
                    i11 = 207251;
                    i9 = 2384865;
                }
                d_8(5, i11, i9);
                d(5, rectY, 1, 4);
                b(5, 5, i5, i6, i7);
                a(rectY, 0, 2, 3, 5);
                // Z() is called for a filled slot that fails a(ah, slot) in mode 1.
                if (d((byte) 1) && !a((long) ah, (long) slot) && slot < j_5) {
                    Z();
                }
                // Slots at or beyond j_5 draw only the frame, with no text.
                if (slot < j_5) {
                    a(10696268162334733L, a_25(w(slot), 0, slot + 1).toString(), 5, 3);
                    long packedColors = 12103690289872917L;
                    a(12103690289872917L, 0, 0);

                    int score = s_3[slot] + (keepScores == 0 && slot == selected ? ad : 0);
                    if (d((byte) 2)) {
                        a_24(i_6[slot]);
                    } else if (d((byte) 1)) {
                        a_23(a_8(a((long) ah, (long) slot) ? 24 : 25));
                    } else {
                        a_24(score);
                    }

                    // Arrow markers surround the score of slot h_6[0] when it is positive outside
                    // mode 1.
                    if (slot == h_6[0] && !d((byte) 1) && score > 0) {
                        Graphics hintGraphics = a_7;
                        int textWidth = a(2, a_29.toString());
                        a(hintGraphics, 31, (c >> 1) - (textWidth >> 1) - 8 - 2, (d >> 1) - 5, 2);
                        a(hintGraphics, 31, (c >> 1) + (textWidth >> 1) + 2, (d >> 1) - 5, 2);
                    }

                    a(2, a_29.toString(), 3);
                    a();
                }
                a();
            } while (++slot < 4);
            a();
        }
    }

    private static void ac() {
        if (h_3()) {
            a((byte) 2, -1, false);
            if ((M != 76 ? 1 : 0) != 0) {
                S();
            }

            m(!u_2());
            d_9((byte) 2);
        }
    }

    private static int b_18(int value, boolean z) {
        // The phase passed on is half the frames elapsed since aU.
        return a(z, true, K - aU >> 1, value);
    }

}
