import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static c a_2;
    private static Object a_5 = new Object();
    private static int b;
    private static int c;
    private static int d;
    private static int h;
    private static int[] c_2 = {0, 3, 0};
    private static String[] a_14 = new String[776];
    private static String a_15;
    private static int[] g_2 = new int[129];
    private static int[] h_2;
    private static byte[] b_5;
    private static DataInputStream a_16;
    private static int i;
    private static long a_17;
    private static byte[][] a_18;
    private static byte[][] b_6;
    private static byte[][] c_4;
    private static byte[][] d_4;
    private static Image[] a_19;
    private static byte[] c_5;
    private static int m;
    private static short[][] a_20;
    private static int o;
    private static int p;
    private static long b_9;
    private static long c_7;
    private static long d_6;
    private static long e_6;
    private static long f_6;
    private static long g_5;
    private static int s;
    private static int t;
    private static byte[][] i_4;
    private static byte[][] j_3;
    private static short[] a_23;
    private static int x;
    private static String c_8;
    private static int y;
    private static String d_7;
    private static final f[] a_24;
    private static String[] b_11;
    private static int K;
    private static final e a_27;
    private static int M;
    private static int Q;
    private static boolean m_3;
    private static boolean v_2;
    private static int W;
    private static int X;
    private static int Y;
    private static boolean z_2;
    private static byte c_9;
    private static int[] r_3;
    private static boolean M_2;
    private static byte d_8;
    private static byte e_9;
    private static byte f_8;
    private static int ad;
    private static byte g_6;
    private static byte h_5;
    private static byte i_5;
    private static byte j_5;
    private static byte k_5;
    private static byte l_4;
    private static boolean N_2;
    private static byte[] g_7;
    private static int[] s_3;
    private static byte[] h_6;
    private static int ah;
    private static byte m_4;
    private static byte[] i_6;
    private static byte n_4;
    private static byte o_4;
    private static byte p_4;
    private static boolean T_2;
    private static long h_8;
    private static int[] u_3;
    private static int au;
    private static int av;
    private static byte y_3;
    private static int aw;
    private static byte C_3;
    private static int aA;
    private static int aB;
    private static long i_7;

    /**
     * Records a key change under the shared lock. When K > t the key's bit is cleared from the
     * held masks; otherwise it is set in the pressed masks. Codes 0..63 and -63..-1 go to separate
     * 64-bit masks by magnitude, and codes outside that range are ignored for the raw masks.
     */
    static final void c_4(int key) {
        synchronized (a_5) {
            if (key == 0) {
                return;
            }
            s = a_27.a();
            if (K > t) {
                if (key >= 0 && key <= 63) {
                    d_6 &= 1L << key ^ -1;
                } else if (key < 0 && key >= -63) {
                    e_6 &= 1L << -key ^ -1;
                }
            } else if (key >= 0 && key <= 63) {
                f_6 |= 1L << key;
            } else if (key < 0 && key >= -63) {
                g_5 |= 1L << -key;
            }
            int m;
            // A game action of 8 is folded to 0 here, and m_3 can force it back to 8, so 8 is only
            // recorded when m_3 accepts the key.
            if ((m = m(key)) == 8) {
                m = 0;
            }
            if (m_3(key)) {
                m = 8;
            }
            if (m != 0) {
                if (K > t) {
                    b_9 &= 1L << m ^ -1;
                } else {
                    c_7 |= 1L << m;
                }
            }
        }
    }

    /**
     * Moves index by the current shift within 0..count-1, wrapping past either end; wrap is always
     * 1 here. Any movement clears b_9, so one held key moves the selection once.
     */
    private static int a(int index, int count, boolean wrapAround) {
        int shift = f_3(a_14());
        int wrap = 1;
        int max = count;
        int pos = index;
        if (shift != 0) {
            pos += shift;
            max--;
            if (pos < 0) {
                pos = wrap != 0 ? max : 0;
            }
            if (pos > max) {
                pos = wrap != 0 ? 0 : max;
            }
            b_9 = 0L;
            o();
        }
        return pos;
    }

    /**
     * Codes -6 and -7 are mapped to no action before asking the canvas. A key of 0 returns 8
     * without a canvas lookup.
     */
    private static int m(int key) {
        if (key == 0) {
            return 8;
        }
        if (key == -6) {
            return 0;
        }
        if (key == -7) {
            return 0;
        }
        return ((FullCanvas)a_2).getGameAction(key);
    }

    /**
     * Loads the record for store "pigs"+s into b_5. A missing store, an empty store or any
     * exception falls back to a(s). The field order must match c exactly.
     */
    private static void b(String s) {
        String fileName = new StringBuffer().append("pigs").append(s).toString();
        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore(fileName, false)) == null) {
                a(s);
                return;
            }
            if (store.getNumRecords() == 0) {
                a(s);
                return;
            }
            store.getRecord(1, AppTHQpigs.b_5, 0);
            byte[] buffer = AppTHQpigs.b_5;
            int pos = 0;
            byte[] data = buffer;
            String key = s;
            if (s.equals("la")) {
                int pos1 = 0;
                byte[] data1 = data;
                y = data[pos1++];
                int pos2 = pos1;
            } else if (key.equals("gd")) {
                int pos1 = 0;
                byte[] data1 = data;
                T_2 = a(data, pos1);
                pos1++;
                z_2 = a(data1, pos1);
                pos1++;
                v_2 = a(data1, pos1);
                pos1++;
                W = a_15(data1, pos1);
                pos1 += 4;
                X = a_15(data1, pos1);
                pos1 += 4;
                Y = a_15(data1, pos1);
                pos1 += 4;
                int pos2 = pos1;
                byte[] data2 = data1;
                // This byte is written from c_2[1] in c and is passed to e here rather than stored
                // directly.
                byte option = data1[pos2];
                pos1++;
                e(option);
                int pos3 = pos1;
                byte[] data3 = data1;
                au = a_15(data1, pos3);
                pos3 += 4;
                av = a_15(data3, pos3);
                pos3 += 4;
                y_3 = data3[pos3++];
                aw = a_15(data3, pos3);
                pos3 += 4;
                final int N = 15;
                int pos4 = pos3;
                byte[] data4 = data1;
                int index = 0;
                do {
                    r_3[index] = a_15(data4, pos4);
                    pos4 += 4;
                } while (++index < N);
                int pos6 = pos4;
            } else if (key.equals("pigsgf")) {
                int pos1 = 0;
                byte[] data1 = data;
                // the extended block is only stored when T_2 is set
                if (T_2) {
                    int pos2 = pos1;
                    byte[] data2 = data1;
                    h_8 = a_16(data1, pos2);
                    pos2 += 8;
                    final int M = 20;
                    int index = 0;
                    do {
                        u_3[index] = a_15(data2, pos2);
                        pos2 += 4;
                    } while (++index < M);
                    int pos4 = pos2;
                    byte[] data3 = data2;
                    C_3 = data2[pos4++];
                    aA = a_15(data3, pos4);
                    pos4 += 4;
                    aB = a_15(data3, pos4);
                    pos4 += 4;
                    i_7 = a_16(data3, pos4);
                    pos4 += 8;
                    int pos5 = pos4;
                    Q();
                    pos1 = pos5;
                }
                int pos2 = pos1;
                byte[] data2 = data1;
                M_2 = data1[pos2++] == 1;
                d_8 = data2[pos2++];
                e_9 = data2[pos2++];
                f_8 = data2[pos2++];
                ad = a_15(data2, pos2);
                pos2 += 4;
                g_6 = data2[pos2++];
                h_5 = data2[pos2++];
                i_5 = data2[pos2++];
                j_5 = data2[pos2++];
                k_5 = data2[pos2++];
                l_4 = data2[pos2++];
                N_2 = a(data2, pos2);
                pos2++;
                final int P = 4;
                int index = 0;
                do {
                    g_7[index] = data2[pos2++];
                    s_3[index] = a_15(data2, pos2);
                    pos2 += 4;
                    h_6[index] = data2[pos2++];
                    i_6[index] = data2[pos2++];
                } while (++index < P);
                ah = a_15(data2, pos2);
                pos2 += 4;
                m_4 = data2[pos2++];
                n_4 = data2[pos2++];
                o_4 = data2[pos2++];
                p_4 = data2[pos2++];
                int pos4 = pos2;
                byte[] data3 = data2;
                c_9 = data2[pos4++];
                int pos5 = pos4;
                int pos6 = pos4;
            }
            store.closeRecordStore();
        } catch (Exception e1) {
            a(s);
        }
    }

    /**
     * Serialises the state for key s into b_5 and writes it as record 1, adding the record if the
     * store is empty. An unknown key stores zero bytes, and failures are silently dropped.
     */
    private static void c(String s) {
        String fileName = new StringBuffer().append("pigs").append(s).toString();
        try {
            int index = 0;
            byte[] buffer = AppTHQpigs.b_5;
            int pos = 0;
            byte[] data = buffer;
            String key = s;
            int end;
            if (s.equals("la")) {
                int pos1 = 0;
                byte[] data1 = data;
                data[pos1++] = (byte)y;
                end = pos1;
            } else if (key.equals("gd")) {
                int pos1 = 0;
                byte[] data1 = data;
                // The nested calls write T_2, z_2, v_2, W, X and Y in that order, innermost first,
                // which is the order b reads them.
                int a1 = a(data1, a(data1, a(data1, a(data1, a(data1, a(data, pos1, T_2), z_2), v_2), W), X), Y);
                byte b1 = (byte)c_2[1];
                int pos2 = a1;
                byte[] data2 = data1;
                data1[pos2++] = (byte)b1;
                int pos3 = pos2;
                byte[] data3 = data1;
                int a2 = a(data3, a(data1, pos3, au), av);
                data3[a2++] = y_3;
                int a3;
                int pos4 = a3 = a(data3, a2, aw);
                final int N = 15;
                byte[] data4 = data1;
                int i7 = 0;
                do {
                    pos4 = a(data4, pos4, r_3[i7]);
                } while (++i7 < N);
                end = pos4;
                int pos8 = end;
            } else if (key.equals("pigsgf")) {
                int pos1 = 0;
                byte[] data1 = data;
                if (T_2) {
                    int pos2 = pos1;
                    byte[] data2 = data1;
                    int a1 = a(data1, pos2, h_8);
                    final int M = 20;
                    int index1 = 0;
                    do {
                        a1 = a(data2, a1, u_3[index1]);
                    } while (++index1 < M);
                    int pos6 = a1;
                    byte[] data3 = data2;
                    data2[pos6++] = C_3;
                    // Writes aA, then aB, then the long i_7, matching the read order in b.
                    int a2 = a(data3, a(data3, a(data3, pos6, aA), aB), i_7);
                    int pos7 = a2;
                    int pos8 = a2;
                    pos1 = a2;
                }
                int pos2 = pos1;
                byte[] data2 = data1;
                data1[pos2++] = (byte)(M_2 ? 1 : 0);
                data2[pos2++] = d_8;
                data2[pos2++] = e_9;
                data2[pos2++] = f_8;
                int a1 = a(data2, pos2, ad);
                data2[a1++] = g_6;
                data2[a1++] = h_5;
                data2[a1++] = i_5;
                data2[a1++] = j_5;
                data2[a1++] = k_5;
                data2[a1++] = l_4;
                int a2 = a(data2, a1, N_2);
                final int P = 4;
                int index1 = 0;
                do {
                    data2[a2++] = g_7[index1];
                    a2 = a(data2, a2, s_3[index1]);
                    data2[a2++] = h_6[index1];
                    data2[a2++] = i_6[index1];
                } while (++index1 < P);
                int a3 = a(data2, a2, ah);
                data2[a3++] = m_4;
                data2[a3++] = n_4;
                data2[a3++] = o_4;
                data2[a3++] = p_4;
                int pos6 = a3;
                byte[] data3 = data2;
                data2[pos6++] = c_9;
                end = pos6;
                int pos7 = end;
                int pos8 = end;
            } else {
                end = 0;
            }
            int length = end;
            RecordStore store;
            if ((store = RecordStore.openRecordStore(fileName, true)).getNumRecords() == 0) {
                store.addRecord(AppTHQpigs.b_5, 0, length);
            } else {
                store.setRecord(1, AppTHQpigs.b_5, 0, length);
            }
            store.closeRecordStore();
        } catch (Exception e1) {
        }
    }

    private static boolean a(byte[] data, int pos) {
        if (data[pos] != 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads a signed big-endian 32-bit int from four bytes; only the first byte keeps its sign,
     * e.g. FF FF FF FE gives -2.
     */
    private static int a_15(byte[] data, int pos) {
        return data[pos] << 24 | (data[pos + 1] & 0xFF) << 16 | (data[pos + 2] & 0xFF) << 8 | data[pos + 3] & 0xFF;
    }

    /**
     * Reads a signed big-endian 64-bit long; the first byte must be widened to long before
     * shifting by 56, or the shift would wrap within an int.
     */
    private static long a_16(byte[] data, int pos) {
        return (long)data[pos] << 56 | (long)(data[pos + 1] & 0xFF) << 48 | (long)(data[pos + 2] & 0xFF) << 40 | (long)(data[pos + 3] & 0xFF) << 32 | (long)(data[pos + 4] & 0xFF) << 24 | (long)(data[pos + 5] & 0xFF) << 16 | (long)(data[pos + 6] & 0xFF) << 8 | data[pos + 7] & 0xFF;
    }

    private static short a_17(byte[] data, int pos) {
        return (short)(data[pos] << 8 | data[pos + 1] & 0xFF);
    }

    /**
     * Unsigned big-endian 16-bit read, so bytes FF FF give 65535, while a_17 on the same bytes
     * gives -1.
     */
    private static int b(byte[] data, int pos) {
        return (data[pos] & 0xFF) << 8 | data[pos + 1] & 0xFF;
    }

    private static int a(byte[] data, int pos, boolean value) {
        data[pos++] = (byte)(value ? 1 : 0);
        return pos;
    }

    /**
     * Writes value big-endian in four bytes and returns the position after them, which lets writes
     * be chained by nesting calls.
     */
    private static int a(byte[] data, int pos, int value) {
        data[pos++] = (byte)(value >> 24);
        data[pos++] = (byte)(value >> 16);
        data[pos++] = (byte)(value >> 8);
        data[pos++] = (byte)value;
        return pos;
    }

    private static int a(byte[] data, int pos, long value) {
        data[pos++] = (byte)(value >> 56);
        data[pos++] = (byte)(value >> 48);
        data[pos++] = (byte)(value >> 40);
        data[pos++] = (byte)(value >> 32);
        data[pos++] = (byte)(value >> 24);
        data[pos++] = (byte)(value >> 16);
        data[pos++] = (byte)(value >> 8);
        data[pos++] = (byte)value;
        return pos;
    }

    /**
     * Reads one value from packed glyph data. Each column k stores width*j_3[k] bytes, so a
     * column's offset is the sum of earlier column byte widths, plus row*bitCount inside it. A
     * bitCount of 0 yields 0.
     */
    private static int b(int glyphIndex, int row, int column) {
        byte[] bytes = i_4[glyphIndex];
        int glyphWidth = a_23[glyphIndex] & 0xFFFF;
        byte bitCount = j_3[glyphIndex][column];
        int limit = column;
        int width = glyphWidth;
        int index = glyphIndex;
        int offset = 0;
        for (int k = 0; k < limit; k++) {
            offset += width * j_3[index][k];
        }
        int start = offset + row * bitCount;
        int value = 0;
        // big-endian value; only the first byte keeps its sign
        for (int k = 0; k < bitCount; k++) {
            int shifted = value << 8;
            int piece = bytes[start + k];
            if (k > 0) {
                piece &= 0xFF;
            }
            value = shifted | piece;
        }
        return value;
    }

    private static Image a_18(String s) {
        try {
            Image image;
            return image = Image.createImage(s);
        } catch (Exception e1) {
            return null;
        }
    }

    private static void a(Graphics graphics, Image image, int x, int y, int width, int height) {
        DirectUtils.getDirectGraphics(graphics).drawImage(image, x, y, width, height);
    }

    /**
     * Expands palette-indexed pixels into ARGB after an optional rotation and flips. The low two
     * bits of transform select the quarter turn, bit 8 flips vertically and bit 4 flips
     * horizontally. Returns true when width and height were swapped by a quarter turn. pixels must
     * hold at least srcWidth*srcHeight entries.
     */
    private static final boolean a(int[] pixels, byte[] src, int srcWidth, int srcHeight, byte[] palette, byte[] alpha, int transform) {
        int alphaCount = 0;
        if (alpha != null) {
            int a4;
            int a3;
            int a2;
            // The first four alpha bytes are a big-endian count of palette entries with their own
            // alpha. Per-entry alpha values start at offset 8.
            alphaCount = (a2 = (a3 = (a4 = (alpha[0] & 0xFF) << 24) | (alpha[1] & 0xFF) << 16) | (alpha[2] & 0xFF) << 8) | alpha[3] & 0xFF;
        }
        boolean swapped;
        int outWidth = (swapped = (transform & 3) == 1 || (transform & 3) == 3) ? srcHeight : srcWidth;
        int outHeight = swapped ? srcWidth : srcHeight;
        int mode = transform;
        int h = outHeight;
        int w = outWidth;
        int sh = srcHeight;
        int sw = srcWidth;
        byte[] s = src;
        byte[] rotated;
        // Mode 0 reuses the source array without copying; every other mode writes into a fresh
        // buffer.
        if (mode == 0) {
            rotated = s;
        } else {
            byte[] tmp = new byte[sw * sh];
            switch (mode & 3) {
            case 1:
                for (int y = 0; y < sh; y++) {
                    for (int x = 0; x < sw; x++) {
                        // A quarter turn where source column x becomes output row h-x-1; with a
                        // 2x3 source the output is 3 wide and 2 high.
                        tmp[(h - x - 1) * w + y] = s[y * sw + x];
                    }
                }
                break;
            case 2:
                for (int y = 0; y < sh; y++) {
                    for (int x = 0; x < sw; x++) {
                        tmp[(sh - y - 1) * sw + (sw - x - 1)] = s[y * sw + x];
                    }
                }
                break;
            case 3:
                for (int y = 0; y < sh; y++) {
                    for (int x = 0; x < sw; x++) {
                        tmp[x * w + (w - y - 1)] = s[y * sw + x];
                    }
                }
                break;
            default:
                System.arraycopy(s, 0, tmp, 0, sw * sh);
                break;
            }
            if ((mode & 8) != 0) {
                // The flips run on tmp after the rotation, so they act on output rows and columns.
                int half = outHeight >> 1;
                for (int x = 0; x < w; x++) {
                    for (int y = 0; y < half; y++) {
                        int first = y * w + x;
                        int second = (outHeight - y - 1) * w + x;
                        byte swap = tmp[first];
                        tmp[first] = tmp[second];
                        tmp[second] = swap;
                    }
                }
            }
            if ((mode & 4) != 0) {
                int half = w >> 1;
                for (int y = 0; y < outHeight; y++) {
                    for (int x = 0; x < half; x++) {
                        int first = y * w + x;
                        int second = y * w + w - x - 1;
                        byte swap = tmp[first];
                        tmp[first] = tmp[second];
                        tmp[second] = swap;
                    }
                }
            }
            rotated = tmp;
        }
        byte[] indices = rotated;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int row = y * outWidth;
                int idx;
                int paletteIndex = (idx = indices[row + x] & 0xFF) + 8;
                int pIdx = idx * 3;
                int argb;
                int green;
                int blue;
                // Entries below the alpha count take their stored alpha. Past the count, index 0
                // is fully transparent and every other index is opaque.
                pixels[row + x] = (blue = (green = (argb = idx < alphaCount ? (alpha[paletteIndex] & 255) << 24 : idx == 0 ? 0 : -16777216) | (palette[pIdx] & 255) << 16) | (palette[pIdx + 1] & 255) << 8) | palette[pIdx + 2] & 255;
            }
        }
        return swapped;
    }

    /**
     * Switches the language and saves it. When a language was already set, cached strings are
     * dropped so they reload in the new language.
     */
    private void g_2(int index) {
        int wasNull = c_8 == null ? 1 : 0;
        h_2(index);
        c("la");
        if (wasNull == 0) {
            m();
            h();
            for (int i = 0; i < 776; i++) {
                a_14[i] = null;
            }
            System.gc();
        }
    }

    private static String c_5(int index) {
        int found;
        if (c_8 == null) {
            found = 0;
        } else {
            found = a("en,de,es,fr,it", c_8);
        }
        // With no language chosen, entry 0 of each comma-separated string is used.
        return a(b_11[index], found, ',');
    }

    private static String d_4(int index) {
        return a("English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano", a("en,de,es,fr,it", a(d_7, index, ',')), ',');
    }

    private static int a(String list, String value) {
        int count = b_6(list);
        for (int i = 0; i < count; i++) {
            String item;
            if ((item = a(list, i, ',')).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts comma-separated items as commas plus one, except that a comma at position 0 is not
     * counted; "a,b" gives 2 and "" gives 1.
     */
    private static int b_6(String s) {
        int count = 0;
        int found = -1;
        do {
            if ((found = s.indexOf(",", found + 1)) == 0) {
                continue;
            }
            count++;
        } while (found != -1);
        return count;
    }

    /**
     * Picks the language that matches the device locale. When none matches, y becomes -1.
     */
    private static void p() {
        String locale;
        if ((locale = a_19()) != null) {
            for (int i = 0; i < x; i++) {
                String item;
                if ((item = a(d_7, i, ',')).equals(locale)) {
                    h_2(i);
                    return;
                }
            }
        }
        y = -1;
    }

    private static String a_19() {
        String s = null;
        try {
            s = System.getProperty("microedition.locale");
        } catch (Exception e1) {
        }
        if (s != null) {
            if (!s.equals("")) {
                int dash;
                if ((dash = s.indexOf('-')) == -1) {
                    dash = s.indexOf('_');
                }
                if (dash != -1) {
                    s = s.substring(0, dash);
                }
                // This is a substring test on the list, so any fragment of it such as "n,d" would
                // match. The "ml" branch can never run, because "ml" does not occur in the list.
                if (!s.equals("") && "en,de,es,fr,it".indexOf(s) != -1) {
                    if (s.equals("ml")) {
                        s = "en";
                    }
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * An index below 0 wraps to the last language and one at or past x wraps to 0, so stepping
     * left and right cycles through the list.
     */
    private static void h_2(int index) {
        if (index < 0) {
            index = x - 1;
        }
        if (index >= x) {
            index = 0;
        }
        y = index;
        c_8 = a(d_7, y, ',');
    }

    private static void b(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    private static void c(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    private static void d(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillArc(x, y, width, height, 0, 360);
    }

    private static void b(Graphics graphics, int x, int y, int x2) {
        graphics.drawLine(x, y, x2, y);
    }

    private static void c(Graphics graphics, int x, int y, int y2) {
        graphics.drawLine(x, y, x, y2);
    }

    /**
     * Blends c1 toward c2 by alpha/256, working on red and blue together in the 0xff00ff lanes and
     * on green alone; alpha 128 gives roughly the midpoint, 0 gives c1. The alpha byte of the
     * result is always zero.
     */
    private static int c(int c1, int c2, int alpha) {
        return (c1 & 0xff00ff) + (((c2 & 0xff00ff) - (c1 & 0xff00ff)) * alpha >> 8) & 0xff00ff
                | (c1 & 0xff00) + (((c2 & 0xff00) - (c1 & 0xff00)) * alpha >> 8) & 0xff00;
    }

    /**
     * Returns null unless the low byte of glyph 0's column-2 value at row M is 1; in that case the
     * next byte selects the entry in a_24.
     */
    private static f a_20() {
        int glyph;
        if (((glyph = b(0, M, 2)) & 255) != 1) {
            return null;
        }
        return a_24[glyph >> 8 & 255];
    }

    private static void a(f font, int index, long value, int x, int y, int z) {
        font.a(value, x, y, 13);
        a_24[index] = font;
    }
}
