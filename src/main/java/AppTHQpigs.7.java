import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static AppTHQpigs a_4;
    private static int b;
    private static int[] a_8 = new int[72];
    private static b[] a_10 = new b[17];
    private static int[] i_2;
    private static boolean g_3;
    private static boolean h_3;
    private static boolean i_3;
    private static byte[] d_5;
    private static short[][] a_20;
    private static byte[][] g_4;
    private static byte[][] h_4;
    private static int o;
    private static int p;
    private static long e_6;
    private static long f_6;
    private static int r;
    private static int s;
    private static int t;
    private static byte[][] i_4;
    private static byte[][] j_3;
    private static byte[][] k_3;
    private static int[] k_4;
    private static final e a_27;
    private static int M;
    private static int N;
    private static int[] l_2;
    private static int[] m_2;
    private static int O;
    private static int P;
    private static int Q;
    private static boolean l_3;
    private static boolean m_3;
    private static boolean n_2;
    private static f a_28;
    private static int S;
    private static int T;
    private static boolean o_2;
    private static boolean p_2;
    private static boolean q_2;
    private static boolean r_2;
    private static int[] n_3;

    // Elapsed part of the current screen's time limit
    private static int f_6() {
        return a_10(a_27.a() - P, Q - P);
    }

    private static boolean g_4(int index) {
        int key;
        // -128 marks an empty slot with no key bound.
        if ((key = l_2[index]) == -128) {
            return false;
        }
        i_4(key);
        return true;
    }

    private static void l_2(int value) {
        k_4[M] = value;
        a(false);
    }

    private static int o(int index) {
        if (O <= index) {
            // Indices at or past O read as -128, the same empty marker.
            return -128;
        }
        return m_2[index];
    }

    static final void a(boolean forceFlag) {
        l_3 = true;
        m_3 = m_3 || forceFlag;
    }

    private static boolean h_3() {
        if (!n_2 && !g_3()) {
            return false;
        }
        return true;
    }

    // Switches to another screen, keeping the back-chain in n_3 up to date
    private static final void a(int nextState, boolean isQuickSwitch) {
        int oldState = M;
        if (!isQuickSwitch) {
            if (n_3[nextState] != 0) {
                // Returning to a screen already in the chain: unlink everything above it
                int next;
                // Walks up the back-chain from the current screen, clearing each link, and stops
                // at the target or at screen 0, which ends every chain.
                for (int current = oldState; current != nextState && current != 0; current = next) {
                    next = n_3[current];
                    n_3[current] = 0;
                }
            } else {
                // A first visit records the current screen as the one to return to; a revisit
                // keeps its existing link.
                n_3[nextState] = oldState;
            }
        } else {
            // A quick switch drops the current screen from the chain, so going back skips it.
            n_3[oldState] = 0;
        }
        // Stays true until the switch is complete, covering the teardown and setup below.
        r_2 = true;
        // The screen's word packs several byte fields: the top byte is sent once per screen, bits
        // 8 to 15 on leaving and bits 16 to 23 on entering.
        int node = b(0, M, 0);
        if (!o_2) {
            m_2(node >>> 24);
            o_2 = true;
        }
        m_2(node >> 8 & 0xff);
        if (a_28 != null) {
            f.b_2();
        }
        a_28 = null;
        S = 0;
        T = 0;
        t();
        r = 0;
        s = 0;
        M = nextState;
        o_2 = false;
        q_2 = false;
        p_2 = false;
        m_2(b(0, M, 0) >> 16 & 0xff);

        // Create item list.
        int create;
        if ((create = b(0, M, 2) & 0xff) == 1) {
            f menu = a_20();
            a_28 = menu;
            int textId = b(0, M, 2) >> 16 & 0xff;
            menu.a(textId == 0 ? a_4.b_8() : a_8(textId + 156));
        } else if (create == 2) {
            S = e_6();
            // A stored selection past the end of the list is clamped to the last item, for example
            // 7 items and a stored 9 gives 6.
            if ((T = d_5()) >= S) {
                i_2(T = S - 1);
            }
        }

        s();

        a_27.d();
        P = a_27.a();

        // Read the time limit.
        if (k_3(p(50) & 0xff)) {
            int timeLimit;
            // The upper 16 bits hold the limit; zero means no limit, so the deadline is set to the
            // largest int.
            if ((timeLimit = b(0, M, 1) >>> 16) > 0) {
                Q = P + timeLimit;
            } else {
                Q = Integer.MAX_VALUE;
            }
        }

        r_2 = false;

        // A repaint is forced only when the screen really changed.
        a(oldState != nextState);
    }

    private static final boolean h_4(int index) {
        if (l_2[index] != -128) {
            g_4(index);
            o();
            return true;
        }
        return false;
    }

    private static boolean i_3() {
        if (N != -1) {
            return i_4(N);
        }
        return false;
    }

    private static boolean i_4(int key) {
        N = -1;

        // Keep the selection inside the item list.
        if (S > 0) {
            int previousIndex = T;
            switch (M) {
            case 4:
            case 8:
            case 12:
            case 22:
            case 25:
            case 40:
                // Only these screens move the selection by key; the new index is kept within 0 to
                // S-1.
                T = a(T, S, true);
                break;

            default:
                break;
            }

            if (T != previousIndex) {
                a(false);
                i_2(T);
            }
        }

        if (a_28 != null && a_28.a_3() == key) {
            a_28.a();
            r();
            return true;
        }

        int previousState = M;
        int linkValue;
        if (!k_3((linkValue = p(key)) & 0xff)) {
            return false;
        }
        m_2(linkValue >> 8 & 0xff);
        // The link's upper bits are used only when the step stayed on the same screen.
        if (previousState == M) {
            return j_3(linkValue >> 16);
        }
        return false;
    }
}
