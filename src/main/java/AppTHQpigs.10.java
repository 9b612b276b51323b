import com.nokia.mid.ui.DirectUtils;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static int g;
    private static final int[] b_2 = new int[16];
    private static int h;
    private static b[] a_10 = new b[17];
    private static a[] a_11 = new a[1];
    private static boolean b_3;
    private static int[] e_3 = {-1, -1, -1};
    private static int[] h_2;
    private static int i;
    private static int k;
    private static int[] i_2;
    private static int l;
    private static int m;
    private static int n;
    private static int o;
    private static int p;
    private static long f_6;
    private static int r;
    private static int v;
    private static short[] a_23;
    private static int w;
    private static final f[] a_24;
    private static char a_25;
    private static int E;
    private static Thread[] a_26;
    private static int K;
    private static final e a_27;
    private static int M;
    private static int[] l_2;
    private static int T;
    private static int U;
    private static StringBuffer a_29;
    private static int V;
    private static boolean s_2;
    private static String e_7;
    private static boolean u_2;
    private static int W;
    private static int X;
    private static boolean w_2;
    private static byte a_30;
    private static byte[] e_8;
    private static int[] o_3;
    private static int[] p_3;
    private static int[] q_3;
    private static byte[] f_7;
    private static int[][] a_31;
    private static int[][] b_14;
    private static int[][] c_10;
    private static boolean K_2;
    private static int[] r_3;
    private static boolean M_2;
    private static byte d_8;
    private static byte f_8;
    private static int ad;
    private static byte g_6;
    private static byte h_5;
    private static byte i_5;
    private static boolean N_2;
    private static int[] s_3;
    private static byte n_4;
    private static byte o_4;
    private static byte q_4;
    private static byte r_4;
    private static int ai;
    private static byte s_4;
    private static int ap;
    private static int aq;
    private static int aw;
    private static int az;
    private static int aB;
    private static int aC;
    private static boolean aa_2;
    private static boolean ab_2;
    private static int aD;
    private static boolean ai_2;
    private static boolean aj_2;
    private static byte[] m_6;
    private static byte D_3;
    private static boolean am_2;
    private static int aS;
    private static int aT;
    private static int aU;
    private static int aX;
    private static boolean av_2;
    private static boolean ax_2;

    /**
     * Draws a value at the left edge or the right edge, minus 1 or 10 pixels of margin, and
     * returns the y of the next 8-pixel row so calls can be chained.
     */
    private static int a(boolean leftSide, int value, int y, int frame) {
        Graphics gfx;
        c(gfx = AppTHQpigs.a_7, leftSide ? 0 : c - 1, a_10(value, y - 1), y);
        a(gfx, 47, leftSide ? 0 : c - 10, y, frame + (leftSide ? 0 : 4));
        return y + 8;
    }

    private static String e_7(int index) {
        return a_8(index + 231);
    }

    private static String e_8() {
        return a_8(169 + E);
    }

    /**
     * Checks the flags in a fixed order, so when several bits of az are set the earliest one wins;
     * -1 means none is set.
     */
    private static byte c_11() {
        if ((az & 0x80000) != 0) {
            return 19;
        }
        if ((az & 0x100000) != 0) {
            return 20;
        }
        if ((az & 0x2000000) != 0) {
            return 25;
        }
        return -1;
    }

    private static String f_7(int index) {
        int textId = 162;
        a_23(a_8(textId));
        a(a_29, 0, a_8(index + 237));
        a(a_29, 1, a_8(206 + index % 3));
        return a_29.toString();
    }

    private static String a_36(String s, int index) {
        int textId = 161;
        a_23(a_8(textId));
        // The text is filled in only when aq exceeds 2000; otherwise both slots are blanked and
        // ai_2 is set.
        if (aq > 2000) {
            a(a_29, 0, s);
            a(a_29, 1, a_8(206 + index % 3));
        } else {
            a(a_29, 0, "");
            a(a_29, 1, "");
            a(true);
            ai_2 = true;
        }
        return a_29.toString();
    }

    private static String g_6(int index) {
        return a(204, 0, a_8(index + 91)).toString();
    }

    private static String f_8() {
        if (n_4(4)) {
            return f_7(b_14());
        }
        if (n_4(5)) {
            return g_6(2);
        }
        if (n_4(6)) {
            return g_6(1);
        }
        return null;
    }

    private static void T() {
        if (aj_2) {
            i_2(0);
        }
        aj_2 = false;
    }

    private static final void k(boolean z) {
        a(a_7, 15, 0, 0, z ? 0 : 1);
    }

    /**
     * Channel 0 is the middle byte, 1 the high byte and 2 the low byte of the colour; any other
     * channel gives 0.
     */
    private static int h(int color, int channel) {
        switch (channel) {
            case 0:
                return color >> 8 & 0xff;
            case 1:
                return color >> 16 & 0xff;
            case 2:
                return color & 0xff;
            default:
                return 0;
        }
    }

    private static void d(String s) {
        Graphics gfx = AppTHQpigs.a_7;
        int first = a_37(1, false);
        int second = a_37(2, false);
        boolean alternate = false;
        if (first < 0 || second < 0) {
            alternate = true;
        }
        // start a cross-fade of the sky colours whenever the mode flips
        if (alternate != aa_2) {
            aD = a_27.a();
            ab_2 = true;
            aa_2 = alternate;
        }
        // The two colour pairs must match the literals used in the cross-fade below, or the fade
        // would start from the wrong sky.
        int top = alternate ? 5334931 : 2384865;
        int bottom = alternate ? 8099235 : 5748199;
        if (ab_2) {
            int blend;
            // blend is elapsed milliseconds scaled to 0..256 over a 2000 ms fade, e.g. 1000 ms
            // gives (1000 << 8) / 2000 = 128; once it reaches 256 the fade ends and ab_2 is
            // cleared.
            if ((blend = (a_27.a() - aD << 8) / 2000) < 256) {
                // aa_2 already holds the new mode, so the old pair of colours is the starting
                // point and the new pair is the target.
                if (aa_2) {
                    top = c(2384865, top, blend);
                    bottom = c(5748199, bottom, blend);
                } else {
                    top = c(5334931, top, blend);
                    bottom = c(8099235, bottom, blend);
                }
            } else {
                ab_2 = false;
            }
        }
        e(AppTHQpigs.a_7, top, bottom, 0, 169);
        int elapsed;
        int offset;
        // During the first 18 ticks after ap the strip slides into place; the offset shrinks from
        // 15 toward 0 as elapsed goes from 0 to 18.
        if ((elapsed = K - ap) <= 18) {
            a(true);
            offset = 15 - d((elapsed << 9) / 18, 15);
        } else {
            offset = 0;
        }
        a(558359379999L, 0, 2 + offset);
        int x = AppTHQpigs.aS;
        int frame = r(5);
        int sinceStart;
        if ((sinceStart = K - ap) <= 9) {
            frame = r(14);
            // The call is made only on the last tick of the opening window, so it happens once per
            // start.
            if (sinceStart == 9 && r(0) > 0) {
                a((byte) 0, 104, 161, 999);
            }
        }
        // Pulling a positive start back by one full 181-pixel pair makes sure the left edge is
        // covered before the loop tiles right.
        if (x > 0) {
            x -= 181;
        }
        // Images 53 and 54 alternate, 90 and 91 pixels wide, so each pair advances x by 181 until
        // the screen width c is covered.
        do {
            a(gfx, 53, x, 0, frame);
            x += 90;
            a(gfx, 54, x, 0, frame);
            x += 91;
        } while (x < c);
        a();
        a(0, 156, 208, 16);
        c(55, 0, aT, 0);
        a();
        a(0, 172, 208, 36);
        d(7192671);
        a();
        if (u_2() && aB != 70) {
            X();
        }
        if (av_2 && !u_2()) {
            a(AppTHQpigs.a_7);
            av_2 = false;
        }
        // Rain is drawn while the alternate sky is active and also during either fade, so it can
        // ramp in and out.
        if (alternate || ab_2) {
            Graphics rainGfx = AppTHQpigs.a_7;
            if (r_4 != 1) {
                int drops = 30;
                if (ab_2) {
                    // fade runs 0..1024 over the same 2000 ms window; when fading back to the
                    // plain sky it is inverted so the rain thins out rather than thickening.
                    int fade = (a_27.a() - aD << 10) / 2000;
                    if (!aa_2) {
                        fade = 1024 - fade;
                    }
                    // The fade is clamped to 0..1023 before scaling, so drops stays between 0 and
                    // 29 during a fade, e.g. fade 512 gives 512 * 30 >> 10 = 15.
                    drops = a_11(fade, 0, 1023) * 30 >> 10;
                }
                aC = 23666;
                rainGfx.setColor(8099235);
                for (int drop = 0; drop < drops; drop++) {
                    // Each drop gets its own phase from its index shifted by 4, and the % 512
                    // keeps the argument for e within one cycle.
                    int dropX = v(c) + e(((drop << 4) + K << 3) % 512, 16);
                    // The modulo wraps drops back to the top so they fall continuously as K grows.
                    int dropY = (v(d) + (K << 4)) % (d - v(32));
                    c(rainGfx, dropX, dropY, dropY + v(16));
                }
                a(true);
            }
        }
        a(s, false);
        if (!am_2) {
            W();
        }
    }

    /**
     * Returns a value that rises over each 1000 ms cycle, e.g. time 500 gives d(128, size / 2)
     * subtracted from size / 2.
     */
    private static int f(int time, int unused, int size) {
        return (size >> 1) - d(256 * (time % 1000) / 1000, size >> 1);
    }

    private static void U() {
        p_3(0);
        p_3(1);
        q_3(0);
        q_3(1);
    }

    private static void p_3(int index) {
        Graphics gfx = AppTHQpigs.a_7;
        a(p_3[index] + 6, 130 + (aX >> 10), 52, 28);
        // The arc scales with q_3 relative to 95, so a q_3 of 95 fills the whole clip width and
        // height.
        int arcW = q_3[index] * c / 95;
        int arcH = q_3[index] * d / 95;
        gfx.setColor(1080381);
        gfx.fillArc(c - arcW >> 1, 0, arcW, arcH, 0, 360);
        a();
    }

    private static void q_3(int index) {
        Graphics gfx = AppTHQpigs.a_7;
        if (K_2) {
            a(gfx, 38, a_31[index][0], b_14[index][0], c_10[index][0]);
            a(gfx, 39, a_31[index][1], b_14[index][1], c_10[index][1]);
        }
        a(gfx, 37, p_3[index], q_3[index], f_7[index]);
    }

    private static void l(boolean z) {
        int state;
        if ((state = M) != 47 && (state != 48 || f_6() > 700)) {
            if (d((byte) 1)) {
                return;
            }
            Graphics gfx = AppTHQpigs.a_7;
            long clip = 34363211792L;
            a(clip, 0, 0);
            a(gfx, 59, 0, 0, ai != ad && f_6() > 1000 ? 2 : 0);
            a();
            if (!M_2) {
                long headerClip = 43628655753363472L;
                a(headerClip, 0, 0);
                a(gfx, 59, 0, 0, 1);
            } else {
                long iconClip = 34902931477102607L;
                a(iconClip, 0, 0);
                int icons = r(4);
                for (int idx = 0; idx < icons; idx++) {
                    a(gfx, 64, c - (idx << 4), 0);
                }
            }
            a();
            a(1407374888927245L, 0, 0);
            if (M_2) {
                int textId = D_3 == 0 ? 45 : 46;
                a_23(a_8(textId));
            } else {
                a_25(w(d_8), 0, d_8 + 1);
            }
            a(5, a_29.toString(), 6);
            a();
            long scoreClip = 2251838473568277L;
            a(scoreClip, 0, 0);
            int textX = 0 + a(2, gfx, a_24(a_30(true)).toString(), 0, 0, 20);
            if (!d((byte) 2) && !M_2) {
                int textId = 33;
                a_23(a_8(textId)).append(s_3[d_8] + ad).append(a_8(34));
                a(4, gfx, a_29.toString(), textX, d >> 2, 20);
            }
            a();
            if (!M_2) {
                a(34058472187363341L, 0, 0);
                a(5, a_8(32), 10);
                a();
                a(34058510841872405L, 0, 0);
                a(2, a_24(a_30(false)).toString(), 10);
                a();
            }
            boolean held = z;
            // Without z the slot row is drawn only in state 112, and only when neither of these
            // conditions holds.
            if (!z && (M != 112 || o_3() || c(d_8) && N_2)) {
                return;
            }
            int count = h_5();
            // Centres count slots of 39 pixels, less the 3-pixel gap after the last one, around x
            // 57; e.g. 3 slots start at 57 - 57 = 0.
            int slotX = 57 - (count * 39 - 3 >> 1);
            // In this mode only the selected slot is drawn, at a fixed x, and slotX does not
            // advance.
            if (c(d_8)) {
                slotX = 39;
            }
            for (byte slot = 0; slot < count; slot++) {
                if (!c(d_8) || slot == q_4) {
                    a(slotX + 47, 142, 36, 36);
                    b(slot + 11, a(slot == q_4 && !held && !u_2(), true, K - aU >> 1, g(slot + 11) - 1),
                            !c(d_8) && slot == q_4 && !u_2());
                    a();
                    if (slot == q_4) {
                        a(slotX + 26, 178, 78, 13);
                        a(5, a_8(slot + 36), 33);
                        a();
                    }
                }
                if (!c(d_8)) {
                    slotX += 39;
                }
            }
            return;
        }
    }

    private static void m(boolean z) {
        boolean firstSelected = D_3 == 0;
        a(46, 57, 1, b_18(7, !firstSelected && z), !firstSelected, z, 0);
        a(45, 56, 0, b_18(3, firstSelected && z), firstSelected, z, 0);
    }

    private static void n(boolean z) {
        boolean firstSelected = r(19) == 0;
        a(47, 10, 0, b_18(7, firstSelected && z), firstSelected, z, 0);
        a(48, 10, 1, 8 + b_18(7, !firstSelected), !firstSelected, z, 0);
    }

    private static boolean a(int textId, int icon, int column, int frame, boolean selected, boolean focused, int extra) {
        a(13631696L, 0, 6);
        a(66 + column * 41, 155, 36, 36);
        b(icon, frame, selected && focused);
        a();
        if (selected && focused) {
            int left;
            int right;
            if (column == 0) {
                left = 9;
                right = 61;
            } else {
                // The label for a right column sits between the icon's right edge and x 200; the
                // left column uses the fixed span 9 to 61.
                left = 66 + (column + 1) * 41;
                right = 200;
            }
            a(left, 159, right - left, 26);
            a(a_8(textId), 5, 5, 0, (column == 0 ? 8 : 4) | 2);
            a();
        }
        a();
        return false;
    }

    private static void o(boolean z) {
        int option = 0;
        int slotX = 20;
        do {
            a(slotX + 47, 142, 36, 36);
            b(option == 0 ? 12 : 11, a(option == s_4, true, K - aU >> 1, g(option == 0 ? 12 : 11) - 1), option == s_4 && z);
            a();
            if (option == s_4 && z) {
                a(slotX + 26, 178, 78, 13);
                a(5, a_8(option == 0 ? 114 : 113), 33);
                a();
            }
            slotX += 39;
        } while (++option < 2);
    }

    private static int i_5() {
        int result = 0;
        if (f_6() <= 500 && M != 116) {
            result = 0 + i(f_6(), 71);
            a(true);
        }
        return result;
    }

    private static int w(int index) {
        if (c((byte) index)) {
            return 14;
        }
        return 13;
    }

    private static void r_3(int textId) {
        Graphics gfx = AppTHQpigs.a_7;
        a(0, 12, c, d - 24);
        e(gfx, 3679524, 4928049, 0, d);
        int barH = d >> 2;
        gfx.setColor(14465554);
        c(gfx, 3, 0, 2, d >> 1);
        c(gfx, c - 3 - 2 - 1, 0, 2, d >> 1);
        gfx.setColor(16776126);
        c(gfx, 3, (d >> 1) - (barH >> 1), 2, barH);
        c(gfx, c - 3 - 2 - 1, (d >> 1) - (barH >> 1), 2, barH);
        gfx.setColor(16773120);
        c(gfx, 3, d >> 1, 2, (d >> 1) + 1);
        c(gfx, c - 3 - 2 - 1, d >> 1, 2, (d >> 1) + 1);
        a();
        c(9, 12, 16777215, 3153180, 0);
        d(9, 27, 1, 4);
        a(27, 0, 2, 3, 5);
        a(10696109253197845L, a_8(textId), 2, 3);
    }

    private static int i(int time, int step) {
        // The index is clamped to 0..6, so m_6 needs at least seven entries and large times hold
        // on the last one.
        return m_6[a_11(time / step, 0, 6)];
    }

    private static void V() {
        if (r_4 == 2) {
            a(0, a_8(2), 3);
        }
    }

    private static void c_12(int x, int width, int color) {
        Graphics gfx = AppTHQpigs.a_7;
        int half = width >> 1;
        gfx.setColor(color);
        int apexX = c >> 1;
        // The apex sits below the clip height, at d * 10 / 8, so the triangle narrows off the
        // bottom edge.
        int apexY = d * 10 >> 3;
        int argb;
        // a colour equal to w takes w's alpha as well
        if (((argb = gfx.getColor() | 0xff000000) & 0xffffff) == (w & 0xffffff)) {
            argb = w;
        }
        DirectUtils.getDirectGraphics(gfx).fillTriangle(apexX, apexY, x - half, 0, x + half, 0, argb);
    }

    private static void a(String s, boolean z) {
        Graphics gfx = AppTHQpigs.a_7;
        if (s != null) {
            if (z) {
                long fillClip = 13631501L;
                a(fillClip, 0, 0);
                d(681008);
                a();
                long patternClip = 55848206365L;
                a(patternClip, 0, 0);
                c(24, 0, 0, 0);
                a();
            }
            long boxClip = 6192458088316977L;
            a(boxClip, 0, 0);
            if (z) {
                a(gfx, 23, 0, 0, 0);
                a(6, 0, c - 12, d);
                c(22, 0, 0, 0);
                a();
                a(gfx, 23, c - 6, 0, 1);
            }
            long textClip = 8162795809275946L;
            a(textClip, 0, 0);
            boolean showHint = AppTHQpigs.ax_2;
            boolean prompt = s_2 && M == 1;
            // An empty string draws only image 36, raised above the hint row when the prompt
            // shows.
            if (s.equals("")) {
                if (prompt) {
                    a(gfx, 36, c >> 1, d - b_3(5) - 10);
                } else {
                    a(gfx, 36, c >> 1, d >> 1);
                }
            } else if (showHint) {
                a(gfx, 0, 0, c, d - b_3(5), s, 2, 2, 33);
            } else {
                a(gfx, 0, 0, c, d, s, 2, 2, 3);
            }
            if (showHint) {
                int textId = 12;
                a_23(a_8(textId));
                a_26(0, b_16(false));
                a_26(1, b_16(true));
                a(gfx, 0, 0, c, d, a_29.toString(), 5, 5, 33);
            } else if (prompt) {
                a(5, a_8(263), 33);
            }
            a();
            a();
        }
    }

    private static int b_16(boolean z) {
        if (z) {
            return 23;
        }
        // Index 25 takes one extra unit off the value.
        return e_3(aw) - (o_4(25) ? 3 : 2);
    }

    private static void W() {
        long clip = 820352385041L;
        a(clip, 0, 0);
        int inset = M == 16 ? 5 : 0;
        long leftClip = 845245274456081L;
        a(leftClip, 0, 0);
        int leftLabel;
        // -128 marks an empty label; the left soft key falls back to entry 5 and the right to
        // entry 3, and a key stays blank if both are -128.
        if ((leftLabel = l_2[0]) == -128) {
            leftLabel = l_2[5];
        }
        String s = leftLabel == -128 ? null : b_2(leftLabel);
        // w_2 overrides the left label whatever l_2 holds.
        if (w_2) {
            s = a_8(129);
        }
        a(inset, s, 6);
        a();
        long rightClip = 33777817549602833L;
        a(rightClip, 0, 0);
        int rightLabel;
        if ((rightLabel = l_2[1]) == -128) {
            rightLabel = l_2[3];
        }
        a(inset, rightLabel == -128 ? null : b_2(rightLabel), 10);
        a();
        a();
    }

    private static void s_3(int textId) {
        boolean framed = M != 15 && M != 59;
        if (framed && textId != -1) {
            a(0, 81, c, 13);
            a(5, a_8(textId), 3);
            a();
        }
        long clip = 9570557239296009L;
        a(clip, 0, 0);
        int value = h_2[1];
        int max;
        // A zero maximum is treated as a full bar, which also avoids dividing by zero.
        if ((max = h_2[0]) == 0) {
            value = 1;
            max = 1;
        }
        boolean full = value == max;
        // A partial bar starts at one eighth of the width and covers the other seven eighths in
        // proportion, capped at c; e.g. c 80, value 1, max 2 gives 10 + 80 * 3 / 2 = 130, which is
        // capped to 80.
        int fillW = full ? c : a_10(c, (c >> 3) + c * (value * 7 >> 3) / max);
        if (framed) {
            Graphics gfx = AppTHQpigs.a_7;
            int left = c(0, fillW - 4);
            int right = c - 4;
            a(gfx, 29, 0, 0, 0);
            a(2, 0, left, d);
            c(28, 0, 0, 0);
            a();
            a(left + 2, 0, right - left, d);
            c(28, 1, 0, 0);
            a();
            a(gfx, 29, c - 2, 0, full ? 1 : 3);
        } else {
            Graphics gfx;
            a(gfx = AppTHQpigs.a_7, 1, 1, c - 1, d - 1, 0);
            a(gfx, 0, 0, fillW - 1, d - 1, 16777215);
            if (fillW == c) {
                a(true);
            }
        }
        a();
    }

    private static void a(boolean z, byte icon, int frame, int frameOffset, int iconOffset) {
        Graphics gfx = AppTHQpigs.a_7;
        if (frame >= 0) {
            a(z ? 18014785061191739L : 18577657705201723L, 0, frameOffset);
            a(gfx, 21, 0, 0, frame);
            a();
        }
        // 127 is treated like a negative icon and nothing is drawn; an icon that fails the o_4
        // check falls back to frame 26.
        if (icon >= 0 && icon != 127) {
            a(z ? 16325845007859796L : 16888717651869780L, 0, iconOffset);
            a(AppTHQpigs.a_7, 14, 0, 0, o_4(icon) ? icon : 26);
            a();
        }
    }

    private static void b(int image, int frame, boolean z) {
        Graphics gfx = AppTHQpigs.a_7;
        p(z);
        a(gfx, image, c >> 1, d >> 1, frame);
    }

    private static void p(boolean z) {
        int corner = 19;
        int pattern = 33;
        int color = -1;
        if (z) {
            corner = 18;
            // A selected box uses corner 18 and a plain colour fill instead of pattern 33.
            pattern = -1;
            color = 12529193;
        }
        a(0, 6, c, d - 12);
        if (pattern == -1) {
            d(color);
        } else {
            c(pattern, 0, 0, 0);
        }
        a();
        c(5, 6, 16777215, -1, 0);
        d(5, corner, 1, 4);
        a(corner, 0, 2, 3, 5);
    }

    private static void d_8(int unused, int topColor, int bottomColor) {
        a(0, 5, c, d - 10);
        e(a_7, topColor, bottomColor, 0, d);
        a();
    }

    private static void d(int inset, int tile, int topFrame, int bottomFrame) {
        Graphics gfx = AppTHQpigs.a_7;
        int tileH = i(tile);
        int tileW = h(tile);
        a(inset, 0, c - (inset << 1), d);
        int x = 0;
        // Tiles along the top and bottom edges until x passes the clip width, so at least one tile
        // is always drawn.
        do {
            a(gfx, tile, x, 0, topFrame);
            a(gfx, tile, x, d - tileH, bottomFrame);
        } while ((x += tileW) <= c);
        a();
    }

    /**
     * Draws one tile in each corner, aligned by the tile's own width and height.
     */
    private static void a(int tile, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        Graphics gfx = AppTHQpigs.a_7;
        int tileW = h(tile);
        int tileH = i(tile);
        a(gfx, tile, 0, 0, topLeft);
        a(gfx, tile, c - tileW, 0, topRight);
        a(gfx, tile, 0, d - tileH, bottomLeft);
        a(gfx, tile, c - tileW, d - tileH, bottomRight);
    }
}
