import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable
{
    private static int a = 60;
    private static c a_2;
    private static Display a_3;
    private static AppTHQpigs a_4;
    private static Object a_5 = new Object();
    private static byte[] a_6;
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int e_2;
    private static int f_2;
    private static int[] a_8 = new int[72];
    private static int g;
    private static final int[] b_2 = new int[16];
    private static b[] a_10 = new b[17];
    private static a[] a_11 = new a[1];
    private static boolean b_3;
    private static int[] h_2;
    private static int i;
    private static boolean g_3;
    private static boolean h_3;
    private static byte[][] d_4;
    private static byte[] c_5;
    private static int l;
    private static boolean i_3;
    private static int n;
    private static boolean j_2;
    private static String b_8;
    private static int o;
    private static int p;
    private static int q;
    private static long b_9;
    private static long c_7;
    private static long d_6;
    private static long e_6;
    private static long f_6;
    private static long g_5;
    private static int r;
    private static int s;
    private static byte[][] i_4;
    private static int w;
    private static int x;
    private static int y;
    private static short[] b_10;
    private static char a_25;
    private static Image[] b_12;
    private static int I;
    private static int J;
    private static volatile int L;
    private static volatile boolean k_2;
    private static final e a_27;
    private static int M;
    private static int[] m_2;
    private static int P;
    private static int Q;
    private static int R;
    private static boolean l_3;
    private static boolean m_3;
    private static boolean n_2;
    private static f a_28;
    private static int S;
    private static boolean o_2;
    private static boolean p_2;
    private static boolean q_2;
    private static int U;
    private static boolean u_2;
    private static int W;
    private static int Y;
    private static int ab;
    private static int[][] b_14;
    private static int ac;
    private static boolean M_2;
    private static byte d_8;
    private static byte f_8;
    private static int ae;
    private static int ag;
    private static byte i_5;
    private static byte[] g_7;
    private static int[] s_3;
    private static byte[] h_6;
    private static byte n_4;
    private static int[] t_3;
    private static boolean Q_2;
    private static boolean Z_2;
    private static boolean ar_2;
    private static boolean av_2;
    private static boolean aw_2;
    private static boolean ax_2;

    /**
     * Called from the canvas paint path with the canvas size. Everything runs under the a_5 lock,
     * so the update step, the frame drawing and any other code locking a_5 never interleave. The
     * update step is skipped while g_3() holds (L == 2); only drawing continues in that state.
     */
    static final void a(Graphics graphics, int width, int height) {
        synchronized (AppTHQpigs.a_5) {
            if (!(AppTHQpigs.g_3())) {
                // Runs before R is compared with Q, so the comparison uses the values left by the
                // previous paint, where R was sampled after this call.
                AppTHQpigs.a_27.d();
                // R holds the a_27.a() value taken on the previous paint. Once it reaches Q,
                // i_4(50) runs on every update until Q moves past R again.
                if (AppTHQpigs.R >= AppTHQpigs.Q) {
                    AppTHQpigs.i_4(50);
                }
                // The low byte of this word goes to m_2 on every update. The top byte goes to m_2
                // only once, the first time the block below runs with o_2 still false.
                final int stateWord = AppTHQpigs.b(0, AppTHQpigs.M, 0);
                AppTHQpigs.m_2(stateWord & 0xFF);
                // q_2 is set only after a full frame has been drawn, so the one-time top-byte
                // action and sound below wait until at least one redraw has happened.
                if (AppTHQpigs.q_2) {
                    if (!AppTHQpigs.o_2) {
                        AppTHQpigs.o_2 = true;
                        AppTHQpigs.m_2(stateWord >>> 24);
                    }
                    if (!AppTHQpigs.p_2) {
                        AppTHQpigs.p_2 = true;
                        // Bits 8..15 of the second word select a sound. 255 means no sound, so k_2
                        // is skipped for it. p_2 then stays true, which means the sound is never
                        // retried on a later frame.
                        final int sound = AppTHQpigs.b(0, AppTHQpigs.M, 1) >> 8 & 0xFF;
                        if (sound != 255) {
                            AppTHQpigs.k_2(sound);
                        }
                    }
                }
                if (AppTHQpigs.a_28 != null) {
                    AppTHQpigs.a_28.c();
                    r();
                }
                // Each pair works the same way: the bits gathered in the second field are removed
                // from the first, and the second field is then emptied. Example: b_9 = 0b1011 and
                // c_7 = 0b0010 give b_9 = 0b1001 and c_7 = 0.
                AppTHQpigs.b_9 &= ~AppTHQpigs.c_7;
                AppTHQpigs.c_7 = 0L;
                AppTHQpigs.d_6 &= ~AppTHQpigs.f_6;
                AppTHQpigs.f_6 = 0L;
                AppTHQpigs.e_6 &= ~AppTHQpigs.g_5;
                AppTHQpigs.g_5 = 0L;
            }
            b(graphics, 0, 0, width, height);
            final Graphics graphics2 = graphics;
            // Sampled after the update step. The next paint compares this value against Q before
            // calling a_27.d() again.
            AppTHQpigs.R = AppTHQpigs.a_27.a();
            // A nonzero low byte in the second state word forces a redraw on every paint.
            // Otherwise a frame is drawn only when l_3 is set or g_3() holds.
            final int redraw = ((AppTHQpigs.b(0, AppTHQpigs.M, 1) & 0xFF) != 0x0) ? 1 : 0;
            if ((AppTHQpigs.l_3 || redraw != 0 || AppTHQpigs.g_3())) {
                AppTHQpigs.l_3 = false;
                // n_2 carries the m_3 request into this one frame and is cleared again after the
                // switch, so a request made before the redraw lasts exactly one frame.
                AppTHQpigs.n_2 = AppTHQpigs.m_3;
                AppTHQpigs.m_3 = false;
                AppTHQpigs.a_7 = graphics2;

                // Resets the a_8 stack to empty, then pushes the 208 x 208 drawing area twice. c
                // and d mirror the top entry, so later layout code reads the area size as c and d.
                AppTHQpigs.e_2 = (AppTHQpigs.f_2 = (AppTHQpigs.g = 0));
                AppTHQpigs.a_8[AppTHQpigs.g++] = 208;
                AppTHQpigs.c = 208;
                AppTHQpigs.a_8[AppTHQpigs.g++] = 208;
                AppTHQpigs.d = 208;
                // In the g_3() state the whole 208 x 208 area is cleared to black (colour 0)
                // before the state drawing, so no pixels from earlier frames remain.
                if (AppTHQpigs.g_3()) {
                    AppTHQpigs.a_7.setColor(0);
                    c(AppTHQpigs.a_7, 0, 0, 208, 208);
                }
                // Dispatch on the state number M. Many states share one drawing routine and differ
                // only in the numeric argument and the trailing byte passed to it.
                switch (AppTHQpigs.M) {
                    case 1: {
                        a(-2, false, (byte)0);
                        break;
                    }
                    case 2: {
                        AppTHQpigs.h_2[0] = 128;
                        AppTHQpigs.h_2[1] = 128 * a_10(f_6(), AppTHQpigs.Q - AppTHQpigs.P) / (AppTHQpigs.Q - AppTHQpigs.P);
                        t_3(3);
                        break;
                    }
                    case 3: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 4: {
                        a(146, false, (byte)0);
                        break;
                    }
                    case 5: {
                        a_39(146, (byte)0);
                        break;
                    }
                    case 6: {
                        b(146, (byte)0);
                        break;
                    }
                    case 7: {
                        a(1, false, (byte)1);
                        break;
                    }
                    case 8: {
                        a(146, false, (byte)1);
                        break;
                    }
                    case 9: {
                        a(146, false, (byte)1);
                        break;
                    }
                    case 10: {
                        b(146, (byte)1);
                        break;
                    }
                    case 11: {
                        a(1, false, (byte)2);
                        break;
                    }
                    case 12: {
                        a(146, false, (byte)2);
                        break;
                    }
                    case 13: {
                        a_39(146, (byte)2);
                        break;
                    }
                    case 14: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 15: {
                        t_3(3);
                        break;
                    }
                    case 16: {
                        d(21143);
                        // The height argument is d/8 - d/16. With d = 208 that is 26 - 13 = 13.
                        a(a_8(103), 5, 5, (AppTHQpigs.d >> 3) - (AppTHQpigs.d >> 4), 3);
                        // Drawn at x = c/2 (104 when c = 208). The last argument is d/2 - d/16 =
                        // 104 - 13 = 91 for d = 208.
                        a(AppTHQpigs.a_7, 62, AppTHQpigs.c >> 1, (AppTHQpigs.d >> 1) - (AppTHQpigs.d >> 4));
                        W();
                        break;
                    }
                    case 17: {
                        t_3(3);
                        break;
                    }
                    case 18: {
                        a(141, false, (byte)0);
                        break;
                    }
                    case 19: {
                        // In these three states, drawing happens only in the g_3() state.
                        // Otherwise the frame keeps only what the earlier steps drew.
                        if (g_3()) {
                            a((byte)0, -1, true);
                        }
                        break;
                    }
                    case 20: {
                        if (g_3()) {
                            a((byte)1, -1, true);
                        }
                        break;
                    }
                    case 21: {
                        if (g_3()) {
                            a((byte)2, -1, true);
                        }
                        break;
                    }
                    case 22: {
                        a(148, false, (byte)0);
                        break;
                    }
                    case 23: {
                        t_3(3);
                        break;
                    }
                    case 24: {
                        t_3(3);
                        break;
                    }
                    case 25: {
                        a(138, true, (byte)0);
                        break;
                    }
                    case 26: {
                        ag();
                        break;
                    }
                    case 27: {
                        a(true);
                        ag();
                        S();
                        break;
                    }
                    case 28: {
                        t_3(4);
                        break;
                    }
                    case 29: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 30: {
                        b_17(-1, AppTHQpigs.h_6[0]);
                        break;
                    }
                    case 31: {
                        d(0, (byte)0);
                        break;
                    }
                    case 32: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 33: {
                        // av_2 is set here and not cleared in this case. Cases 35, 71 and 103
                        // instead wrap their call, clearing aw_2 right after, so that flag affects
                        // only that one draw.
                        AppTHQpigs.av_2 = true;
                        b(-1, (byte)0);
                        break;
                    }
                    case 34: {
                        AppTHQpigs.av_2 = true;
                        a_40((byte)0, c_11());
                        break;
                    }
                    case 35: {
                        AppTHQpigs.aw_2 = true;
                        b(-1, (byte)0);
                        AppTHQpigs.aw_2 = false;
                        break;
                    }
                    case 36: {
                        a(-1, 104, (byte)0);
                        break;
                    }
                    case 37: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 39: {
                        ax_2 = true;
                        c(136, true);
                        ax_2 = false;
                        break;
                    }
                    case 40: {
                        a(8, false, (byte)0);
                        break;
                    }
                    case 41: {
                        a_39(8, (byte)0);
                        break;
                    }
                    case 42: {
                        b(8, (byte)0);
                        break;
                    }
                    case 43: {
                        a(-1, 98, (byte)0);
                        break;
                    }
                    case 44: {
                        a_39(-2, (byte)0);
                        break;
                    }
                    case 45: {
                        b(10, (byte)0);
                        break;
                    }
                    case 46: {
                        ab();
                        break;
                    }
                    case 47: {
                        ab();
                        break;
                    }
                    case 48: {
                        ab();
                        break;
                    }
                    case 49: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 50: {
                        t_3(-1);
                        break;
                    }
                    case 51: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 52: {
                        // Steps through images 0..3 in b_12, moving at most one step per paint,
                        // once more than 3000 ms of f_6() time have passed since the last change
                        // (J). Example: I = 1, J = 1000, now = 4500 gives shownInt = 2.
                        final int now = f_6();
                        int shownInt = AppTHQpigs.I;
                        if (now - AppTHQpigs.J > 3000 && shownInt < 3) {
                            ++shownInt;
                        }
                        // Nothing is drawn when h_3() is false and the image index has not moved,
                        // so an unchanged slide is not repainted.
                        if (!(h_3()) && shownInt == AppTHQpigs.I) {
                            break;
                        }
                        b(AppTHQpigs.a_7, 0, 0, 208, 208);
                        // 16777215 is 0xFFFFFF (white). Anchor 3 is HCENTER | VCENTER, which
                        // centres the image on the 208 x 208 area.
                        AppTHQpigs.a_7.setColor(16777215);
                        c(AppTHQpigs.a_7, 0, 0, 208, 208);
                        AppTHQpigs.a_7.drawImage(AppTHQpigs.b_12[shownInt], 104, 104, 3);
                        if (AppTHQpigs.I != shownInt) {
                            AppTHQpigs.I = shownInt;
                            AppTHQpigs.J = now;
                            // the previous image is no longer needed
                            if (AppTHQpigs.I > 0) {
                                // Only the slot before the new index is cleared. That assumes the
                                // index grows by exactly one per step, which the check above
                                // ensures. Index 3 is the last and is never cleared here.
                                AppTHQpigs.b_12[AppTHQpigs.I - 1] = null;
                            }
                        }
                        break;
                    }
                    case 53: {
                        a(141, 102, (byte)0);
                        break;
                    }
                    case 54: {
                        t_3(5);
                        break;
                    }
                    case 55: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 56: {
                        t_3(4);
                        break;
                    }
                    case 57: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 58: {
                        d(11872);
                        break;
                    }
                    case 59: {
                        t_3(-1);
                        break;
                    }
                    case 60: {
                        if (h_3()) {
                            d(21143);
                            // Text is centred at c/2 and the panel is drawn between the two a()
                            // calls. The second block uses the fixed rectangle (25, 139, 159 x
                            // 38).
                            a(0, 25, AppTHQpigs.c, 155);
                            a(AppTHQpigs.a_7, 65, AppTHQpigs.c >> 1, 0);
                            a();
                            a(25, 139, 159, 38);
                            a(a_8(54), 5, 5, 0, 17);
                            a();
                        }
                        break;
                    }
                    case 61: {
                        d(11872);
                        break;
                    }
                    case 62: {
                        t_3(3);
                        break;
                    }
                    case 63: {
                        b(AppTHQpigs.a_7, 0, 0, 208, 208);
                        AppTHQpigs.a_7.setColor(16777215);
                        c(AppTHQpigs.a_7, 0, 0, 208, 208);
                        // Font.getFont(0, 0, 0) is the system face, plain style, medium size. Each
                        // row gets its font height plus 2 pixels.
                        final Font font = Font.getFont(0, 0, 0);
                        final int lineHeight = font.getHeight() + 2;
                        final int area = 208 - lineHeight;
                        // With x == 0 the divisor becomes 1, so an empty menu causes no division
                        // by zero and the loop below draws no rows.
                        final int rowHeight = a_10(lineHeight, area / ((AppTHQpigs.x == 0) ? 1 : AppTHQpigs.x));
                        AppTHQpigs.a_7.setFont(font);
                        // Centres the x rows inside the area above the bottom label line. Example:
                        // area = 192, x = 4, rowHeight = 16 gives rowY = 96 - 32 = 64.
                        int rowY = (area >> 1) - (AppTHQpigs.x * rowHeight >> 1);
                        for (int i = 0; i < AppTHQpigs.x; ++i) {
                            final String entry = d_4(i);
                            // The entry at index y gets a 0x444444 bar with white text. All other
                            // entries are drawn in 0x444444 on the white background.
                            if (AppTHQpigs.y == i) {
                                AppTHQpigs.a_7.setColor(4473924);
                                c(AppTHQpigs.a_7, 0, rowY, 208, rowHeight);
                                AppTHQpigs.a_7.setColor(16777215);
                            }
                            else {
                                AppTHQpigs.a_7.setColor(4473924);
                            }
                            // Anchor 17 is HCENTER | TOP. The text sits 1 pixel below the top of
                            // its row.
                            AppTHQpigs.a_7.drawString(entry, 104, rowY + 1, 17);
                            rowY += rowHeight;
                        }
                        // The two corner labels are hidden in the g_3() state, because the bar
                        // drawn after the switch replaces them.
                        if (!(g_3())) {
                            AppTHQpigs.a_7.setColor(4473924);
                            final String leftLabel = c_5(1);
                            final String rightLabel = c_5(2);
                            // Anchor 36 is BOTTOM | LEFT and anchor 40 is BOTTOM | RIGHT, so the
                            // labels sit in the bottom corners with a 2-pixel margin.
                            AppTHQpigs.a_7.drawString(leftLabel, 2, 206, 36);
                            AppTHQpigs.a_7.drawString(rightLabel, 206, 206, 40);
                        }
                        break;
                    }
                    case 64: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 65: {
                        a(135, false, (byte)0);
                        break;
                    }
                    case 66: {
                        a(-1, f.a_4(), (byte)0);
                        break;
                    }
                    case 67: {
                        t_3(3);
                        break;
                    }
                    case 68: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 69: {
                        t_3(3);
                        break;
                    }
                    case 70: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 71: {
                        AppTHQpigs.aw_2 = true;
                        b(-1, (byte)2);
                        AppTHQpigs.aw_2 = false;
                        break;
                    }
                    case 72: {
                        d(3, (byte)2);
                        R();
                        break;
                    }
                    case 73: {
                        b(-1, (byte)2);
                        R();
                        break;
                    }
                    case 74: {
                        ae();
                        break;
                    }
                    case 75: {
                        ac();
                        break;
                    }
                    case 76: {
                        ac();
                        break;
                    }
                    case 77: {
                        t_3(3);
                        break;
                    }
                    case 78: {
                        d(4, (byte)2);
                        break;
                    }
                    case 79: {
                        ae();
                        break;
                    }
                    case 80: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 81: {
                        ae();
                        break;
                    }
                    case 82: {
                        if (h_3()) {
                            a((byte)2, -1, false);
                            Y();
                            n(!u_2());
                            d_9((byte)2);
                        }
                        break;
                    }
                    case 83: {
                        ae();
                        break;
                    }
                    case 84: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 85: {
                        ae();
                        break;
                    }
                    case 86: {
                        d(5, (byte)2);
                        break;
                    }
                    case 87: {
                        ae();
                        break;
                    }
                    case 88: {
                        if (h_3()) {
                            a((byte)2, -1, false);
                        }
                        s_3(4);
                        break;
                    }
                    case 89: {
                        b(-1, (byte)0);
                        break;
                    }
                    case 90: {
                        if (!(h_3()) && !AppTHQpigs.Z_2) {
                            break;
                        }
                        // f_6() is read once, so both uses of the 800 ms threshold below see the
                        // same time.
                        final int elapsed = f_6();
                        a((byte)2, -1, false);
                        int code = 23;
                        int n13 = 0;
                        // When a_33(false) holds, the code becomes -1. The second argument is then
                        // 0 up to 800 ms and -1 after that. In all other cases the code stays 23
                        // with 0.
                        if (a_33(false)) {
                            code = -1;
                            n13 = ((elapsed <= 800) ? 0 : -1);
                        }
                        a(false, (byte)code, n13, 0, 0);
                        R();
                        // S() runs only once more than 800 ms have passed, matching the -1 switch
                        // above.
                        if (elapsed > 800) {
                            S();
                        }
                        d_9((byte)2);
                        W();
                        break;
                    }
                    case 91: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 92: {
                        a((byte)2, -1, false);
                        r(false);
                        d_9((byte)2);
                        break;
                    }
                    case 93: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 94: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 95: {
                        AppTHQpigs.av_2 = true;
                        a_40((byte)2, a_32());
                        break;
                    }
                    case 96: {
                        AppTHQpigs.ar_2 = true;
                        AppTHQpigs.av_2 = true;
                        a_40((byte)2, a_32());
                        break;
                    }
                    case 97: {
                        b(-1, (byte)2);
                        break;
                    }
                    case 98: {
                        AppTHQpigs.av_2 = true;
                        // The byte passed is r(10) + 4. If r(n) returns 0..n-1, that gives a value
                        // from 4 to 13.
                        a_40((byte)2, (byte)(r(10) + 4));
                        AppTHQpigs.av_2 = false;
                        break;
                    }
                    case 99: {
                        AppTHQpigs.ar_2 = n_4(4);
                        AppTHQpigs.av_2 = true;
                        a_40((byte)2, b_14());
                        break;
                    }
                    case 100: {
                        AppTHQpigs.av_2 = true;
                        b(-1, (byte)2);
                        break;
                    }
                    case 101: {
                        AppTHQpigs.av_2 = true;
                        b(-1, (byte)2);
                        break;
                    }
                    case 102: {
                        AppTHQpigs.av_2 = true;
                        b(-1, (byte)2);
                        break;
                    }
                    case 103: {
                        AppTHQpigs.aw_2 = true;
                        b(-1, (byte)2);
                        AppTHQpigs.aw_2 = false;
                        R();
                        break;
                    }
                    case 104: {
                        a(-1, 99, (byte)2);
                        break;
                    }
                    case 105: {
                        t_3(4);
                        break;
                    }
                    case 106: {
                        if (h_3()) {
                            a((byte)1, -1, false);
                            U();
                            l(false);
                            S();
                            o(!u_2());
                            W();
                        }
                        break;
                    }
                    case 107: {
                        t_3(3);
                        break;
                    }
                    case 108: {
                        b(-1, (byte)1);
                        break;
                    }
                    case 109: {
                        c(-1, (byte)1);
                        break;
                    }
                    case 110: {
                        b(-1, (byte)1);
                        break;
                    }
                    case 111: {
                        if (h_3()) {
                            a((byte)1, -1, true);
                            // The timed intro is skipped when M_2 or u_2() holds. Only a((byte)1,
                            // -1, true) is drawn then.
                            if (!AppTHQpigs.M_2 && !u_2()) {
                                final byte level = AppTHQpigs.d_8;
                                int fade = 0;
                                final int now;
                                // Three fades run on f_6() time. The base layer fades during
                                // 0..500 ms. The first text appears at 200 ms and fades until 700
                                // ms. The second appears at 400 ms and fades until 900 ms. After
                                // that the text is drawn without a fade argument change.
                                if ((now = f_6()) < 500) {
                                    fade = i(now, 71);
                                    a(true);
                                }
                                a(false, AppTHQpigs.g_7[level], 0, fade, fade);
                                int showFirst;
                                // Before 200 ms the first text is not drawn. Later, fade is
                                // recomputed from the time offset, so each text's fade starts at
                                // its own appearance time.
                                if (now < 200) {
                                    showFirst = 0;
                                }
                                else if (now <= 700) {
                                    showFirst = 1;
                                    fade = i(now - 200, 71);
                                    a(true);
                                }
                                else {
                                    showFirst = 1;
                                }
                                if (showFirst != 0) {
                                    a(11822546030297135L, 0, fade);
                                    // Drawn at x = c/2 with anchor 17 (HCENTER | TOP). The level
                                    // shown is d_8 + 1, which turns the zero-based index into a
                                    // one-based one.
                                    b(2, a_25(w(AppTHQpigs.d_8), 0, level + 1).toString(), AppTHQpigs.c >> 1, 0, 17);
                                    a();
                                }
                                int showSecond;
                                if (now < 400) {
                                    showSecond = 0;
                                }
                                else if (now <= 900) {
                                    showSecond = 1;
                                    fade = i(now - 400, 71);
                                    a(true);
                                }
                                else {
                                    showSecond = 1;
                                }
                                if (showSecond != 0) {
                                    a(11822546030297135L, 0, fade);
                                    // The second line also adds 1 to i_5 before formatting. b_3(2)
                                    // supplies its y position.
                                    b(0, a_25(15, 0, AppTHQpigs.i_5 + 1).toString(), AppTHQpigs.c >> 1, b_3(2), 17);
                                    a();
                                }
                            }
                        }
                        break;
                    }
                    case 112: {
                        ab();
                        break;
                    }
                    case 113: {
                        ab();
                        break;
                    }
                    case 114: {
                        ab();
                        break;
                    }
                    case 115: {
                        d(1, (byte)1);
                        break;
                    }
                    case 116: {
                        b_17(-1, AppTHQpigs.d_8);
                        break;
                    }
                    case 117: {
                        AppTHQpigs.av_2 = true;
                        a(-1, 201, (byte)1);
                        break;
                    }
                    case 118: {
                        AppTHQpigs.av_2 = true;
                        a_40((byte)1, (byte)21);
                        break;
                    }
                    case 119: {
                        AppTHQpigs.av_2 = true;
                        a(-1, a_25(202, 0, 50).toString(), (byte)1);
                        break;
                    }
                    case 120: {
                        AppTHQpigs.av_2 = true;
                        a_40((byte)1, (byte)22);
                        break;
                    }
                    case 121: {
                        a(-1, -1, (byte)1);
                        break;
                    }
                    case 122: {
                        b_17(-1, AppTHQpigs.f_8);
                        break;
                    }
                    case 123: {
                        d(2, (byte)1);
                        break;
                    }
                    case 124: {
                        b_17(-1, AppTHQpigs.d_8);
                        break;
                    }
                    case 125: {
                        c(1, (byte)1);
                        break;
                    }
                    case 126: {
                        // With Q_2 set, f_8 is used instead of d_8.
                        b_17(1, AppTHQpigs.Q_2 ? AppTHQpigs.f_8 : AppTHQpigs.d_8);
                        break;
                    }
                    case 127: {
                        a(-1, AppTHQpigs.M_2 ? 100 : 101, (byte)1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // b is compared against a_27.a() - 2500. The white "TST" screen stays while
                // a_27.a() is no more than 2500 past b. After that, b is reset to 0 and the check
                // stops.
                if (AppTHQpigs.b > 0) {
                    if (AppTHQpigs.b >= AppTHQpigs.a_27.a() - 2500) {
                        AppTHQpigs.a_7.setColor(16777215);
                        AppTHQpigs.a_7.fillRect(0, 0, 208, 208);
                        AppTHQpigs.a_7.setColor(0);
                        AppTHQpigs.a_7.drawString("TST " + (AppTHQpigs.a_6 != null), 104, 104, 17);
                        a(true);
                    }
                    else {
                        AppTHQpigs.b = 0;
                    }
                }
                // The Graphics held in a_7 is valid only during this paint, so it is cleared here.
                // Any drawing that uses a_7 outside the redraw block would then fail with a null
                // reference.
                AppTHQpigs.a_7 = null;
                AppTHQpigs.n_2 = false;
                // From here on, the one-time actions in the update step are allowed.
                AppTHQpigs.q_2 = true;
            }
            // Runs on every paint, whether or not the frame body was redrawn.
            i_3();
            if (g_3()) {
                // In the g_3() state a black bar is drawn over the bottom of the area. A 0xCCCCCC
                // line runs 2 pixels below its top, with two texts on it: c_5(0) centred and
                // c_5(3) at the bottom left.
                final int barHeight = c(44, 69);
                graphics2.setColor(0);
                c(graphics2, 0, 208 - barHeight, 208, barHeight);
                graphics2.setColor(13421772);
                graphics2.drawLine(1, 208 - barHeight + 2, 206, 208 - barHeight + 2);
                graphics2.setFont(Font.getFont(0, 0, 0));
                graphics2.drawString(c_5(0), 104, 208 - barHeight + 6, 17);
                graphics2.drawString(c_5(3), 2, 206, 36);
            }
            // When b_8 is set, the whole canvas is covered in 0x666666 and the text is drawn over
            // it. The vertical offset is p * 104, which is p half-screens of the 208-pixel area.
            if (AppTHQpigs.b_8 != null) {
                graphics2.setColor(6710886);
                c(graphics2, 0, 0, width, height);
                a(graphics2, 0, -AppTHQpigs.p * 208 / 2, width, height, AppTHQpigs.b_8, AppTHQpigs.o, AppTHQpigs.o, 6);
            }
            b(graphics, width, height);
        }
    }

    /**
     * The state in which updates are skipped and the bar is drawn. L is volatile because the two
     * methods below switch it and paint reads it.
     */
    private static boolean g_3() {
        return AppTHQpigs.L == 2;
    }

    /**
     * Acts only when moving L from 2 to 1. b_9 is cleared and o() runs even when L is not 2. Both
     * methods repaint at the end so the state change is shown right away.
     */
    private static void b(final boolean flag) {
        AppTHQpigs.b_9 = 0L;
        o();
        if (AppTHQpigs.L == 2) {
            AppTHQpigs.L = 1;
            AppTHQpigs.a_27.a_3();
            k_2(3);
            AppTHQpigs.b_3 = false;
            // a_11 has one slot. A null slot is skipped, so the change of state still works before
            // it is filled.
            for (int i = 0; i < 1; ++i) {
                if (AppTHQpigs.a_11[i] != null) {
                    AppTHQpigs.a_11[i].a();
                }
            }
            a(true);
            ((Canvas) AppTHQpigs.a_2).repaint();
        }
    }

    /**
     * The reverse change, from 1 to 2, is ignored in any other state. b_9 is cleared only after
     * the check here, unlike in b(boolean), where it is cleared first.
     */
    private static void q() {
        if (AppTHQpigs.L == 1) {
            AppTHQpigs.L = 2;
            AppTHQpigs.b_9 = 0L;
            o();
            AppTHQpigs.b_3 = true;
            for (int i = 0; i < 1; ++i) {
                if (AppTHQpigs.a_11[i] != null) {
                    AppTHQpigs.a_11[i].a(true);
                }
            }
            a(true);
            AppTHQpigs.a_27.b_2();
            j_2(3);
            ((Canvas) AppTHQpigs.a_2).repaint();
        }
    }

    /**
     * Exposes the same a_27.a() value that paint stores in R and that the b timeout is measured
     * against.
     */
    static final int b_10() {
        return AppTHQpigs.a_27.a();
    }
}
