import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs
    extends MIDlet
    implements Runnable
{

    public final void run()
    {
        int threadIndex;
        // The thread list is the registry of worker threads. A thread that is not in it, for
        // example one already replaced or cleared, leaves without doing any work.
        synchronized (a_26)
        {
            Thread thread = Thread.currentThread();
            int found = -1;
            for (int k = 0; k < 4; k++)
            {
                if (a_26[k] != thread)
                {
                    continue;
                }
                found = k;
                break;
            }

            threadIndex = found;
            if (threadIndex == -1)
            {
                return;
            }
        }
        try
        {
            // The slot index picks the job. Slot 2 runs the one-time loading and slot 3 runs the
            // frame loop. Any other slot falls through and only unregisters itself.
            int mode = threadIndex;
            AppTHQpigs qpigs = this;
            switch (mode)
            {
            case 2: // '\002'
                AppTHQpigs qpigs1 = qpigs;
                try
                {
                    Thread.sleep(500L);
                }
                catch (Exception exception) { }
                m();
                l();
                a(b_7(), 0, 12384989177118877L, 5, 5, 13);
                a(b_7(), 1, 11822155188338798L, 5, 5, 13);
                a(b_7(), 2, 11822039224221806L, 5, 5, 13);
                a(b_7(), 3, 11822546030297135L, 5, 2, 13);
                a(b_7(), 4, 12103595805245534L, 5, 5, 13);
                a(b_7(), 5, 12384989177118877L, 1, 1, 13);
                g();
                h();
                // wait until at least 12 seconds have passed
                for (int remaining = 12000 - f_6(); remaining >= 100;)
                {
                    try
                    {
                        Thread.sleep(remaining);
                    }
                    catch (Exception exception2) { }
                    remaining = 12000 - f_6();
                }

                // k_2 is set only after loading has finished, and under a_5. destroyApp reads it
                // under the same lock to decide whether f() and e() may run.
                synchronized (a_5)
                {
                    i_4(56);
                    k_2 = true;
                }
                break;

            case 3: // '\003'
                // The loop runs for as long as this thread still owns slot 3. destroyApp clears
                // that slot, which ends the loop after the current frame.
                while (!f_5(3)) 
                {
                    long start = e.a_2();
                    long end;
                    synchronized (a_5)
                    {
                        K++;
                        // h is the number of queued events in b_2, which holds at most 16. Each
                        // event word keeps its type in bits 28 to 31 and a 6-bit argument in bits
                        // 22 to 27.
                        if (h != 0)
                        {
                            int k = h - 1;
                            // The first pass walks the queue from newest to oldest.
                            for (; k >= 0;)
                            {
                            	int i3;
                                // An argument of 63, the all-ones 6-bit value, stands for -1.
                                if ((i3 = (b_2[k] & 0xfc00000) >> 22) == 63)
                                {
                                    i3 = -1;
                                }
                                // The arithmetic shift makes types 8 to 15 negative, so only words
                                // with bit 31 clear can match these cases.
                                switch ((b_2[k] & 0xf0000000) >> 28)
                                {
                                case 2: // '\002'
                                    a(k, 2, i3);
                                    break;

                                case 5: // '\005'
                                    a(k, 2, -1);
                                    a(k, 5, i3);
                                    break;

                                case 7: // '\007'
                                    a(k, -1, -1);
                                    break;
                                }
                                k--;
                            }

                            k = h;
                            // The second pass walks the queue from oldest to newest. Type 5 and
                            // type 7 entries are always consumed. A type 2 entry is consumed only
                            // when b() returns true, so it can stay queued for the next frame.
                            for (int k1 = 0; k1 < k; k1++)
                            {
                                switch ((b_2[k1] & 0xf0000000) >> 28)
                                {
                                case 2: // '\002'
                                    if (b(b_2[k1]))
                                    {
                                        b_2[k1] = 0;
                                    }
                                    break;

                                case 5: // '\005'
                                    f(b_2[k1]);
                                    b_2[k1] = 0;
                                    break;

                                case 7: // '\007'
                                    f();
                                    b_2[k1] = 0;
                                    break;
                                }
                            }

                            // drop handled events and compact the queue
                            int count = h;
                            // h is recounted from the survivors. Zero words are removed by
                            // shifting later words down and re-examining the same index. Example:
                            // [A,0,B] with count 3 becomes [A,B,0] with h = 2.
                            h = 0;
                            int i4 = 0;
                            while (i4 < count) 
                            {
                                if (b_2[i4] == 0)
                                {
                                    for (int next = i4 + 1; next < count; next++)
                                    {
                                        b_2[next - 1] = b_2[next];
                                    }

                                    b_2[count - 1] = 0;
                                    count--;
                                    i4--;
                                } else
                                {
                                    h++;
                                }
                                i4++;
                            }
                        }
                        for (int k = 0; k < 1; k++)
                        {
                            a sprite;
                            b part;
                            // The sprite's position is read before b() runs on it, so the events
                            // built from posC + 4 and posC + 1 use this frame's position.
                            if ((sprite = a_11[0]) != null && sprite.a != null && sprite.a_6() && (part = sprite.a).a_2)
                            {
                                b part2;
                                int posC = (part2 = sprite.a).c;
                                b part3;
                                int posA = (part3 = sprite.a).a;
                                a spriteCopy = sprite;
                                int spriteValue = sprite.a_2;
                                f(a_4(posC + 4, posA, 0, 0));
                                b(a_4(posC + 1, posA, spriteValue, 0));
                            }
                            if (sprite != null && sprite.a_3(true))
                            {
                                sprite.b();
                            }
                        }

                        // The three b_4 flags last for one frame only and are cleared at the end
                        // of every frame.
                        for (int k = 0; k < 3; k++)
                        {
                            b_4[k] = false;
                        }

                    }
                    // Timing is measured outside the lock, so the repaint and the sleep do not
                    // hold a_5.
                    int elapsed = (int)((end = e.a_2()) - start);
                    c canvas;
                    ((Canvas) (canvas = a_2)).repaint();
                    // The frame time is subtracted from a, which is 60, to get the sleep time, and
                    // c clamps the result against 10.
                    int delay = c(10, a - elapsed);
                    try
                    {
                        Thread.sleep(delay);
                    }
                    catch (Exception exception1) { }
                }
                break;
            }
        }
        catch (Exception exception1) { }
        // A thread clears its slot only if it still owns it. This keeps a thread that has already
        // been registered in the same slot from being removed.
        synchronized (a_26)
        {
            if (!f_5(threadIndex))
            {
                j_2(threadIndex);
            }
        }
    }

    private static boolean f_5(int i)
    {
        synchronized (a_26)
        {
            return a_26[i] != Thread.currentThread();
        }
    }

    private static void j_2(int i)
    {
        synchronized (a_26)
        {
            a_26[i] = null;
        }
    }

    private static void k_2(int i)
    {
    	Thread thread;
        (thread = new Thread(a_4)).setPriority(1);
        // The thread is registered before start() is called. Otherwise run() could look for itself
        // before its slot is set and return at once.
        synchronized (a_26)
        {
            a_26[i] = thread;
        }
        thread.start();
    }

    /**
     * Clearing slot 3 stops the frame loop. Cleanup with f() and e() runs only once loading has
     * set k_2.
     */
    public void destroyApp(boolean flag)
    {
        AppTHQpigs qpigs = this;
        synchronized (a_5)
        {
            a_27.c();
            j_2(3);
            if (!k_2)
            {
                return;
            }
            f();
            e();
            AppTHQpigs qpigs1 = qpigs;
            return;
        }
    }

    public void startApp()
    {
        AppTHQpigs qpigs = this;
        synchronized (a_5)
        {
            // L guards against repeated setup. After the first startApp, later calls, such as
            // resuming from pause, return at once.
            if (L != 0)
            {
                return;
            }
            L = 2;
            AppTHQpigs qpigs1 = qpigs;
            a_4 = qpigs;
            AppTHQpigs qpigs2 = qpigs1;
            a_3 = Display.getDisplay(qpigs1);
            a_2 = new c();
            // Each entry lists the same text in five languages, separated by commas and always in
            // the same language order.
            b_11[3] = "Resume,Weiter,Seguir,Retour,Riprendi";
            b_11[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
            b_11[2] = "Exit,Been.,Salir,Quit.,Esci";
            b_11[1] = "Select,W\344hlen,Selec.,S\351lect.,Selez.";
            b_11[4] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \350 possibile usare il gioco in questa modalit\340. Ruota il display per continuare.";
            String s = "/dbmeta";
            a_12("/dbmeta");
            int pos = 3;
            byte[] data = b_5;
            pos++;
            // In /dbmeta, byte 3 holds u and byte 4 holds v. The records start at byte 5.
            u = data[3] & 0xff;
            data = b_5;
            pos++;
            v = data[4] & 0xff;
            int total;
            j_3 = new byte[total = u + v][];
            a_23 = new short[total];
            for (int n = 0; n < total; n++)
            {
                int len;
                // Each record is a length byte, that many bytes, and then a big-endian short.
                // Example: a length of 3 uses 1 + 3 + 2 = 6 bytes.
                j_3[n] = new byte[len = b_5[pos++] & 0xff];
                for (int j = 0; j < len; j++)
                {
                    j_3[n][j] = b_5[pos++];
                }

                a_23[n] = (short)((b_5[pos++] & 0xff) << 8 | b_5[pos++] & 0xff);
            }

            // Only the first u slots of i_4 are filled below. The remaining v slots stay null.
            i_4 = new byte[total][];
            // "/db" is only loaded once a missing entry is found
            boolean loaded = false;
            // Entries in /db start at offset 4. Each one is a 2-byte length field followed by its
            // data, so moving to the next entry adds the length plus 2.
            int offset = 4;
            String s1 = "/db";
            for (int n = 0, count = u; n < count; n++)
            {
                if (i_4[n + 0] == null)
                {
                    // Because i_4 has just been allocated, slot 0 is null, so /db is always loaded
                    // on the first pass and the skip loop runs zero times. Loading overwrites b_5,
                    // which is why /dbmeta has been fully parsed before this point.
                    if (!loaded)
                    {
                        String s2 = s1;
                        a_12(s1);
                        loaded = true;
                        for (int j = 0; j < n; j++)
                        {
                            offset += b(b_5, offset) + 2;
                        }
                    }
                    int len;
                    byte entry[] = new byte[len = b(b_5, offset)];
                    System.arraycopy(b_5, offset + 2, entry, 0, len);
                    i_4[n + 0] = entry;
                }
                // Once /db is loaded, offset must advance past every entry in order, including
                // entries that are already filled.
                if (loaded)
                {
                    offset += b(b_5, offset) + 2;
                }
            }

            b(true);
            // The canvas is shown before the splash images load. The images are named /splash1.png
            // to /splash4.png.
            a_3.setCurrent(a_2);
            b_12 = new Image[4];
            for (int k2 = 0; k2 < 4; k2++)
            {
                b_12[k2] = a_18(new StringBuffer().append("/splash").append(k2 + 1).append(".png").toString());
            }

            // t() runs before the k_3 table below is filled. Every entry not set here keeps the
            // value it had after t().
            t();
            k_3[1][0] = 64;
            k_3[1][1] = 2;
            k_3[1][2] = 32;
            k_3[1][3] = -114;
            k_3[1][4] = 48;
            k_3[1][5] = 10;
            k_3[3][0] = 1;
            k_3[4][0] = -64;
            k_3[6][0] = -128;
            k_3[7][0] = 64;
            k_3[7][1] = -128;
            k_3[7][2] = -64;
            k_3[7][3] = 1;
            k_3[7][4] = 17;
            k_3[7][5] = 4;
            k_3[8][0] = -64;
            k_3[10][0] = -128;
            k_3[11][0] = 64;
            k_3[11][1] = -128;
            k_3[11][2] = 64;
            k_3[11][4] = 17;
            k_3[11][5] = 4;
            k_3[12][0] = -64;
            k_3[14][0] = -128;
            k_3[16][0] = 24;
            k_3[18][0] = -64;
            k_3[18][4] = -55;
            k_3[18][5] = 1;
            k_3[22][0] = -64;
            k_3[25][0] = -64;
            k_3[26][0] = -64;
            k_3[27][0] = 1;
            k_3[29][0] = 1;
            k_3[30][0] = 1;
            k_3[31][0] = 1;
            k_3[32][0] = 1;
            k_3[33][0] = 1;
            k_3[34][0] = 1;
            k_3[35][0] = 1;
            k_3[36][0] = 24;
            k_3[37][0] = -128;
            k_3[39][0] = -128;
            k_3[40][0] = -64;
            k_3[42][0] = -128;
            k_3[43][0] = 24;
            k_3[45][0] = -128;
            k_3[46][1] = 72;
            k_3[46][2] = 4;
            k_3[47][1] = 72;
            k_3[48][1] = 72;
            k_3[49][0] = -128;
            k_3[49][1] = 2;
            k_3[49][2] = 16;
            k_3[51][0] = 1;
            k_3[51][1] = 2;
            k_3[53][0] = 24;
            k_3[55][0] = 1;
            k_3[57][0] = 1;
            k_3[63][5] = -128;
            k_3[63][6] = 1;
            k_3[64][0] = 1;
            k_3[65][0] = -64;
            k_3[65][3] = 112;
            k_3[66][0] = 24;
            k_3[68][0] = 1;
            k_3[70][0] = 1;
            k_3[70][1] = 64;
            k_3[71][0] = 1;
            k_3[72][1] = 64;
            k_3[73][0] = 1;
            k_3[73][1] = 64;
            k_3[74][1] = 64;
            k_3[75][0] = 64;
            k_3[75][1] = 64;
            k_3[78][0] = 1;
            k_3[78][1] = 64;
            k_3[79][1] = 64;
            k_3[80][0] = 1;
            k_3[80][1] = 64;
            k_3[81][1] = 64;
            k_3[82][0] = 64;
            k_3[82][1] = 64;
            k_3[83][1] = 64;
            k_3[84][0] = 1;
            k_3[84][1] = 64;
            k_3[85][1] = 64;
            k_3[86][0] = 1;
            k_3[86][1] = 64;
            k_3[87][1] = 64;
            k_3[89][0] = 1;
            k_3[90][0] = 1;
            k_3[91][0] = 1;
            k_3[91][1] = 64;
            k_3[92][1] = 64;
            k_3[93][0] = 1;
            k_3[94][0] = 1;
            k_3[94][1] = 64;
            k_3[95][0] = 1;
            k_3[95][1] = 64;
            k_3[96][0] = 1;
            k_3[96][1] = 64;
            k_3[97][0] = 1;
            k_3[97][1] = 64;
            k_3[98][0] = 1;
            k_3[98][1] = 64;
            k_3[99][0] = 1;
            k_3[99][1] = 64;
            k_3[100][0] = 1;
            k_3[100][1] = 64;
            k_3[101][0] = 1;
            k_3[102][0] = 1;
            k_3[103][0] = 1;
            k_3[104][0] = 24;
            k_3[106][0] = 64;
            k_3[108][0] = 1;
            k_3[108][1] = 16;
            k_3[109][0] = 1;
            k_3[110][0] = 1;
            k_3[111][0] = 1;
            k_3[111][1] = 64;
            k_3[112][0] = 65;
            k_3[112][1] = 72;
            k_3[113][1] = 64;
            k_3[114][1] = 64;
            k_3[115][0] = 1;
            k_3[115][1] = 64;
            k_3[116][1] = 64;
            k_3[117][0] = 1;
            k_3[117][1] = 64;
            k_3[118][0] = 1;
            k_3[118][1] = 64;
            k_3[119][0] = 1;
            k_3[119][1] = 64;
            k_3[120][0] = 1;
            k_3[120][1] = 64;
            k_3[121][1] = -124;
            k_3[122][0] = 1;
            k_3[122][1] = 64;
            k_3[123][0] = 1;
            k_3[123][1] = 64;
            k_3[124][0] = -128;
            k_3[125][0] = -128;
            k_3[126][0] = -128;
            k_3[127][0] = 24;
            a(38, false);
            return;
        }
    }

    protected void pauseApp()
    {
        synchronized (a_5)
        {
            q();
            return;
        }
    }

    static final void b_9()
    {
        // The body is empty, but taking the lock makes the caller wait until no other thread holds
        // a_5.
        synchronized(a_5)
        {
            return;
        }
    }

    static final void c_6()
    {
        synchronized(a_5)
        {
            q();
        }
    }

    private static int a = 60;
    private static c a_2;
    private static Display a_3;
    private static AppTHQpigs a_4;
    private static Object a_5 = new Object();
    private static byte[] a_6;
    private static int b;
    private static int c;
    private static int g;
    private static final int[] b_2 = new int[16];
    private static int h;
    private static a[] a_11 = new a[1];
    private static boolean[] a_12 = {false, true, false};
    private static boolean[] b_4 = new boolean[3];
    private static byte[] b_5;
    private static int i;
    private static byte[][] a_18;
    private static int l;
    private static int m;
    private static boolean j_2;
    private static byte[][] f_5;
    private static short[][] b_7;
    private static short[][] c_6;
    private static Font[] a_21;
    private static char[] a_22;
    private static int q;
    private static long b_9;
    private static long f_6;
    private static int t;
    private static int u;
    private static int v;
    private static byte[][] i_4;
    private static byte[][] j_3;
    private static short[] a_23;
    private static Thread[] a_26;
    private static String[] b_11;
    private static Image[] b_12;
    private static int K;
    private static volatile int L;
    private static volatile boolean k_2;
    private static byte[][] k_3;
    /**
     * a_27 is never assigned in this class, yet it is final. destroyApp calls a_27.c() on it.
     */
    private static final e a_27;
}
