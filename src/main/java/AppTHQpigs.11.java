import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable
{
    private static int a = 60;
    private static c a_2;
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static int g;
    private static final int[] b_2 = new int[16];
    private static int h;
    private static b[] a_10 = new b[17];
    private static boolean b_3;
    private static int i;
    private static int k;
    private static boolean h_3;
    private static byte[][] d_4;
    private static byte[] d_5;
    private static int n;
    private static int o;
    private static int p;
    private static int q;
    private static long b_9;
    private static long e_6;
    private static long f_6;
    private static int r;
    private static int s;
    private static int u;
    private static short[] a_23;
    private static int x;
    private static final f[] a_24;
    private static char a_25;
    private static int K;
    private static int M;
    private static int[] m_2;
    private static int R;
    private static boolean r_2;
    private static StringBuffer a_29;
    private static boolean s_2;
    private static String e_7;
    private static boolean u_2;
    private static int X;
    private static int Y;
    private static int Z;
    private static int aa;
    private static boolean M_2;
    private static byte n_4;
    private static byte o_4;
    private static int ap;
    private static boolean R_2;
    private static boolean S_2;
    private static int[] u_3;
    private static boolean W_2;
    private static int at;
    private static byte v_4;
    private static byte w_3;
    private static byte x_3;
    private static byte z_3;
    private static byte A_3;
    private static int ax;
    private static boolean Y_2;
    private static byte C_3;
    private static boolean Z_2;
    private static int aP;
    private static boolean ak_2;
    private static boolean al_2;
    private static byte[] m_6;
    private static int aQ;
    private static byte E_3;
    private static byte H_3;
    private static int[] B_4;
    private static int aU;
    private static int aV;
    private static boolean an_2;
    private static int aY;
    private static boolean ap_2;
    private static boolean aq_2;
    private static int aZ;
    private static String k_8;

    // Draws a rounded border in up to three nested colours; -1 skips a ring.
    private static void b(int x, int y, int edgeColor, int innerColor, int deepColor)
    {
        Graphics gfx = a_7;
        if (innerColor != -1)
        {
            gfx.setColor(innerColor);
            b(gfx, 5, 1, c - 5 - 1);
            b(gfx, 5, d - 2, c - 5 - 1);
            c(gfx, 1, 5, d - 5);
            c(gfx, c - 2, 5, d - 5);
        }
        if (deepColor != -1)
        {
            gfx.setColor(deepColor);
            b(gfx, 5, 2, c - 5 - 1);
            b(gfx, 5, d - 3, c - 5 - 1);
            c(gfx, 2, 5, d - 5);
            c(gfx, c - 3, 5, d - 5);
        }
        gfx.setColor(edgeColor);
        b(gfx, 5, 0, c - 5 - 1);
        b(gfx, 5, d - 1, c - 5 - 1);
        c(gfx, 0, 5, d - 5);
        c(gfx, c - 1, 5, d - 5);
    }

    // Draws a frame inset by the given corner sizes, with a black shadow on the right and bottom.
    private static void c(int insetX, int insetY, int borderColor, int shadowColor, int unused)
    {
        Graphics gfx = a_7;
        if (shadowColor != -1)
        {
            gfx.setColor(shadowColor);
            b(gfx, insetX, 1, c - insetX - 1);
            b(gfx, insetX, d - 3, c - insetX - 1);
            c(gfx, 1, insetY, d - insetY);
            c(gfx, c - 3, insetY, d - insetY);
        }
        gfx.setColor(borderColor);
        b(gfx, insetX, 0, c - insetX - 1);
        b(gfx, insetX, d - 2, c - insetX - 1);
        c(gfx, 0, insetY, d - insetY);
        c(gfx, c - 2, insetY, d - insetY);
        gfx.setColor(0);
        c(gfx, c - 1, insetY, d - insetY);
        b(gfx, insetX, d - 1, c - insetX - 1);
    }

    private static void X()
    {
        Graphics gfx = a_7;
        a(13631501L, 0, 0);
        c(42, 0, 0, 0);
        a(gfx, 42, 26, 0, 1);
        a(gfx, 42, 176, 0, 2);
        a();
        a(9007199264178195L, 0, 0);
        a(6, 0, c - 12, d);
        c(43, 1, 0, 0);
        a();
        a(gfx, 43, 0, 0, 0);
        a(gfx, 43, c - 6, 0, 2);
        // The slot row is skipped for one call only; an_2 is cleared below whichever branch ran.
        if (!an_2)
        {
            a(12384916163002379L, 0, 0);
            int slot = 0;
            do
            {
                // Each of the three slots is offset 40 pixels further across the same base layout.
                a(12384916157759499L, slot * 40, 0);
                int value = a_37(slot + 1, true);
                // A negative value selects icon 32 and text style 3; zero or positive selects icon
                // 31 and style 4.
                int icon = value < 0 ? 32 : 31;
                int iconWidth = h(icon);
                a_24(value);
                int textWidth = a(3, a_29.toString());
                // Centres icon, a 3-pixel gap and text as one group: for c = 176, iconWidth = 10
                // and textWidth = 40, left = 88 - 26 = 62.
                int left = (c >> 1) - (iconWidth + textWidth + 3 >> 1);
                a(gfx, icon, left, 0, slot);
                b(value < 0 ? 3 : 4, a_29.toString(), left + (iconWidth + 3), 0, 20);
                a();
            } while (++slot < 3);
            a();
        }
        an_2 = false;
        a();
    }

    // Moves the shown value a quarter of the way toward its current target on each call.
    private static int a_37(int slot, boolean remember)
    {
        int value = u_3[slot];
        // B_4 is indexed by slot - 1, so slot must be 1 or more; X passes slots 1 to 3.
        int step = g(r(19), 2 + (slot - 1));
        boolean idle = !r_2() && !s_2();
        // The condition is worked out on every call, but R_2 is only overwritten when remember is
        // true, so other callers can read the same value without changing it.
        boolean raise = !idle && M == 86 || !idle && M == 88 || M == 89
                || !idle && M == 87 || M == 93 || R_2 && M == 104;
        if (remember)
        {
            R_2 = raise;
        }
        if (raise)
        {
            value += step;
        }
        else
        {
            // Only checked when the value is not being raised, so S_2 keeps its old value on calls
            // that raise.
            boolean lower = !r_2() && !s_2()
                    && (M == 84 || M == 83 || M == 85 || S_2 && M == 104 || M == 103 && (C_3 == 7 || C_3 == 8));
            if (remember)
            {
                S_2 = lower;
            }
            if (lower)
            {
                value -= step;
            }
        }
        // This drain is applied on top of any raise or lower for the same state codes.
        if (n_4(2) && (M == 83 || M == 84 || M == 85))
        {
            value -= u(3 + (slot - 1));
        }
        int shown = B_4[slot - 1];
        // While W_2 is set the shown value jumps straight to the target instead of easing toward
        // it.
        if (W_2)
        {
            shown = value;
            B_4[slot - 1] = value;
        }
        int diff = value - shown;
        if (diff != 0)
        {
            int delta;
            if (diff < 0)
            {
                // Rounds toward zero but forces at least one step, so the shown value never stalls
                // short of the target: diff = -3 gives -3 / 4 = 0, raised to -1.
                delta = a_10(diff / 4, -1);
            }
            else
            {
                // The shift rounds down but the step is forced to at least 1: diff = 5 gives 5 >>
                // 2 = 1, diff = 2 gives 0, raised to 1.
                delta = c(diff >> 2, 1);
            }
            B_4[slot - 1] = shown + delta;
            // Called only when the shown value moved, so a frame that is already settled does not
            // trigger this.
            a(true);
        }
        return B_4[slot - 1];
    }

    private static void Y()
    {
        q(false);
        a(false, b_15((byte) 3), g(1, 0), g(1, 1));
        a(true, b_15((byte) 2), g(0, 0), g(0, 1));
    }

    private static void a(boolean left, String caption, int price1, int price2)
    {
        Graphics gfx = a_7;
        long titleLayout = 11822245384355895L;
        long captionLayout = 14355567417163802L;
        long priceLayout = 14637154062893069L;
        long iconLayout = 47288195520200717L;
        int badgeX = 137;
        int titleY = 20;
        int frame = 1;
        if (left)
        {
            titleLayout = 7599893100429367L;
            captionLayout = 14636814760607770L;
            priceLayout = 14918401406337037L;
            iconLayout = 10414745937838093L;
            badgeX = 0;
            titleY = 18;
            frame = 0;
        }
        a(titleLayout, (c >> 1) - (c(titleLayout) + (a(titleLayout) >> 1)), titleY);
        a(left ? 12 : 0, 0, c - 12, d);
        a(left ? 0 : 1, 8, c - 1, d - 16);
        e(gfx, 3679523, 4928049, 0, d);
        a();
        if (left)
        {
            d(6, 51, 2, 6);
            a(51, 2, 1, 6, 5);
        }
        else
        {
            d(6, 51, 3, 6);
            a(51, 0, 3, 4, 6);
        }
        gfx.setColor(3153180);
        if (left)
        {
            // Each call returns the x it reached, which seeds the next segment; d << 2 >> 4 is d *
            // 4 / 16, a quarter of the height.
            int end = a(false, a(false, a(false, 8, d << 2 >> 4, 1), d * 7 >> 4, 0), d * 12 >> 4, 2);
            int bottom = d - 8;
            // The end point is capped at bottom - 1 so the closing line always spans at least one
            // pixel.
            c(gfx, c - 1, a_10(end, bottom - 1), bottom);
        }
        else
        {
            int end = a(true, a(true, a(true, 8, d * 6 >> 4, 3), d << 3 >> 4, 0), d * 13 >> 4, 1);
            int bottom = d - 8;
            c(gfx, 0, a_10(end, bottom - 1), bottom);
        }
        a();
        a(gfx, 46, badgeX, 0, frame);
        a(iconLayout, 0, 0);
        a(gfx, 45, 0, 0, frame);
        a();
        a(captionLayout, caption, 5, 5, 3);
        a(priceLayout, 0, 0);
        int priceX = c >> 2;
        // A zero price is not drawn; when only one price shows, it moves an extra eighth of the
        // width to the right.
        if (price1 != 0)
        {
            if (price2 == 0)
            {
                priceX += c >> 3;
            }
            // The next x moves past the drawn price text plus one pixel, so the icon drawn after
            // it sits just behind the digits.
            priceX += b(5, a_24(price1).toString(), priceX, d, 36) + 1;
            a(gfx, 44, priceX, 3, 0);
        }
        if (price2 != 0)
        {
            int secondX;
            if (price1 == 0)
            {
                secondX = priceX + (c >> 3);
            }
            else
            {
                // With both prices shown, the second starts a quarter of the width after the end
                // of the first.
                secondX = priceX + (c >> 2);
            }
            a(gfx, 44, secondX + b(5, a_24(price2).toString(), secondX, d, 36), 3, 1);
        }
        a();
        a();
    }

    private static void q(boolean compact)
    {
        Graphics gfx = a_7;
        a(gfx, 50, 94, 29, 0);
        a(gfx, 49, 94, 41, 1);
        if (compact)
        {
            a(94, 177, 20, -3);
            c(49, 1, 0, 0);
            a();
            a(gfx, 49, 94, 172, 0);
        }
        else
        {
            a(94, 149, 20, 25);
            c(49, 1, 0, 0);
            a();
            a(gfx, 49, 94, 84, 0);
            a(gfx, 49, 94, 89, 1);
            a(gfx, 49, 94, 144, 0);
        }
        a(gfx, 48, 38, 174, 0);
        a(gfx, 48, 104, 174, 1);
    }

    private static void r(boolean shifted)
    {
        int count = r(0);
        int level = count;
        // Holds the sprite one level lower for the first 9 ticks after ap while state 72 runs, as
        // long as count is above zero.
        if (count > 0 && M == 72 && K - ap < 9)
        {
            level--;
        }
        // Each level owns 9 frames: 8 for the loop and index 8 for the still pose.
        int spriteFrame = level * 9;
        if ((M == 78 && f_6() > 500 || M == 79) && r(17) <= 0)
        {
            spriteFrame += 8;
        }
        else if (!u_2())
        {
            // Loops frames 0 to 7, moving one frame every two ticks.
            spriteFrame += (K >> 1) % 8;
            a(true);
        }
        int offset = 0;
        if (shifted)
        {
            if (H_3 == 1)
            {
                // When H_3 is 1 the sprite is offset by whole 208-pixel pages, so E_3 = 2 and aQ =
                // 10 give -406.
                offset = -E_3 * 208 + aQ;
            }
            else
            {
                offset = aQ;
            }
        }
        a(a_7, 58, offset + 85, 133, spriteFrame);
    }

    private static void Z()
    {
        a(13631696L, 0, aV);
        c(33, 0, 0, 0);
        a();
        aV = 0;
    }

    private static void aa()
    {
        // Restarts the tick count that a(boolean, boolean, int, int) reads through K - aU.
        aU = K;
        a(true);
        b_9 = 0L;
        o();
    }

    // Animation frame for an elapsed tick count: looping or clamped to the last frame.
    private static int a(boolean active, boolean loop, int ticks, int lastFrame)
    {
        if (!active)
        {
            return 0;
        }
        if (loop)
        {
            a(true);
            // Looping wraps the count: ticks = 10 and lastFrame = 7 give frame 2.
            return ticks % (lastFrame + 1);
        }
        if (ticks <= lastFrame)
        {
            a(true);
            return ticks;
        }
        // Once a non-looping run passes its last frame it falls back to frame 0 and no longer
        // calls a(true).
        return 0;
    }

    private static long a_38(byte frame, int x, int y)
    {
        a(a_7, 20, x, y, frame);
        return a_2(x, y, 7, 7);
    }

    private static void c(int mode, boolean unused)
    {
        if (h_3() || Z_2)
        {
            a((byte) 0, mode, false);
            a(13631696L, 0, 0);
            int fade = 0;
            int age = K - at;
            // m_6 is read only for ages 0 to 6, so it needs at least 7 entries; later ages keep
            // fade at 0.
            if (age < 7)
            {
                fade = m_6[age];
            }
            a(true, ax <= 0 ? z_3 : (byte) -1, 0, fade, fade);
            a(5911408304980004L, 0, 0);
            b(10, a(Y_2, false, K - aU, 7), true);
            a();
            a(41940205323943972L, 0, 0);
            // The second animation is offset to frames 8 to 15 and runs when Y_2 is false, the
            // first when it is true, so only one of them advances.
            b(10, 8 + a(!Y_2, false, K - aU, 7), true);
            a();
            a();
            boolean hasTitle = false;
            a(2533914752909350L, 0, 0);
            String title = M == 26 ? a_8(11) : null;
            if (title != null)
            {
                a(title, 5, 5, 0, 17);
                hasTitle = true;
                b_3(5);
            }
            byte type = A_3;
            String name;
            if (o_4(type))
            {
                name = a_8(type + 237);
            }
            else
            {
                // Unknown names are shown masked, keeping their spaces.
                String full = a_8(type + 237);
                // At most 13 characters are masked, whatever the length of the full name.
                int length = a_10(full.length(), 13);
                a_23(null);
                for (int pos = 0; pos < length; pos++)
                {
                    a_29.append(full.charAt(pos) == ' ' ? ' ' : '?');
                }
                name = a_29.toString();
            }
            if (name != null)
            {
                // The alignment flag changes when a title was drawn above, so the name goes in a
                // different spot.
                a(name, 2, 2, 0, 1 | (hasTitle ? 32 : 16));
            }
            a();
            R();
        }
    }

    // Draws the scrolling menu list, four rows at a time, with scroll arrows.
    private static void a(int mode, boolean tall, byte style)
    {
        boolean selectionChanged = aY != d_5();
        boolean scrollChanged = aP != aZ;
        // Redraws the background when the list changes, or when a scroll arrow appears that was
        // not showing last time.
        if (h_3() || selectionChanged || !al_2 && aq_2 || !ak_2 && ap_2 || scrollChanged)
        {
            a(style, mode, false);
            ap_2 = ak_2;
            aq_2 = al_2;
            aZ = aP;
        }
        if (h_3() || selectionChanged || scrollChanged)
        {
            a(9570372555702407L, 0, 0);
            int selected = d_5();
            int count = e_6();
            // Moves the window so the selection stays among the four visible rows: selected = 6
            // with aP = 0 gives aP = 3.
            if (selected < aP)
            {
                aP = selected;
            }
            if (selected >= aP + 4)
            {
                aP = selected - 4 + 1;
            }
            // Near the end the window backs up to show the last four rows, but never goes below 0
            // for lists shorter than four.
            if (aP + 4 > count)
            {
                aP = c(0, count - 4);
            }
            // Shows fewer than four rows when the list is shorter.
            int visible = a_10(4, e_6());
            for (int row = 0; row < visible; row++)
            {
                int index = row + aP;
                Graphics gfx = a_7;
                if (tall)
                {
                    a(9570372555702305L, 0, row * 33 + 1);
                }
                else
                {
                    a(9570372555702300L, 0, row * 29 + 9);
                }
                boolean isSelected = index == d_5();
                int flags = n(index);
                String label;
                switch (M)
                {
                    case 4:
                        label = e_7(index);
                        break;
                    case 8:
                        label = e_7(index);
                        break;
                    case 12:
                        label = e_7(index);
                        break;
                    case 22:
                    {
                        // The whole name array is rebuilt for every row drawn, and only the entry
                        // at index is used.
                        String[] itemNames = new String[x];
                        for (int item = 0; item < x; item++)
                        {
                            itemNames[item] = d_4(item);
                        }
                        label = itemNames[index];
                        break;
                    }
                    case 25:
                        switch (index)
                        {
                            case 0:
                                label = a_8(87);
                                break;
                            case 1:
                                label = a_25(88, 0, v_4).toString();
                                break;
                            case 2:
                                label = a(89, 0, a_8(91 + w_3)).toString();
                                break;
                            case 3:
                                label = a(90, 0, a_8(94 + x_3)).toString();
                                break;
                            default:
                                label = null;
                                break;
                        }
                        break;
                    case 40:
                        label = a_8(index + 155);
                        break;
                    default:
                        label = b_2(m_2[index]);
                        break;
                }
                p(isSelected);
                if (tall)
                {
                    a(14073985065811992L, 0, 0);
                    a(gfx, 0, 0, c, d, label, 5, 5, 3);
                    a();
                    // The top four bits of flags give the row kind: 3 is an adjustable value with
                    // arrows, 2 is pips, 1 is a two-state marker.
                    if ((flags & 0xf0000000) == 0x30000000)
                    {
                        boolean canDecrease = a(true, index, flags);
                        boolean canIncrease = a(false, index, flags);
                        // With neither direction open, index 0 gets no arrows at all, while other
                        // rows get icon 60 on both sides.
                        if (!canDecrease && !canIncrease)
                        {
                            if (index != 0)
                            {
                                a(10133365450407949L, 0, 0);
                                a(gfx, 60, c - 10, 0);
                                a();
                                a(44754787585818637L, 0, 0);
                                a(gfx, 60, 0, 0);
                                a();
                            }
                        }
                        else
                        {
                            if (canDecrease)
                            {
                                a(10133365450407949L, 0, 0);
                                a_38((byte) 0, (c >> 1) - 3, (d >> 1) - 3);
                                a();
                            }
                            if (canIncrease)
                            {
                                a(44754787585818637L, 0, 0);
                                a_38((byte) 2, (c >> 1) - 3, (d >> 1) - 3);
                                a();
                            }
                        }
                    }
                }
                else
                {
                    // When s_2 is set on screen 1 the list starts with one extra row, so the icon
                    // lookup is shifted back one.
                    int entry = index - (s_2 && M == 1 ? 1 : 0);
                    int screen = M;
                    int icon;
                    if (screen == 1)
                    {
                        switch (entry)
                        {
                            case 0:
                                icon = 0;
                                break;
                            case 1:
                                icon = 6;
                                break;
                            case 2:
                                icon = 5;
                                break;
                            case 3:
                                icon = 1;
                                break;
                            case 4:
                                icon = 2;
                                break;
                            case 5:
                                icon = 3;
                                break;
                            case 7:
                                icon = 4;
                                break;
                            default:
                                icon = 5;
                                break;
                        }
                    }
                    else if (screen == 18 || screen == 19)
                    {
                        icon = entry == 0 ? 9 : entry == 1 ? 2 : entry == 3 ? 1 : entry == 4 ? 3 : 5;
                    }
                    else if (screen == 4 || screen == 5 || screen == 8 || screen == 9 || M == 12 || M == 13)
                    {
                        icon = entry == 0 ? 8 : entry == 1 ? 7 : entry == 2 ? 10 : 5;
                    }
                    else if (screen == 7 || screen == 20)
                    {
                        if (M_2 && entry > 0)
                        {
                            // With M_2 set, every entry after the first skips one icon position.
                            entry++;
                        }
                        icon = entry == 0 ? M_2 ? 7 : 8 : entry == 2 ? 0 : entry == 3 ? 9 : entry == 4 ? 2 : entry == 5 ? 4 : 5;
                    }
                    else if (M == 11 || M == 21)
                    {
                        icon = entry == 0 ? 7 : entry == 1 ? 9 : entry == 2 ? 2 : entry == 3 ? 4 : 5;
                    }
                    else if (M == 65)
                    {
                        switch (entry)
                        {
                            case 0:
                                icon = 8;
                                break;
                            case 1:
                                icon = 7;
                                break;
                            case 2:
                                icon = 7;
                                break;
                            default:
                                icon = 5;
                                break;
                        }
                    }
                    else
                    {
                        icon = 5;
                    }
                    // Each branch above sets icon to 0 or more, so the icon is always drawn.
                    if (icon >= 0)
                    {
                        a(11822202425901070L, 0, 0);
                        a(gfx, 17, 0, 0, icon);
                        a();
                    }
                    // A label equal to string 151 is shown as the value in k_8.
                    if (label.equals(a_8(151)))
                    {
                        label = k_8;
                    }
                    a(17170226989039629L, 0, 0);
                    int textX = b(5, label, 0, d >> 1, 6);
                    if ((flags & 0xf0000000) == 0x20000000)
                    {
                        // Up to four pips, filled according to the low bits of the flags.
                        textX += 4;
                        int pipY = (d >> 1) - 4;
                        // The low 12 bits give how many of the four pips are filled; any value of
                        // 4 or more fills all of them.
                        int filled = flags & 0xfff;
                        int pipX = textX;
                        for (int pip = 0; pip < 4; pip++)
                        {
                            a(gfx, 8, pipX, pipY, pip < filled ? 1 : 0);
                            pipX += 4;
                        }
                    }
                    else if ((flags & 0xf0000000) == 0x10000000)
                    {
                        textX += 4;
                        // The lowest flag bit picks frame 0 or 1 of icon 9.
                        a(gfx, 9, textX, (d >> 1) - 4, flags & 1);
                    }
                    a();
                }
                a();
            }
            a();
            // The arrows mark more rows above or below the window; ak_2 and al_2 are only set
            // here, and the check above compares them with ap_2 and aq_2 to trigger a background
            // redraw.
            if (aP > 0)
            {
                ak_2 = true;
                a(49539819240357903L, 0, tall ? 1 : 9);
                k(true);
                a();
            }
            if (aP < e_6() - 4)
            {
                al_2 = true;
                a(49540330341466127L, 0, tall ? -2 : -11);
                k(false);
                a();
            }
        }
        // Saving the selection here lets the next call find out whether it changed.
        aY = d_5();
    }
}
