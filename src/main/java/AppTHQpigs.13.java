import java.io.DataInputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static c a_2;
    private static Display a_3;
    private static AppTHQpigs a_4;
    private static Object a_5 = new Object();
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static int g;
    protected static final Object[] a_9 = new Object[17];
    private static b[] a_10 = new b[17];
    private static a[] a_11 = new a[1];
    private static boolean[] a_12 = {false, true, false};
    private static boolean b_3;
    private static int[] c_2 = {0, 3, 0};
    private static int[] e_3 = {-1, -1, -1};
    private static String a_15;
    private static int[] g_2 = new int[129];
    private static int[] h_2;
    private static byte[] b_5;
    private static DataInputStream a_16;
    private static int i;
    private static int j;
    private static int k;
    private static int[] i_2;
    private static boolean c_3;
    private static boolean d_3;
    private static boolean e_4;
    private static boolean f_4;
    private static long a_17;
    private static boolean g_3;
    private static boolean h_3;
    private static byte[][] a_18;
    private static Image[] a_19;
    private static byte[] c_5;
    private static int l;
    private static boolean i_3;
    private static int m;
    private static int q;
    private static long f_6;
    private static int r;
    private static int s;
    private static int u;
    private static short[] a_23;
    private static int w;
    private static String c_8;
    private static int A;
    private static char a_25;
    private static int F;
    private static Thread[] a_26;
    private static final e a_27;
    private static int N;
    private static int P;
    private static int R;
    private static int S;
    private static boolean r_2;
    private static StringBuffer a_29;
    private static int V;
    private static boolean u_2;
    private static int X;
    private static int Y;
    private static boolean w_2;
    private static int Z;
    private static boolean I_2;
    private static int[][] a_31;
    private static int[] r_3;
    private static int ad;
    private static int ae;
    private static int af;
    private static int ag;
    private static byte[] g_7;
    private static byte[] h_6;
    private static int ah;
    private static byte n_4;
    private static boolean O_2;
    private static int[] v_3;
    private static int ar;
    private static boolean Z_2;
    private static boolean ac_2;
    private static boolean ad_2;
    private static byte D_3;
    private static int aQ;
    private static int aR;
    private static int aS;
    private static int aT;
    private static byte E_3;
    private static byte F_3;
    private static byte G_3;
    private static String i_8;
    private static String j_8;
    private static byte H_3;
    private static boolean ar_2;
    private static boolean as_2;
    private static String k_8;
    private static String l_7;
    private static boolean at_2;
    private static int ba;
    private static int bb;
    private static boolean ay_2;
    private static int bc;
    private static int bd;

    private static void d(int screen, byte state) {
        if (h_3()) {
            a(state, -1, screen != 3 && screen != 4 && screen != 5 && screen != 0);
            int elapsed = f_6();
            if (screen == 4 || screen == 5) {
                elapsed = a_27.a() - ar;
            }
            int first = Integer.MAX_VALUE;
            int second = Integer.MAX_VALUE;
            int third = Integer.MAX_VALUE;
            boolean softkeys = false;
            boolean drawIcon = false;
            int textY = 0;
            byte icon = 0;
            int special = 0;
            if (screen == 0 && e_3(ah) != 0) {
                a(13631696L, 0, 0);
            } else {
                a(0, 21, c, 137);
            }
            switch (screen) {
                case 0:
                    a(a_7);
                    if (e_3(ah) == 0) {
                        a_23(a_8(31));
                    } else {
                        icon = h_6[0];
                        a(30, 0, a_25(w(icon), 0, icon + 1).toString());
                        drawIcon = true;
                        textY = 29;
                    }
                    a(a_29.toString(), 2, 2, textY, 3);
                    break;
                case 1: {
                    String name = a_25(w(h_6[0]), 0, h_6[0] + 1).toString();
                    if (n_4 == -2) {
                        a(28, 0, name);
                        a_26(1, q(0));
                    } else if (n_4 == -1) {
                        a_23(a_8(27));
                    } else {
                        a(26, 0, name);
                    }
                    a(a_29.toString(), 2, 0, 0, 3);
                    break;
                }
                case 2:
                    a(29, 0, a_25(w(h_6[0]), 0, h_6[0] + 1).toString());
                    a_26(1, 100);
                    a_26(2, q(0));
                    a(a_29.toString(), 2, 0, 0, 3);
                    break;
                case 3:
                    // The text bounces in over the first 500 ms of the screen.
                    if (screen == 3 && elapsed <= 500) {
                        textY = i(elapsed, 71);
                        a(true);
                    }
                    softkeys = true;
                    a(a_8(268 + r(0)), 2, 2, textY, 3);
                    break;
                case 4:
                    special = r(18);
                    if (D_3 == 0) {
                        first = special != 0 ? special : r(17);
                    } else {
                        second = special != 0 ? special : r(17);
                    }
                    break;
                default:
                    break;
            }
            // Screens 4 and 5 show up to three score lines that slide in one after another
            if (screen == 4 || screen == 5) {
                softkeys = true;
                boolean showZero = true;
                if (screen == 5) {
                    showZero = false;
                    first = g(r(19), 2);
                    second = g(r(19), 3);
                    third = g(r(19), 4);
                    if (n_4(2)) {
                        first += u(3);
                        second += u(4);
                        third += u(5);
                    }
                }
                // Integer.MAX_VALUE marks a line that this screen never set. On screen 5, lines
                // whose value is zero are hidden as well.
                boolean showFirst = (showZero || first != 0) && first != Integer.MAX_VALUE;
                boolean showSecond = (showZero || second != 0) && second != Integer.MAX_VALUE;
                boolean showThird = (showZero || third != 0) && third != Integer.MAX_VALUE;
                int height = b_3(5);
                if (showFirst) {
                    height += b_3(2);
                }
                if (showSecond) {
                    height += b_3(2);
                }
                if (showThird) {
                    height += b_3(2);
                }
                // The block of title plus visible score lines is centred vertically: half the
                // screen height minus half the block height.
                int y = (d >> 1) - (height >> 1);
                b(5, a_8(special == 0 ? 105 : 106), c >> 1, y, 17);
                y += b_3(5);
                // Each score line gets its own 500 ms slide window (500–1000, 1000–1500,
                // 1500–2000), so the lines appear one after another.
                int start = 500;
                int end = 1000;
                if (elapsed <= 500) {
                    a(true);
                }
                if (showFirst) {
                    a_25(107, 0, first);
                    if (showSecond || showThird) {
                        a_29.append(' ');
                        a_29.append(a_8(35));
                    }
                    d(start, end, elapsed, y, 2);
                    y += b_3(2);
                    start += 500;
                    end += 500;
                }
                if (showSecond) {
                    a_25(108, 0, second);
                    if (showThird) {
                        a_29.append(' ');
                        a_29.append(a_8(35));
                    }
                    d(start, end, elapsed, y, 2);
                    y += b_3(2);
                    start += 500;
                    end += 500;
                }
                if (showThird) {
                    a_25(109, 0, third);
                    d(start, end, elapsed, y, 2);
                }
            }
            a();
            if (softkeys) {
                r(false);
            }
            if (drawIcon) {
                // Half the screen height minus 131. For example, a screen 320 high gives 160 - 131
                // = 29.
                int pos = (d >> 1) - 59 - 72;
                a(false, g_7[icon], 0, pos, pos);
            }
            d_9(state);
        }
    }

    // Draws the current text line, sliding it in while elapsed lies between start and end
    private static void d(int start, int end, int elapsed, int y, int font) {
        if (elapsed < start) {
            return;
        }
        if (elapsed <= end) {
            // The drop offset comes from i, using a seventh of the window length. For a 500 ms
            // window that is 500 / 7 = 71, matching the first-screen call to i.
            y += i(elapsed - start, (end - start) / 7);
            a(true);
        }
        b(2, a_29.toString(), c >> 1, y, 17);
    }

    private static void ad() {
        a((byte) 0, 83, 86, 2);
        a((byte) 0, 120, 86, 2);
    }

    private static void a_40(byte state, byte picture) {
        if (h_3() || Z_2) {
            if (u_2()) {
                return;
            }
            int elapsed = f_6();
            a(state, -1, false);
            if (picture >= 0) {
                int offset = 0;
                if (!ar_2) {
                    // For the first 800 ms the picture is drawn with offset -1000 so that it stays
                    // hidden. After that, ad runs once, guarded by O_2, and ar_2 skips this intro.
                    if (elapsed <= 800) {
                        offset = -1000;
                        O_2 = false;
                    } else if (!O_2) {
                        ad();
                        O_2 = true;
                    }
                }
                if (elapsed <= 800) {
                    a(true);
                }
                a(false, picture, elapsed <= 400 && !ar_2 ? -1 : 0, 0, offset);
                R();
            }
            // The overlay from S is drawn once 400 ms have passed, or at once for no picture,
            // picture 127, or when the intro is skipped.
            if (elapsed > 400 || picture == -1 || picture == 127 || ar_2) {
                S();
            }
            d_9(state);
        }
        // ar_2 skips the intro for one call only.
        ar_2 = false;
    }

    private static void ae() {
        if (h_3()) {
            d(null);
            if (H_3 != -2) {
                r(H_3 != 0);
            }
            // The leaving page is drawn one page width (208) off to the side of E_3, and the
            // arriving page is drawn at the scroll offset aQ.
            a(F_3, true, -E_3 * 208 + aQ, i_8);
            a(G_3, false, aQ, j_8);
            V();
            X();
            // Scroll between pages in the direction of E_3
            if (E_3 != 0) {
                int elapsed = f_6();
                // The page turn lasts 1000 ms. aS and aT scroll on in the same direction, wrapping
                // at 182 and 45.
                if (elapsed <= 1000) {
                    aR = aQ;
                    int step = f(elapsed, 1000, 208) * E_3;
                    if (E_3 < 0) {
                        aQ = a_11(step, -208, aR);
                    } else {
                        aQ = a_11(step, aR, 208);
                    }
                    aS = (aS + f(elapsed, 1000, 6) * E_3) % 182;
                    aT = (aT + f(elapsed, 1000, 13) * E_3) % 45;
                    a(true);
                    return;
                }
                // After the turn finishes, the offsets and direction reset and state 54 is
                // entered.
                aQ = 0;
                aR = 0;
                E_3 = 0;
                N = 54;
            }
        }
    }

    private static void a(byte kind, boolean leftPage, int x, String text) {
        as_2 = true;
        a(13631696L, x, 0);
        switch (kind) {
            case 1:
                if (leftPage) {
                    a((byte) 1, text, false, false, true);
                    break;
                }
                a((byte) 1, text, ac_2, ad_2, false);
                break;
            case 2:
                Y();
                break;
            case 3:
                a((byte) 3, text, false, false, leftPage);
                break;
            case 4:
                m(false);
                break;
            default:
                break;
        }
        a();
        as_2 = false;
    }

    // Reads the optional game link settings from the application properties
    private static void af() {
        String enabled = a_4.getAppProperty("GameLinkEnabled");
        // The link is turned on only for the exact value "TRUE". The URL and name keys are made by
        // appending the id stored in c_8.
        if (enabled != null && "TRUE".equals(enabled)) {
            at_2 = true;
            String id = c_8;
            l_7 = a_4.getAppProperty("GameUrl-" + id);
            String linkName = a_4.getAppProperty("GameLinkName-" + id);
            if (linkName != null) {
                k_8 = a_9(linkName);
            }
            return;
        }
        at_2 = false;
    }

    private static void ag() {
        c(-4, false);
        if (u_2()) {
            Z();
        }
    }

    // Handles the lowest pending load task in ba; returns true once none is left
    private boolean w_2() {
        // Only one pending bit is handled per call, always the lowest. The method then returns,
        // which lets the caller's time budget cut in between tasks.
        int bitIndex = 0;
        while (bitIndex < 32) {
            int bit = 1 << bitIndex;
            boolean pending = (ba & bit) != 0;
            if (pending) {
                // The bit is cleared before its task runs, so a failing task is not retried, and
                // the progress counter advances either way.
                ba &= ~bit;
                h_2[1]++;
            }
            if (!pending) {
                bitIndex++;
                continue;
            }
            switch (bit) {
                case 1:
                    c("gd");
                    break;
                case 2:
                    b("gd");
                    break;
                case 4:
                    c("pigsgf");
                    break;
                case 8:
                    b("pigsgf");
                    break;
                // Task 16 resets several game tables and the 15 r_3 counters, then reloads both
                // "pigsgf" and "gd" through c.
                case 16: {
                    j(true);
                    a_31(4, 0);
                    a_31(13, 0);
                    a_31(15, 0);
                    N();
                    A();
                    P();
                    for (int index = 0; index < 15; index++) {
                        r_3[index] = 0;
                    }
                    c("pigsgf");
                    c("gd");
                    break;
                }
                case 32:
                    if (!ay_2) {
                        // The event tree table holds 4-byte entries, so a 64-byte resource gives
                        // 16 ints. It is parsed only once per run, guarded by ay_2.
                        int count = a_12("/eventtreedata") >> 2;
                        v_3 = new int[count];
                        for (int index = 0; index < count; index++) {
                            v_3[index] = a_15(b_5, index << 2);
                        }
                        ay_2 = true;
                    }
                    break;
                case 2048:
                    g_2(F);
                    af();
                    break;
                default:
                    break;
            }
            break;
        }
        return ba == 0;
    }

    private static boolean a_41(int mask, boolean loading) {
        return ((loading ? bc : i) & mask) != 0;
    }

    // Loads the resources for requiredMask step by step; returns true when loading is finished
    private static boolean d_10(int requiredMask, int loadFlags) {
        // Record the requested resource mask and load flags in statics so that other methods can
        // read them while loading is in progress, for example a_41 when asked about loading.
        AppTHQpigs.bc = requiredMask;
        AppTHQpigs.bb = loadFlags;
        // While a_11[0] reports busy, the progress counter is pinned at 1 of 1 and no loading step
        // runs on this call.
        boolean busy = a_11[0] != null && a_11[0].a_3(true);
        boolean done = false;
        if (busy) {
            h_2[0] = 1;
            h_2[1] = 0;
        } else {
            long now = e.a_2();
            // The first call of a load cycle only stamps the start time and queues the low 24 bits
            // of loadFlags as task bits in ba. The actual work starts on later calls.
            if (!g_3) {
                a_17 = now;
                int taskCount = 0;
                int tasks = AppTHQpigs.bb & 0xffffff;
                if (tasks != 0) {
                    ba |= tasks;
                    // taskCount is the value e_3 gives for the queued bits. It is added to the
                    // progress total, and f_4 stays true only when no task was queued.
                    taskCount = e_3(tasks);
                }
                f_4 = taskCount == 0;
                if (!f_4) {
                    h_2[0] = taskCount;
                    h_2[1] = 0;
                }
                g_3 = true;
            } else if (!h_3 && requiredMask == i && i_2 == null) {
                if (c_3 && d_3 && e_4 && f_4) {
                    // Keep the loading screen up for at least one second
                    if (now - a_17 >= 1000L) {
                        g_3 = false;
                        done = true;
                    }
                } else {
                    // Each call does at most a milliseconds of work (60 by default), so the caller
                    // keeps drawing frames between calls.
                    int budget = a;
                    boolean progressed;
                    // The stages run in a fixed order: images, then the audio stream, then the
                    // pending items from c_2, then the bit tasks in ba. Each stage starts only
                    // after the earlier one reports done.
                    do {
                        if (!d_3) {
                            d_3 = e_4();
                            progressed = true;
                        } else if (!e_4) {
                            // The audio resource stream is opened once per load cycle, and its
                            // read counters k and j are reset together with it.
                            if (a_16 == null) {
                                a_16 = new DataInputStream(a_4.getClass().getResourceAsStream("/audio"));
                                k = 0;
                                j = 0;
                            }
                            e_4 = c();
                            progressed = true;
                        } else if (!c_3) {
                            i();
                            c_3 = d();
                            progressed = true;
                        } else if (!f_4) {
                            f_4 = a_4.w_2();
                            progressed = true;
                        } else {
                            progressed = false;
                        }
                    } while (progressed && e.a_2() - now < budget);
                }
            } else {
                // On a new mask, drop every extra set id in i_2 and recompute what is needed. The
                // progress counters are reset only when no bit tasks are still queued.
                h_3 = false;
                i = requiredMask;
                i_2 = null;
                if (f_4) {
                    h_2[0] = 0;
                    h_2[1] = 0;
                }
                int missingImages = 0;
                for (int index = 0; index < l; index++) {
                    c_5[index] = 0;
                }
                // Mark every image used by a needed sprite set
                for (int set = 0; set < 66; set++) {
                    boolean needed;
                    if (a_18[set] != null) {
                        // A sprite set is needed when its flag word from b(6, set, 0) shares a bit
                        // with the mask. It is also needed when it is listed in i_2, but i_2 was
                        // cleared a few lines above, so here that list is empty.
                        if ((b(6, set, 0) & i) == 0) {
                            needed = false;
                            if (i_2 != null) {
                                for (int index = i_2.length - 1; index >= 0; index--) {
                                    if (i_2[index] == set) {
                                        needed = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            needed = true;
                        }
                    } else {
                        needed = false;
                    }
                    if (needed) {
                        int frames = k(set);
                        for (int frame = 0; frame < frames; frame++) {
                            c_5[f(set, frame)] = 1;
                        }
                    }
                }
                // Images that no needed set uses are released, and each needed image that is not
                // yet loaded counts toward the work still to do.
                for (int index = 0; index < l; index++) {
                    if (c_5[index] == 0) {
                        a_19[index] = null;
                    } else if (a_19[index] == null) {
                        missingImages++;
                    }
                }
                // j is reset because the image stage reads from index 0 again.
                j = 0;
                i_3 = true;
                d_3 = missingImages == 0;
                int missingObjects = 0;
                // Each of the 17 object slots that c(slot) reports as needed counts as pending.
                // The others are cleared, and any a_11 entry whose current object sits in that
                // slot is stopped and detached.
                for (int slot = 0; slot < 17; slot++) {
                    boolean needed = c(slot);
                    if (needed) {
                        missingObjects++;
                    }
                    if (!needed) {
                        a_9[slot] = null;
                        for (int index = 0; index < 1; index++) {
                            if (a_11[index] != null && a_11[index].a_5() != null && a_11[index].a_5().a == slot) {
                                a_11[index].d();
                                a_11[index].a = null;
                            }
                        }
                    }
                }
                e_4 = missingObjects == 0;
                int pendingCount = c_2();
                c_3 = pendingCount == 0;
                // Add the new work to the progress total, so a bar built from h_2[1] / h_2[0]
                // never runs backwards.
                h_2[0] += missingImages + missingObjects + pendingCount;
            }
        }
        if (done) {
            AppTHQpigs.bb = 0;
            // When loading finishes, state 57 is chosen instead of 54 if I_2 is set and load flag
            // 1 or 4 was requested.
            if (I_2 && ((loadFlags & 4) != 0 || (loadFlags & 1) != 0)) {
                N = 57;
                return true;
            }
            N = 54;
            return true;
        }
        return false;
    }

    private static int c_13(boolean current) {
        int index;
        // When the current entry is not asked for and r_2 is false, the next entry comes from bd
        // if bd is set, or from a_10(r(0) + 1, 3) otherwise.
        if (!current && !r_2()) {
            if (bd != -1) {
                index = bd;
            } else {
                index = a_10(r(0) + 1, 3);
            }
        } else {
            index = r(0);
        }
        // Bit 8 is always set, together with one bit from 256 upward chosen by index. For example,
        // index 2 gives 8 | 1024 = 1032.
        return 8 | 256 << index;
    }
}
