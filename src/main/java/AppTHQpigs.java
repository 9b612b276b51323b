import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    /** The running MIDlet instance, used to load resources. */
    private static AppTHQpigs a_4;
    private static Object a_5 = new Object();
    private static byte[] a_6;
    private static int b;
    private static Graphics a_7;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static int g;
    private static final int[] b_2 = new int[16];
    private static int h;
    /** Loaded sound data per entry. */
    protected static final Object[] a_9 = new Object[17];
    /** Sound entries read from "/audio". */
    private static SoundEntry[] a_10 = new SoundEntry[17];
    /** Sound players. */
    private static SoundPlayer[] a_11 = new SoundPlayer[1];
    /** Enabled flag per sound group. */
    private static boolean[] a_12 = {false, true, false};
    /** Whether the sound table has been read. */
    private static boolean a_13;
    private static boolean b_3;
    /** Current volume per sound group. */
    private static int[] c_2 = {0, 3, 0};
    /** Volume remembered while a group is disabled. */
    private static int[] d_2 = {0, 3, 0};
    private static boolean[] b_4 = new boolean[3];
    private static int[] e_3 = {-1, -1, -1};
    /** Loaded text strings. */
    private static String[] a_14 = new String[776];
    /** Offset of each text string inside the text resource. */
    private static final int[] f_3 = new int[776];
    /** Result of the text check, shown by b(Graphics, int, int). */
    private static String a_15;
    private static int[] h_2;
    /** Stream currently being read step by step. */
    private static DataInputStream a_16;
    /** Mask selecting which items are loaded. */
    private static int i;
    /** Cursor of the step-by-step loading. */
    private static int j;
    /** Current position inside a_16. */
    private static int k;
    private static byte[] c_5;
    private static int l;
    private static byte[][] g_4;
    private static int o;
    private static int s;
    /** Suffix of the text resource name. */
    private static String c_8;
    private static int z;

    /** Reads the sound table from "/audio" once. */
    private static void g() {
        if (!a_13) {
            try {
                // Layout: 3 skipped header bytes, an entry count byte, then one record per entry,
                // so the first record starts at offset 4.
                DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream("/audio"));
                stream.skipBytes(3);
                int count = stream.readUnsignedByte();
                int offset = 4;
                // offset mirrors the stream position so that each entry can store where its data
                // block starts for later seeking.
                for (int index = 0; index < count; index++) {
                    // Every record starts with a presence byte; absent entries take only this one
                    // byte and leave a_10[index] null.
                    offset++;
                    if (stream.readBoolean()) {
                        boolean flagA = stream.readBoolean();
                        int paramA = stream.readUnsignedByte();
                        int paramB = stream.readUnsignedByte();
                        int paramC = stream.readUnsignedByte();
                        boolean flagB = stream.readBoolean();
                        byte shareIndex = stream.readByte();
                        // Six more bytes follow for present entries: three booleans and three
                        // unsigned bytes.
                        offset += 6;
                        // shareIndex -1 means the entry has its own data block; any other value
                        // points to the entry whose block it reuses.
                        int source = shareIndex;
                        if (shareIndex == -1) {
                            source = index;
                        }
                        // dataOffset points at the 4-byte size that starts the block. For example,
                        // if the first entry is present and has its own data, offset is 4 + 1 + 6
                        // = 11, so the size int sits at 11. With a 20-byte payload, the next
                        // record starts at 11 + 4 + 20 = 35.
                        int dataOffset = offset;
                        if (source != index) {
                            // shares the data of an earlier entry
                            dataOffset = a_10[source].f;
                        }
                        a_10[index] = new SoundEntry(index, paramA, paramB, paramC, flagA, flagB, source, dataOffset);
                        // Only entries with their own block have size and payload bytes in the
                        // stream; shared entries have none.
                        if (shareIndex == -1) {
                            int size = stream.readInt();
                            stream.skipBytes(size);
                            offset += size + 4;
                        }
                    }
                }
                stream.close();
                for (int n = 0; n < 1; n++) {
                    a_11[n] = new MidiPlayer();
                }
            } catch (Exception e) {}
            // This is set even when reading failed, so the table is never read a second time.
            a_13 = true;
        }
    }

    /** Reads the data block of an entry from the open stream. */
    private static final byte[] a(SoundEntry entry) {
        try {
            a_16.skipBytes(entry.f - k);
            int size = a_16.readInt();
            byte[] data = new byte[size];
            a(a_16, data, 0, size);
            // This records where the stream now stands, after the 4-byte size and the payload, so
            // the next call can seek from there.
            k = entry.f + 4 + size;
            return data;
        } catch (Exception e) {
            // Any read failure yields null, and the caller stores that null as the entry's data.
            return null;
        }
    }

    /** Whether the entry at index is not loaded yet and shares the data of base. */
    private static final boolean a(int base, int index) {
        if (a_9[index] == null && a_10[index] != null && a_10[index].e == base) {
            return true;
        }
        return false;
    }

    /** Loads the next sound entry; returns true once all are done. */
    private static boolean c() {
        if (j < 17) {
            boolean needed = c(j);
            boolean load = a_9[j] == null && needed;
            boolean shared = false;
            // Later entries that reuse this entry's block are given the same data object, so the
            // block is read from the stream only once.
            for (int next = j + 1; next < 17; next++) {
                if (a(j, next)) {
                    shared = true;
                    break;
                }
            }
            if (load || shared) {
                Object data;
                // If this entry is already loaded and only its sharers need data, the existing
                // object is reused instead of being read again.
                if (!load && (!shared || a_9[j] != null)) {
                    data = a_9[j];
                } else {
                    data = a(a_10[j]);
                }
                if (load) {
                    a_9[j] = data;
                }
                if (shared) {
                    for (int next = j + 1; next < 17; next++) {
                        if (a(j, next)) {
                            a_9[next] = data;
                        }
                    }
                }
            }
            if (needed) {
                // h_2[1] counts finished items, whether or not anything had to be read for them.
                h_2[1]++;
            }
            j++;
        }
        // Once all 17 entries are processed, the open stream is closed and cleared so that a later
        // load opens it anew.
        if (j == 17) {
            if (a_16 != null) {
                try {
                    a_16.close();
                } catch (Exception e) {}
                a_16 = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Only channels 1 and 2 are handled. The position is taken from the ready player before it is
     * stopped, so that it can be handed on when the entry's a_2 flag is set.
     */
    static final void a_5(int channel) {
        if (channel != 1 && channel != 2) {
            return;
        }
        int id = e_3[channel];
        if (id == -1) {
            return;
        }
        SoundEntry entry = a_10[id];
        if (entry == null) {
            return;
        }
        SoundPlayer track = a_6(id);
        if (track == null) {
            return;
        }
        int position = track.a_2;
        b(channel + 4, 63, 0, 0);
        if (entry.a_2) {
            b(channel + 1, id, position, 0);
        }
    }

    private static boolean c(int index) {
        // An entry is needed only if it exists and its class bits from b(7, index, 0) overlap the
        // load mask i.
        if (a_10[index] != null && (b(7, index, 0) & i) != 0) {
            return true;
        }
        return false;
    }

    /** Returns the player holding the entry id, if it is ready. */
    private static final SoundPlayer a_6(int id) {
        for (int n = 0; n < 1; n++) {
            SoundPlayer track = a_11[0];
            if (track != null && track.a_5() != null && track.a_5().a == id && track.a_3(true)) {
                return track;
            }
        }
        return null;
    }

    /** Enables or disables a sound group. */
    private static final void a(boolean enabled, int group) {
        // Calling this with the current state does nothing, so the saved volume is not
        // overwritten.
        if (enabled != a_12[group]) {
            a_12[group] = enabled;
            if (enabled) {
                // Re-enabling restores the volume remembered at disable time, or 3 when none was
                // remembered.
                if (d_2[group] != 0) {
                    c_2[group] = d_2[group];
                } else {
                    c_2[group] = 3;
                }
                // Group 0 has no player to act on, so only its volume changes on enable.
                if (group != 0) {
                    for (int n = 0; n < 1; n++) {
                        if (a_11[0] != null && a_11[0].a_5() != null && a_11[0].a_5().c == group) {
                            a_11[0].a();
                            b_4[group] = true;
                        }
                    }
                    return;
                }
            } else {
                // The current volume is saved before it is zeroed, so that enabling can restore
                // it.
                d_2[group] = c_2[group];
                c_2[group] = 0;
                if (group == 0) {
                    b(4, 63, 0, 0);
                    return;
                }
                for (int n = 0; n < 1; n++) {
                    if (a_11[0] != null && a_11[0].a_5() != null && a_11[0].a_5().c == group) {
                        a_11[0].a(false);
                        b_4[group] = false;
                    }
                }
            }
        }
    }

    static final int a_7(int group) {
        return c_2[group];
    }

    private static String a_8(int index) {
        if (index < 0) {
            return null;
        }
        return a_14[index];
    }

    private static String b_2(int index) {
        // Indexes from 47 upward go to c_5, shifted so that 47 becomes 1. Lower indexes read the
        // string table shifted by 110: for example, 10 reads a_14[120].
        if (index >= 47) {
            return c_5(index + 1 - 47);
        }
        return a_14[index + 110];
    }

    /** Reads the offsets of all text strings. */
    private static void h() {
        try {
            // Layout: 3 skipped bytes and an unsigned short count, which is why records start at
            // offset 5.
            DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream("/pigs" + c_8));
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            int count = stream.readUnsignedShort();
            int offset = 5;
            for (int n = 0; n < count; n++) {
                // Each record is an id, then a 2-byte length, then that many bytes. f_3 stores the
                // offset of the length field. For example, for the first record f_3[id] = 5 + 2 =
                // 7; with length 10, the next record starts at 7 + 2 + 10 = 19.
                int id = stream.readUnsignedShort();
                offset += 2;
                // Real offsets are always at least 7, so 0 in f_3 means the string is absent from
                // the resource.
                f_3[id] = offset;
                int length = stream.readUnsignedShort();
                stream.skipBytes(length);
                offset += length + 2;
            }
            stream.close();
            return;
        } catch (Exception e) {
            return;
        }
    }

    /** Drops unneeded strings and counts the needed ones that are not loaded yet. */
    private static int c_2() {
        int count = 0;
        for (int index = 0; index < 776; index++) {
            // Strings outside the mask are dropped to free memory. Needed strings already loaded
            // are not counted again.
            if ((b(5, index, 0) & i) != 0) {
                if (a_14[index] == null && f_3[index] != 0) {
                    count++;
                }
            } else {
                a_14[index] = null;
            }
        }
        return count;
    }

    /** Opens the text resource for step-by-step reading. */
    private static void i() {
        if (a_16 == null) {
            a_16 = new DataInputStream(a_4.getClass().getResourceAsStream("/pigs" + c_8));
            k = 0;
            // j starts at -1 so that k() advances it to the first needed string.
            j = -1;
            k();
        }
    }

    /** Reads the next missing string; returns true once all are done. */
    private static boolean d() {
        boolean found = false;
        while (j < 776 && !found) {
            try {
                // This seeks from the current position k to the string's length field.
                a_16.skipBytes(f_3[j] - k);
                int length = a_16.readUnsignedShort();
                if (a_14[j] == null) {
                    // The length field read above covers the whole UTF record, including the
                    // length prefix that readUTF reads itself.
                    a_14[j] = a_16.readUTF();
                    h_2[1]++;
                    found = true;
                } else {
                    a_16.skipBytes(length);
                }
                // k is advanced past the length field and the record whether the string was read
                // or skipped, keeping it in step with the stream.
                k = f_3[j] + 2 + length;
                k();
            } catch (Exception e) {}
        }
        if (j == 776) {
            try {
                a_16.close();
            } catch (Exception e) {}
            a_16 = null;
            return true;
        }
        return false;
    }

    /** Checks all texts listed in "/$check" and stores the problems found in a_15. */
    private static void j() {
        if (a_15 != null) {
            a_15 = null;
            a(true);
            return;
        }
        int savedMask = i;
        // Mask -1 selects every string, so all texts are loaded for the check. The caller's mask
        // is restored afterwards, and its strings are reloaded.
        i = -1;
        c_2();
        i();
        while (!d()) {}
        StringBuffer out = new StringBuffer();
        StringBuffer line = new StringBuffer();
        try {
            DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream("/$check"));
            // The record list ends with an id of -1. Each record has a slot count, then per slot a
            // mode, an item and a font byte, plus one extra byte when the mode is nonzero.
            for (short id = stream.readShort(); id != -1; id = stream.readShort()) {
                byte count = stream.readByte();
                for (int slot = 0; slot < count; slot++) {
                    byte mode = stream.readByte();
                    int item = stream.readUnsignedByte();
                    byte fontIndex = stream.readByte();
                    if (mode != 0) {
                        stream.readByte();
                    }
                    // Ids that are negative, or whose string is not loaded, produce no entry for
                    // that slot.
                    String name = a_8(id);
                    line.setLength(0);
                    if (name != null) {
                        boolean secondMode = mode == 2;
                        boolean hasMode = mode != 0;
                        long limits;
                        switch (item) {
                            case 0:
                                limits = 11822202425901070L;
                                break;
                            case 1:
                                limits = 8444554253762577L;
                                break;
                            case 2:
                                limits = 9288850334417004L;
                                break;
                            case 3:
                                limits = 34363211792L;
                                break;
                            case 4:
                                limits = 18014785061191739L;
                                break;
                            case 5:
                                limits = 6192458088316977L;
                                break;
                            case 6:
                                limits = 5911408304980004L;
                                break;
                            case 7:
                                limits = 33777817549602833L;
                                break;
                            case 8:
                                limits = 45317574330220553L;
                                break;
                            case 9:
                                limits = 10414745937838093L;
                                break;
                            case 10:
                                limits = 9570372555702305L;
                                break;
                            case 11:
                                limits = 14355567417163802L;
                                break;
                            case 12:
                                limits = 9288850329763894L;
                                break;
                            case 13:
                                limits = 820352385041L;
                                break;
                            case 14:
                                limits = 44754787585818637L;
                                break;
                            case 15:
                                limits = 11822039224221806L;
                                break;
                            case 16:
                                limits = 845245274456081L;
                                break;
                            case 17:
                                limits = 2533914752909350L;
                                break;
                            case 18:
                                limits = 8162795809275946L;
                                break;
                            case 19:
                                limits = 43910560224772118L;
                                break;
                            case 20:
                                limits = 12103690289872917L;
                                break;
                            case 21:
                                limits = 46443555841441801L;
                                break;
                            case 22:
                                limits = 7319113903767565L;
                                break;
                            case 23:
                                limits = 41940205323943972L;
                                break;
                            case 24:
                                limits = 558359379999L;
                                break;
                            case 25:
                                limits = 0L;
                                break;
                            case 26:
                                limits = 0L;
                                break;
                            case 27:
                                limits = 34902931477102607L;
                                break;
                            case 28:
                                limits = 0L;
                                break;
                            case 29:
                                limits = 8444829131669560L;
                                break;
                            case 30:
                                limits = 0L;
                                break;
                            case 31:
                                limits = 0L;
                                break;
                            case 32:
                                limits = 0L;
                                break;
                            case 33:
                                limits = 0L;
                                break;
                            case 34:
                                limits = 0L;
                                break;
                            case 35:
                                limits = 0L;
                                break;
                            case 36:
                                limits = 8725874611453969L;
                                break;
                            case 37:
                                limits = 23363032952537124L;
                                break;
                            case 38:
                                limits = 28429153036795909L;
                                break;
                            case 39:
                                limits = 9570372555702300L;
                                break;
                            case 40:
                                limits = 40814554526449690L;
                                break;
                            case 41:
                                limits = 12384989177118877L;
                                break;
                            case 42:
                                limits = 18577657705201723L;
                                break;
                            case 43:
                                limits = 0L;
                                break;
                            case 44:
                                limits = 49540330341466127L;
                                break;
                            case 45:
                                limits = 0L;
                                break;
                            case 46:
                                limits = 2251838473568277L;
                                break;
                            case 47:
                                limits = 0L;
                                break;
                            case 48:
                                limits = 0L;
                                break;
                            case 49:
                                limits = 47006424190287877L;
                                break;
                            case 50:
                                limits = 0L;
                                break;
                            case 51:
                                limits = 42963304500L;
                                break;
                            case 52:
                                limits = 8162825874047153L;
                                break;
                            case 53:
                                limits = 15200288693944342L;
                                break;
                            case 54:
                                limits = 10696109253197845L;
                                break;
                            case 55:
                                limits = 0L;
                                break;
                            case 56:
                                limits = 9007199264178195L;
                                break;
                            case 57:
                                limits = 8444373865136170L;
                                break;
                            case 58:
                                limits = 13631501L;
                                break;
                            case 59:
                                limits = 13229933798228004L;
                                break;
                            case 60:
                                limits = 46443981043204105L;
                                break;
                            case 61:
                                limits = 16888717651869780L;
                                break;
                            case 62:
                                limits = 9851761632870540L;
                                break;
                            case 63:
                                limits = 34058472187363341L;
                                break;
                            case 64:
                                limits = 7599893100429367L;
                                break;
                            case 65:
                                limits = 2533957693800474L;
                                break;
                            case 66:
                                limits = 55848206365L;
                                break;
                            case 67:
                                limits = 28711113344745508L;
                                break;
                            case 68:
                                limits = 47006853687017477L;
                                break;
                            case 69:
                                limits = 14636814760607770L;
                                break;
                            case 70:
                                limits = 28429655547969541L;
                                break;
                            case 71:
                                limits = 12103595805245534L;
                                break;
                            case 72:
                                limits = 9570557239296009L;
                                break;
                            case 73:
                                limits = 45318188510543881L;
                                break;
                            case 74:
                                limits = 13631501L;
                                break;
                            case 75:
                                limits = 6193158167986202L;
                                break;
                            case 76:
                                limits = 43628655753363472L;
                                break;
                            case 77:
                                limits = 8162924658294890L;
                                break;
                            case 78:
                                limits = 14637154062893069L;
                                break;
                            case 79:
                                limits = 5910983111803037L;
                                break;
                            case 80:
                                limits = 9570492814786561L;
                                break;
                            case 81:
                                limits = 1407615402377333L;
                                break;
                            case 82:
                                limits = 11822546030297135L;
                                break;
                            case 83:
                                limits = 11822155188338798L;
                                break;
                            case 84:
                                limits = 9570372555702407L;
                                break;
                            case 85:
                                limits = 7881763205808150L;
                                break;
                            case 86:
                                limits = 16325845007859796L;
                                break;
                            case 87:
                                limits = 10696268162334733L;
                                break;
                            case 88:
                                limits = 12384916157759499L;
                                break;
                            case 89:
                                limits = 34058510841872405L;
                                break;
                            case 90:
                                limits = 7037480018575396L;
                                break;
                            case 91:
                                limits = 8726265453477914L;
                                break;
                            case 92:
                                limits = 49539819240357903L;
                                break;
                            case 93:
                                limits = 26458733711458475L;
                                break;
                            case 94:
                                limits = 18578014187880484L;
                                break;
                            case 95:
                                limits = 4503707013087387L;
                                break;
                            case 96:
                                limits = 10977871992586253L;
                                break;
                            case 97:
                                limits = 11822245384355895L;
                                break;
                            case 98:
                                limits = 17170226989039629L;
                                break;
                            case 99:
                                limits = 18578014185193508L;
                                break;
                            case 100:
                                limits = 10696272461955146L;
                                break;
                            case 101:
                                limits = 1407374888927245L;
                                break;
                            case 102:
                                limits = 13631696L;
                                break;
                            case 103:
                                limits = 670028529716L;
                                break;
                            case 104:
                                limits = 14918401406337037L;
                                break;
                            case 105:
                                limits = 14073985065811992L;
                                break;
                            case 106:
                                limits = 46443899438825481L;
                                break;
                            case 107:
                                limits = 46444122777124873L;
                                break;
                            case 108:
                                limits = 47288195520200717L;
                                break;
                            case 109:
                                limits = 10133365450407949L;
                                break;
                            case 110:
                                limits = 23925944253546553L;
                                break;
                            case 111:
                                limits = 12384916163002379L;
                                break;
                            case 112:
                                limits = 13229933793116196L;
                                break;
                            default:
                                limits = -1L;
                                break;
                        }
                        // The low 16 bits give one limit and the next 16 bits give the other. The
                        // default -1 yields 0xffff for both. A value of 0 yields 0, which the ">
                        // 0" guards below treat as no limit.
                        int limitLow = (int) limits & 0xffff;
                        int limitHigh = (int) (limits >> 16) & 0xffff;
                        int result;
                        if (g_4[fontIndex][0] == 1 && a(name, fontIndex)) {
                            result = 2;
                        } else if (g_4[fontIndex][0] == 1 && a(name, fontIndex)) {
                            result = 2;
                        } else if (hasMode) {
                            if (!secondMode && a(limitHigh, limitLow, name, fontIndex, fontIndex) > limitLow) {
                                result = 5;
                            } else {
                                int found = a(name, limitHigh, fontIndex, fontIndex, secondMode);
                                if (found != 0) {
                                    result = found;
                                } else if (b_3(name.indexOf("{h}") >= 0 ? (int) fontIndex : (int) fontIndex) > limitLow
                                        && limitLow > 0) {
                                    result = 5;
                                } else {
                                    result = 0;
                                }
                            }
                        } else if (a(fontIndex, name) > limitHigh && limitHigh > 0) {
                            result = 4;
                        } else if (b_3(fontIndex) > limitLow && limitLow > 0) {
                            result = 5;
                        } else {
                            result = 0;
                        }
                        // Nonzero results are collected as "slot:result", joined with commas.
                        if (result != 0) {
                            if (line.length() != 0) {
                                line.append(",");
                            }
                            line.append(slot);
                            line.append(":");
                            line.append(result);
                        }
                    }
                }
                // Each id with problems adds "id=slots", and ids are separated by "; ". An empty
                // result string therefore means nothing was found.
                if (line.length() != 0) {
                    if (out.length() != 0) {
                        out.append("; ");
                    }
                    out.append(id);
                    out.append("=");
                    out.append((Object) line);
                }
            }
            stream.close();
            // Releases the memory of the full text load before the normal set is reloaded.
            System.gc();
            try {
                Thread.sleep(50L);
            } catch (Exception e) {}
        } catch (Exception e) {
            // A missing or unreadable check file is reported, not shown as a clean check.
            out.append(out.length() != 0 ? "; " : "").append(e);
        }
        i = savedMask;
        c_2();
        i();
        while (!d()) {}
        a_15 = out.toString();
    }

    /** Draws the result of the text check, wrapped at spaces. */
    private static void b(Graphics graphics, int width, int height) {
        if (a_15 != null) {
            if (a_15.length() > 0) {
                graphics.setColor(0xff0000);
                c(graphics, 0, 0, width, height);
                graphics.setColor(0xffffff);
                int length = a_15.length();
                Font font = graphics.getFont();
                int start = 0;
                int row = 0;
                int lineHeight = font.getHeight();
                while (start < length) {
                    int count = length - start;
                    int space;
                    if ((space = a_15.indexOf(' ', start)) >= 0) {
                        count = space - start + 1;
                        // Extends the line one word at a time while the text up to the next space
                        // is narrower than width. A single word wider than width is still drawn
                        // whole on its own row.
                        while (font.substringWidth(a_15, start, space - start) < width && space < length) {
                            count = space - start + 1;
                            // When no space is left, the rest of the string is taken whole if it
                            // fits.
                            if ((space = a_15.indexOf(' ', space + 1)) < 0) {
                                space = length;
                                if (font.substringWidth(a_15, start, space - start) < width) {
                                    count = length - start;
                                    break;
                                }
                            }
                        }
                    }
                    graphics.drawSubstring(a_15, start, count, 0, row * lineHeight, 0);
                    start += count;
                    row++;
                }
                return;
            }
            graphics.setColor(0x00ff00);
            c(graphics, 0, 0, width, height >> 1);
        }
    }

    /** Moves the cursor to the next needed string. */
    private static void k() {
        j++;
        while (j < 776 && ((b(5, j, 0) & i) == 0 || f_3[j] == 0)) {
            j++;
        }
    }
	private static int[] g_2 = new int[129];
	private static byte[] b_5;
	private static boolean c_3;
	private static boolean e_4;
	private static boolean f_4;
	private static byte[][] a_18;
	private static byte[][] b_6;
	private static byte[][] c_4;
	private static byte[][] d_4;
	private static Image[] a_19;
	private static boolean i_3;
	private static byte[] d_5;
	private static int m;
	private static int n;
	private static boolean j_2;
	private static byte[][] f_5;
	private static short[][] b_7;
	private static Font[] a_21;
	private static char[] a_22;
	private static int[] j_4;

	// Returns 3 if a line ends on a non-breaking char, 6 if there are too many lines, 0 otherwise.
	private static final int a(String s, int width, int flags, int font, boolean isLong) {
		int length = s.length();
		int pos = 0;
		int prev = -1;
		int count = 0;
		int advance;
		while (pos < length && (advance = a(prev = a(prev, s, pos, flags, font), width, s, pos)) != 0) {
			count++;
			if ((pos += advance) >= length) {
				break;
			}
			final char char1;
			// Lines may only end after a space, hyphen, soft hyphen or '|'.
			if ((char1 = s.charAt(pos - 1)) != ' ' && char1 != '-' && char1 != '\u00AD' && char1 != '|') {
				return 3;
			}
		}
		// Long text allows up to 128 lines, other text up to 20.
		if (isLong && count > 128 || !isLong && count > 20) {
			return 6;
		}
		return 0;
	}

	private static String a_9(final String s) {
		final StringBuffer buffer = new StringBuffer();
		if (s != null) {
			int i = s.indexOf("\\u");
			int n = -2;
			final int length = s.length();
			while (i < length && i >= 0) {
				if (i > 0) {
					buffer.append(s.substring((n >= 0) ? (n + 6) : 0, i));
				}
				int short1;
				// The four hex digits are parsed as an int, so values up to FFFF are kept.
				buffer.append(String.valueOf((char) (short1 = Integer
						.parseInt(s.substring(i + 2, i + 6).trim(), 16))));
				n = i;
				i = s.indexOf("\\u", i + 1);
			}
			if (n >= 0) {
				buffer.append(s.substring(n + 6));
			} else if (n == -2) {
				buffer.append(s);
			}
		}
		return buffer.toString();
	}

	private static int c_3(int n) {
		if (n < 0) {
			n = -n;
		}
		return n;
	}

	private static int c(int n, int n2) {
		if (n > n2) {
			n2 = n;
		}
		return n2;
	}

	static final int a_10(int n, int n2) {
		if (n < n2) {
			n2 = n;
		}
		return n2;
	}

	/**
	 * Clamps n into [n2, n3]. For example, (5, 0, 3) gives 3 and (-1, 0, 3) gives 0.
	 */
	static final int a_11(int n, int n2, int n3) {
		if (n < n2) {
			n3 = n2;
		} else if (n <= n3) {
			n3 = n;
		}
		return n3;
	}

	private static int d(int n, int n2) {
		// Cosine is the sine shifted a quarter turn, which is 128 of the 512 steps.
		return e(n + 128, n2);
	}

	// Fixed-point sine over a 512-step circle, scaled by n2.
	private static int e(int n, int n2) {
		// Masking wraps any angle, including negative ones, into 0..511.
		n &= 511;
		long n3 = 0L;
		switch (n >> 7) {
		case 0:
			n3 = g_2[n];
			break;
		case 1:
			n3 = g_2[256 - n];
			break;
		case 2:
			n3 = -g_2[n - 256];
			break;
		case 3:
			n3 = -g_2[512 - n];
			break;
		}
		return (int) ((n3 * n2) >> 16);
	}

	private static int d_2(final int n) {
		return c_3(GameClock.b()) % n;
	}

	// Replaces the placeholder "{nM}" for the given n with str.
	private static void a(final StringBuffer sb, final int n, final String str) {
		int n2;
		for (int i = 0; i < sb.length(); ++i) {
			if (sb.charAt(i) == '{') {
				int n3 = 0;
				for (n2 = i + 1; n2 < i + 4 && n2 < sb.length(); ++n2) {
					final int n4 = sb.charAt(n2) - 48;
					if (n4 >= 0 && n4 < 10) {
						n3 = n3 * 10 + n4;
					} else {
						if (n4 == 77 && n3 == n) {
							sb.delete(i, ++n2);
							sb.insert(i, str);
							// Skips past the inserted text so it is not scanned again for
							// placeholders.
							i += str.length() - 1;
							break;
						}
						break;
					}
				}
			}
		}
	}

	// Returns the n-th comma-separated token.
	private static String a(final String s, int n, final char c) {
		final int length = s.length();
		int n2;
		for (int i = 0; i < length; i = n2 + 1) {
			if ((n2 = s.indexOf(',', i)) == -1) {
				n2 = length;
			}
			if (n == 0) {
				return s.substring(i, n2);
			}
			n--;
		}
		return null;
	}

	/**
	 * Counts set bits. j is shifted until it overflows to 0, which takes 32 steps.
	 */
	private static int e_3(int i) {
		int count = 0;
		int j;
		for (j = 1; j != 0; j <<= 1) {
			if ((i & j) != 0) {
				++count;
			}
		}
		return count;
	}

	static int f_3(final int n) {
		// Bit 2 adds +1 and bit 0 adds -1, so with both set the result is 0.
		return (((n & 4) == 0) ? 0 : 1) + (((n & 0x1) != 0) ? -1 : 0);
	}

	/**
	 * Reads the resource once into b_5 and returns the byte count. It returns 0 if opening or
	 * reading throws.
	 */
	private static int a_12(final String s) {
		int read = 0;
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(a_4.getClass()
					.getResourceAsStream(s));
			read = dataInputStream.read(b_5);
			dataInputStream.close();
		} catch (Exception ex) {
			try {
				dataInputStream.close();
			} catch (Exception ex2) {
			}
		}
		return read;
	}

	private static int a(final DataInputStream dataInputStream, final byte[] array,
			final int off, final int len) throws IOException {
		dataInputStream.readFully(array, off, len);
		return len;
	}

	private static void a(final Graphics g, final int n, final int n2, final int n3) {
		a(g, n, n2, n3, 0);
	}

	private static void a(final Graphics g, final int n, final int n2, final int n3,
			final int n4) {
		// Sprite record layout: bytes 4-5 are the offset, 6-7 the cell size, and 8 the layer
		// count. Four bytes follow per layer, then a 2-byte frame count, then 2 bytes per frame
		// image index.
		final byte[] spriteData = a_18[n];
		int x = n2 + a_18[n][4];
		int y = n3 + a_18[n][5];
		final int spriteWidth = h(n);
		final int spriteHeight = i(n);
		final byte anchor = spriteData[2];
		final int layerCount = spriteData[8] & 0xFF;
		final byte delayByte = spriteData[3];
		int delay;
		// With the high bit set the delay is in tens. For example, 0x83 gives 30 and 0x03 gives 3.
		if ((delayByte & 0x80) != 0x0) {
			delay = (delayByte & 0x7F) * 10;
		} else {
			delay = delayByte & 0x7F;
		}
		int frame = n4;
		byte transform = 0;
		if (layerCount > 0) {
			// Picks the layer for time n4. For example, n4=25, delay=10 and 3 layers give layer 2
			// at offset 9+8=17.
			final int layer = 9 + (n4 / delay % layerCount << 2);
			transform = spriteData[layer + 1];
			x += spriteData[layer + 2];
			y += spriteData[layer + 3];
			frame = spriteData[layer + 0] & 0xFF;
		}
		int tiled = 1;
		Image image = null;
		// True only when the record holds at most one frame index. Only then can the single image
		// be a sheet of cells.
		if (spriteData.length <= 9 + (layerCount << 2) + 2 + 3) {
			image = a_13(n, 0);
			final int imageWidth = image.getWidth();
			final int imageHeight = image.getHeight();
			// The image is used whole when it is no larger than one cell in either orientation.
			if (spriteWidth == 0 || spriteHeight == 0 || imageWidth <= spriteWidth
					&& imageHeight <= spriteHeight || imageHeight <= spriteWidth
					&& imageWidth <= spriteHeight) {
				tiled = 0;
			}
		} else {
			tiled = 0;
		}
		if (tiled != 0) {
			// The frame is a cell of a sheet image; draw it through a clip.
			if ((anchor & 0x8) > 0) {
				x -= spriteWidth;
			} else if ((anchor & 0x1) > 0) {
				x -= spriteWidth >> 1;
			}
			if ((anchor & 0x20) > 0) {
				y -= spriteHeight;
			} else if ((anchor & 0x2) > 0) {
				y -= spriteHeight >> 1;
			}
			final int clipX = g.getClipX();
			final int clipY = g.getClipY();
			final int clipWidth = g.getClipWidth();
			final int clipHeight = g.getClipHeight();
			final int width = image.getWidth();
			final int height = image.getHeight();
			// For example, a 64-wide sheet with 16-wide cells has 4 columns, so frame 5 is read
			// from (16, 16).
			final int columns = width / spriteWidth;
			int srcX = frame % columns * spriteWidth;
			int srcY = frame / columns * spriteHeight % height;
			final int max = c(x, clipX);
			final int max2 = c(y, clipY);
			// The clip is narrowed to the cell on screen and restored after drawing.
			b(g, max, max2, a_10(x + spriteWidth, clipX + clipWidth) - max, a_10(y
					+ spriteHeight, clipY + clipHeight) - max2);
			// Rotations of 90 and 270 exchange source axes, so the flip offsets below use the
			// swapped sheet size.
			int swapped = 0;
			switch (transform & 0x3) {
			case 1: {
				final int tmp = srcY;
				srcY = width - srcX - spriteWidth;
				srcX = tmp;
				swapped = 1;
				break;
			}
			case 2: {
				srcX = width - srcX - spriteWidth;
				srcY = height - srcY - spriteHeight;
				break;
			}
			case 3: {
				final int tmp = height - srcY - spriteHeight;
				srcY = srcX;
				srcX = tmp;
				swapped = 1;
				break;
			}
			}
			int drawX;
			int drawY;
			switch (transform & 0xC) {
			default: {
				drawX = x - srcX;
				drawY = y - srcY;
				break;
			}
			case 4: {
				drawX = x - ((swapped != 0) ? (height - (srcX + spriteHeight)) : (width - (srcX + spriteWidth)));
				drawY = y - srcY;
				break;
			}
			case 8: {
				drawX = x - srcX;
				drawY = y - ((swapped != 0) ? (width - (srcY + spriteWidth)) : (height - (srcY + spriteHeight)));
				break;
			}
			case 12: {
				drawX = x - ((swapped != 0) ? (height - (srcX + spriteHeight)) : (width - (srcX + spriteWidth)));
				drawY = y - ((swapped != 0) ? (width - (srcY + spriteWidth)) : (height - (srcY + spriteHeight)));
				break;
			}
			}
			final int rotation;
			// Rotation encodes quarter turns as degrees ORed with the flip bits moved to
			// 0x2000/0x4000.
			if ((rotation = ((transform & 0x3) * 90 | (transform & 0xC) << 11)) == 0) {
				g.drawImage(image, drawX, drawY, 20);
			} else {
				a(g, image, drawX, drawY, 20, rotation);
			}
			b(g, clipX, clipY, clipWidth, clipHeight);
			return;
		}
		image = a_13(n, frame);
		final int rotation;
		if ((rotation = ((transform & 0x3) * 90 | (transform & 0xC) << 11)) == 0) {
			g.drawImage(image, x, y, anchor);
			return;
		}
		a(g, image, x, y, anchor, rotation);
	}

	private static int g(final int n) {
		return a_18[n][8] & 0xFF;
	}

	private static int h(final int n) {
		return a_18[n][6] & 0xFF;
	}

	private static int i(final int n) {
		return a_18[n][7] & 0xFF;
	}

	private static Image a_13(final int n, final int n2) {
		return a_19[f(n, n2)];
	}

	/**
	 * The whole file is read inside one try, so a read error leaves later tables unset.
	 */
	private static void l() {
		try {
			final DataInputStream dataInputStream = new DataInputStream(a_4.getClass()
					.getResourceAsStream("/outfits"));
			dataInputStream.skipBytes(3);
			b_6 = new byte[l = dataInputStream.readUnsignedShort()][];
			c_5 = new byte[l];
			a_19 = new Image[l];
			for (int i = 0; i < l; ++i) {
				// Bytes 0-1 are filled below with the owning sprite's palette. Bytes 2-4 come from
				// the file: mode and the 2-byte key read by j().
				final byte[] array = new byte[5];
				a(dataInputStream, array, 2, 3);
				b_6[i] = array;
			}
			final int unsignedShort = dataInputStream.readUnsignedShort();
			dataInputStream.readByte();
			for (int j = 0; j < unsignedShort; ++j) {
				final byte[] array2 = new byte[8];
				a(dataInputStream, array2, 0, 8);
				final int unsignedByte = dataInputStream.readByte() & 0xFF;
				final byte[] array3 = new byte[unsignedByte * 4];
				a(dataInputStream, array3, 0, unsignedByte * 4);
				final int unsignedShort2;
				final byte[] array4 = new byte[(unsignedShort2 = dataInputStream.readUnsignedShort()) << 1];
				a(dataInputStream, array4, 0, unsignedShort2 << 1);
				// Rebuilds the record in the layout read by h, i, k and f.
				final byte[] array5 = new byte[9 + unsignedByte * 4 + 2 + (unsignedShort2 << 1)];
				a_18[j] = array5;
				System.arraycopy(array2, 0, array5, 0, 8);
				array5[8] = (byte) unsignedByte;
				System.arraycopy(array3, 0, array5, 9, unsignedByte * 4);
				array5[9 + unsignedByte * 4] = (byte) (unsignedShort2 >> 8);
				array5[9 + unsignedByte * 4 + 1] = (byte) unsignedShort2;
				System.arraycopy(array4, 0, array5, 9 + unsignedByte * 4 + 2, unsignedShort2 << 1);
				// Every image of this sprite inherits its palette index from header bytes 0-1.
				for (int k = 0, frameCount = k(j); k < frameCount; ++k) {
					final int imageIndex = f(j, k);
					b_6[imageIndex][0] = array2[0];
					b_6[imageIndex][1] = array2[1];
				}
			}
			final int unsignedShort3;
			c_4 = new byte[unsignedShort3 = dataInputStream.readUnsignedShort()][];
			d_4 = new byte[unsignedShort3][];
			for (int l = 0; l < unsignedShort3; ++l) {
				final int paletteLength;
				// Each palette entry takes three bytes.
				final byte[] array6 = new byte[paletteLength = dataInputStream.readUnsignedShort() * 3];
				a(dataInputStream, array6, 0, paletteLength);
				c_4[l] = array6;
				final int alphaLength;
				if ((alphaLength = dataInputStream.readUnsignedShort()) > 0) {
					final byte[] array7 = new byte[alphaLength];
					a(dataInputStream, array7, 0, alphaLength);
					d_4[l] = array7;
				}
			}
			dataInputStream.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Loads images until one is created or all l are done. The stream is closed and cleared once j
	 * reaches l.
	 */
	private static boolean e_4() {
		boolean loaded = false;
		while (j < l && !loaded) {
			loaded = f_4();
		}
		if (j == l) {
			try {
				a_16.close();
			} catch (Exception ex) {
			}
			a_16 = null;
			return true;
		}
		return false;
	}

	private static boolean f_4() {
		boolean loaded = false;
		try {
			if (a_16 == null) {
				a_16 = new DataInputStream(a_4.getClass().getResourceAsStream(
						"/images"));
				a_16.skipBytes(5);
			}
			// Images with the same key share one pixel block in the stream.
			final int outfitKey = j(j);
			if (j != 0 && outfitKey != j(j - 1)) {
				j_2 = false;
				// When the key changes and the previous block was never read, its bytes are
				// skipped so the stream stays aligned.
				if (i_3) {
					m = a_16.readUnsignedShort();
					n = a_16.readUnsignedShort();
					a_16.skipBytes(m * n);
				}
				i_3 = true;
			}
			final boolean hasLoadedPrev = b(outfitKey, j);
			if (c_5[j] == 1 && a_19[j] == null) {
				i_3 = false;
				final byte[] info = b_6[j];
				final int palette = (info[0] & 0xFF) << 8 | info[1] & 0xFF;
				final int mode = info[2] & 0xFF;
				if (!hasLoadedPrev) {
					m = a_16.readUnsignedShort();
					n = a_16.readUnsignedShort();
					j_2 = true;
					d_5 = b_5;
					a(a_16, d_5, 0, m * n);
				}
				final boolean rotated = a(j_4, d_5, m, n, c_4[palette], d_4[palette], mode);
				// A rotated result swaps width and height.
				final Image image = Image.createRGBImage(j_4, rotated ? n : m,
						rotated ? m : n, true);
				++h_2[1];
				a_19[j] = image;
				loaded = true;
			}
		} catch (Exception ex) {
		}
		// j always advances, even after an exception, so loading cannot stall on one entry.
		++j;
		return loaded;
	}

	/**
	 * True when an earlier image of the same block, still in the buffer, was already loaded. In
	 * that case the pixels are reused instead of read.
	 */
	private static boolean b(final int n, final int i) {
		if (j_2 && i > 0 && n == j(i - 1)) {
			if (a_19[i - 1] != null) {
				return true;
			}
			return b(n, i - 1);
		}
		return false;
	}

	private static int j(final int n) {
		return (b_6[n][3] & 0xFF) << 8 | (b_6[n][4] & 0xFF);
	}

	private static int k(final int n) {
		final byte[] spriteData = a_18[n];
		final int n2 = 9 + ((spriteData[8] & 0xFF) << 2);
		return (spriteData[n2] & 0xFF) << 8 | (spriteData[n2 + 1] & 0xFF);
	}

	private static int f(final int n, final int n2) {
		final byte[] spriteData = a_18[n];
		final int n3 = 9 + ((spriteData[8] & 0xFF) << 2);
		// The frame number wraps modulo the frame count.
		final int n4 = n3 + 2 + (n2 % ((spriteData[n3] & 0xFF) << 8 | (spriteData[n3 + 1] & 0xFF)) << 1);
		return (spriteData[n4] & 0xFF) << 8 | (spriteData[n4 + 1] & 0xFF);
	}

	private static int b(final int n, final String s, final int n2, final int n3,
			final int n4) {
		return a(n, a_7, s, n2, n3, n4);
	}

	// Draws text with a system font (type 0) or a bitmap font (type 1); returns the drawn width.
	private static int a(final int n, final Graphics g, final Object o, int offset,
			int count, int x, int y, int anchor) {
		final byte fontType;
		if ((fontType = g_4[n][0]) == 0) {
			if (count == 0) {
				return 0;
			}
			final byte[] array = g_4[n];
			final int color = (array[2] & 0xFF) << 16 | (array[3] & 0xFF) << 8 | array[4] & 0xFF;
			g.setColor(color);
			final Font font = a_21[n];
			g.setFont(font);
			// A vertical-centre anchor is turned into TOP by moving up half the line height.
			if ((anchor & 2) != 0) {
				anchor = (anchor ^ 2) | 0x10;
				y -= b_3(n) / 2;
			}
			final int drawY = y + array[6];
			final boolean isString = o instanceof String;
			final byte spacing;
			if ((spacing = array[5]) != 0) {
				final int startX = x;
				for (; count > 0; count--) {
					final char ch = isString ? ((String) o).charAt(offset) : ((char[]) o)[offset];
					g.drawChar(ch, x, drawY, anchor);
					x += font.charWidth(ch) + spacing;
					offset++;
				}
				// Spacing after the last character is not counted.
				return x - startX - spacing;
			}
			if (isString) {
				final String str = (String) o;
				// The buffer grows to at least 1000 chars and is reused between calls.
				if (a_22 == null || a_22.length < str.length()) {
					a_22 = new char[c(1000, str.length())];
				}
				str.getChars(0, str.length(), a_22, 0);
				g.drawChars(a_22, offset, count, x, drawY, anchor);
				return font.substringWidth(str, offset, count);
			}
			final char[] chars = (char[]) o;
			g.drawChars(chars, offset, count, x, drawY, anchor);
			return font.charsWidth(chars, offset, count);
		}
		if (fontType == 1) {
			if (count == 0) {
				return 0;
			}
			final byte[] array = g_4[n];
			final boolean isString = o instanceof String;
			int drawY = y + array[3];
			final int glyphSprite = b(array);
			final int accentSprite = a(array);
			final boolean hasAccents = array[9] != 0;
			final int lineHeight = l(n);
			final int glyphWidth = h(glyphSprite);
			final byte accentOffset = array[6];
			if ((anchor & 8) > 0) {
				x -= b(n, o, offset, count);
			} else if ((anchor & 1) > 0) {
				x -= b(n, o, offset, count) >> 1;
			}
			if ((anchor & 0x20) > 0) {
				drawY -= lineHeight;
			} else if ((anchor & 2) > 0) {
				drawY -= lineHeight >> 1;
			} else if ((anchor & 0x40) > 0) {
				// 0x40 is the baseline anchor; array[4] is the distance below the baseline.
				drawY -= lineHeight - array[4];
			}
			final int startX = x;
			int kerning = 0;
			for (int idx = offset; idx < offset + count; idx++) {
				final int charX = x + kerning;
				final char ch = isString ? ((String) o).charAt(idx) : ((char[]) o)[idx];
				final int glyph = b(n, ch);
				kerning = d(n, ch);
				// -2 marks a glyph drawn as a red box. -1 draws nothing but still advances.
				if (glyph == -2) {
					g.setColor(0xFF0000);
					c(g, charX, drawY, glyphWidth, lineHeight);
				} else if (glyph != -1) {
					a(g, glyphSprite, charX, drawY, glyph);
					if (hasAccents) {
						final byte table = g_4[n][13];
						final short[] ranges = b_7[table];
						final int range = a(ranges, ch);
						final byte accent = range >= 0
								? f_5[table][ranges[range * 3 + 2] + ch - ranges[range * 3]]
								: (byte) -1;
						if (accent != -1) {
							a(g, accentSprite, charX, drawY + accentOffset, accent);
						}
					}
				}
				x = charX + c(n, ch);
				// A trailing undrawn character keeps its kerning in the width.
				if (glyph == -1 && idx == offset + count - 1) {
					x += kerning;
				}
			}
			if (count == 0) {
				return 0;
			}
			return x - startX;
		}
		return 0;
	}

	private static int a(final int n, final Graphics graphics, final String s, final int n2,
			final int n3, final int n4) {
		return a(n, graphics, s, 0, s.length(), n2, n3, n4);
	}

    private static GameCanvas a_2;
    private static long a_17;
    private static short[][] a_20;
    private static int p;
    private static long b_9;
    private static long c_7;
    private static long d_6;
    private static long e_6;
    private static long f_6;
    private static long g_5;
    private static int t;
    private static byte[][] i_4;
    private static byte[][] j_3;
    private static short[] a_23;
    private static int x;
    private static int y;
    private static String d_7;
    private static final TextBox[] a_24;
    private static String[] b_11;
    private static int K;
    private static final GameClock a_27;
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
    static final void c_4(int key, boolean press) {
        synchronized (a_5) {
            if (key == 0) {
                return;
            }
            s = a_27.a();
            // A press marks the key held and notes the frame; a release in the same frame is
            // deferred to the end of the next update, so even a short tap is seen once.
            if (press) {
                t = K;
                if (key >= 0 && key <= 63) {
                    d_6 |= 1L << key;
                } else if (key < 0 && key >= -63) {
                    e_6 |= 1L << -key;
                }
            } else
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
                if (press) {
                    b_9 |= 1L << m;
                } else
                if (K > t) {
                    b_9 &= 1L << m ^ -1;
                } else {
                    c_7 |= 1L << m;
                }
            }
            // A press acts once, at once. While paused the left soft key (labelled "Resume" on the
            // pause bar) resumes. Otherwise the soft keys and fire act through the screen's bound
            // keys (l_2 slots 0, 1 and 2); an arrow goes to i_4 as no key (-128), which moves the
            // selection of a built-in list.
            if (press) {
                if (g_3()) {
                    if (key == -6) {
                        b(true);
                    }
                } else {
                    int slot = key == -6 ? 0 : key == -7 ? 1 : m == 8 ? 2 : -1;
                    if ((slot < 0 || !h_4(slot)) && a_14() != 0) {
                        i_4(-128);
                    }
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
        RecordStore store = null;
        try {
            if ((store = RecordStore.openRecordStore(fileName, false)) == null) {
                a(s);
                return;
            }
            if (store.getNumRecords() == 0) {
                store.closeRecordStore();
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
            try {
                store.closeRecordStore();
            } catch (Exception e2) {
            }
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
    private static TextBox a_20() {
        int glyph;
        if (((glyph = b(0, M, 2)) & 255) != 1) {
            return null;
        }
        return a_24[glyph >> 8 & 255];
    }

    private static void a(TextBox font, int index, long value, int x, int y, int z) {
        font.a(value, x, y, 13);
        a_24[index] = font;
    }
	private static int[]			i_2;
	private static String			b_8;
	private static int				r;
	// character count of each laid out line, -1 after the last one
	private static short[]			b_10;
	// alignment tag in effect: 'l', 'c', 'i' or none
	private static char				a_25;
	// widest line width measured so far
	private static int				D;
	private static int				E;
	private static int				F;
	private static int				G;
	private static int				H;
	private static Thread[]			a_26;
	private static int[]			k_4;
	private static int[]			l_2;
	private static int				O;
	private static StringBuffer		a_29;
	private static String			e_7;
	private static boolean			t_2;
	private static byte[]			e_8;
	private static byte[]			f_7;
	private static byte				v_4;
	private static byte				w_3;
	private static byte				x_3;
	private static int				az;
	private static byte				B_3;
	private static String			l_7;
	private static boolean			au_2;

	private static void							a (Graphics graphics, int column, int y, int width, int height, String text, int headerFont, int bodyFont, int anchor) {
		boolean softHyphens = a_21(text);
		int textHeight = a(width, height, text, headerFont, bodyFont);
		int start = 0;
		int font = -1;
		short count;
		// Stops at 20 lines or at the first -1 mark, so it relies on the layout call above having
		// just filled b_10 for this text and width.
		for (int line = 0; line < 20 && (count = b_10[line]) >= 0; line++) {
			int lineHeight = b_3(font = a(font, text, start, headerFont, bodyFont));
			if (line == 0) {
				// vertical alignment inside the box, then draw from the top
				if ((anchor & 2) != 0) {
					// Centers the block vertically. The shift binds looser than the minus, so this
					// adds (height - textHeight) / 2: a box of 100 with text of 60 moves down by
					// 20. The anchor then switches to top so the later lines stack from this y.
					y += height - textHeight >> 1;
					anchor = anchor & ~2 | 0x10;
				}
				else if ((anchor & 0x20) != 0) {
					y = y + height - textHeight;
					anchor = anchor & ~0x20 | 0x10;
				}
			}
			a(graphics, font, text, start, count, -1, 0, y, anchor, softHyphens, width);
			y += lineHeight;
			start += count;
		}
	}

	private static int							a (int width, int maxHeight, String text, int headerFont, int bodyFont) {
		int height = 0;
		int pos = 0;
		int line = 0;
		int font = -1;
		int length = text.length();
		// Layout stops once the height reaches maxHeight, so later lines are never measured; the
		// slots after the last line are set to -1 below.
		while (line < 20 && pos < length && height < maxHeight) {
			int lineHeight = b_3(font = a(font, text, pos, headerFont, bodyFont));
			b_10[line] = (short)a(font, width, text, pos);
			height += lineHeight;
			pos += b_10[line];
			line++;
		}
		// too many lines: report a height that does not fit
		if (line >= 20) {
			// All 20 slots are filled in this case and none holds -1. The caller sees a height
			// above maxHeight and treats the text as not fitting.
			return maxHeight + 1;
		}
		for (; line < 20; line++) {
			b_10[line] = -1;
		}
		return height;
	}

	// number of characters from start that fit on one line of the given width
	static final int							a (int font, int width, String text, int start) {
		int length;
		if ((length = text.length()) >= 1 && start < length) {
			int breakPos = -1;
			boolean lineEnd = false;
			int pos = start;
			int kerning = 0;
			a_22(text, start - 2);
			// An 'i' tag starts the line 20 pixels in, matching the 20-pixel indent added when the
			// line is drawn.
			int lineWidth = 'i' == a_25 ? 20 : 0;
			while (!lineEnd && lineWidth < width && pos < length) {
				char ch;
				if ((ch = text.charAt(pos)) == '{') {
					pos++;
					for (; ch != '}' && pos < length; pos++) {
						if ((ch = text.charAt(pos)) == 't') {
							// {t} moves to the next 20-pixel tab stop, so a width of 25 becomes 40
							// and a width of 40 becomes 60.
							lineWidth = (lineWidth / 20 + 1) * 20;
						}
					}
					continue;
				}
				int previous = lineWidth + kerning;
				kerning = g_4[font][0] == 1 ? d(font, ch) : 0;
				lineWidth = previous + a(font, ch);
				if (ch != ' ' && ch != '\t') {
					// A hyphen is a break point only when it directly follows a character that is
					// neither a space nor a closing tag. The hyphen stays on the current line.
					if (pos > 0 && ch == '-' && lineWidth < width) {
						char before;
						if ((before = text.charAt(pos - 1)) != ' ' && before != '}') {
							breakPos = pos;
							if (lineWidth > D) {
								D = lineWidth;
							}
						}
						pos++;
						continue;
					}
					if (ch == '\u00ad' && lineWidth < width) {
						breakPos = pos;
						if (lineWidth > D) {
							D = lineWidth;
						}
						pos++;
						// a soft hyphen takes no room unless the line breaks there
						lineWidth -= a(font, ch) + kerning;
						continue;
					}
					if (ch == '|') {
						lineEnd = true;
						pos++;
						continue;
					}
					// A character is taken only while the line still fits. Once the width reaches
					// the limit, pos stays put and the loop ends.
					if (0 < lineWidth && lineWidth < width) {
						pos++;
					}
					continue;
				}
				if (pos < length - 1) {
					char next;
					// A space before a digit allows a break only if the character before the space
					// is not a digit, so groups like "1 000" stay together. A space before ':',
					// '?' or '!' never allows a break.
					if ((next = text.charAt(pos + 1)) >= '0' && next <= '9') {
						char before;
						if (pos > 0 && ((before = text.charAt(pos - 1)) < '0' || before > '9')) {
							breakPos = pos;
							if (lineWidth > D) {
								D = lineWidth;
							}
						}
					}
					else if (next != ':' && next != '?' && next != '!') {
						breakPos = pos;
						if (lineWidth > D) {
							D = lineWidth;
						}
					}
				}
				else {
					breakPos = pos;
					if (lineWidth > D) {
						D = lineWidth;
					}
				}
				pos++;
			}
			if (!lineEnd && pos < length) {
				char ch;
				if ((ch = text.charAt(pos)) == ' ' || ch == '\t') {
					// swallow the spaces at the break
					while (pos < length && ((ch = text.charAt(pos)) == ' ' || ch == '\t')) {
						pos++;
					}
				}
				else if (breakPos > -1) {
					// If the line ended inside a word, it is cut back to just after the last break
					// point.
					pos = breakPos + 1;
				}
			}
			if (lineWidth < width && lineWidth > D) {
				D = lineWidth;
			}
			// The count includes the spaces skipped at the break. It is 0 for empty text or when
			// start is at or past the end.
			return pos - start;
		}
		return 0;
	}

	static final void							a (Graphics graphics, int column, int y, String text, int start, short[] lines, int row, int first, int count,
			int headerFont, int bodyFont, int anchor, boolean softHyphens) {
		int pos = start;
		int font = -1;
		for (int line = 0; line < count; line++) {
			short chars = lines[first + line];
			// The alignment tag is looked up from the end of this line, back to its paragraph
			// start.
			a_22(text, pos + chars - 2);
			font = a(font, text, pos, headerFont, bodyFont);
			int top = AppTHQpigs.g;
			a(graphics, font, text, pos, chars, -1, 0, y, anchor, softHyphens,
					a(top < 6 ? a_2(0, 0, 208, 208) : a_2(a_8[top - 6], a_8[top - 5], a_8[top - 2], a_8[top - 1])));
			y += b_3(font);
			pos += chars;
		}
	}

	// font for the line at pos: the header font after a {h} tag at the start of the paragraph
	static final int							a (int font, String text, int pos, int headerFont, int bodyFont) {
		int length = text.length();
		if (font < 0) {
			if (length - pos > 2) {
				char next = text.charAt(pos + 1);
				char afterNext = text.charAt(pos + 2);
				// Walks back to the start of the paragraph (a '|' or the start of the text). next
				// and afterNext hold the two characters after back, so the {h} test looks at the
				// tag that opens the paragraph.
				for (int back = pos; back >= 0; back--) {
					char ch;
					if ((ch = text.charAt(back)) == '{' && next == 'h' && afterNext == '}'
							&& (back == 0 || text.charAt(back - 1) == '|')) {
						return headerFont;
					}
					if (ch == '|') {
						return bodyFont;
					}
					afterNext = next;
					next = ch;
				}
			}
			return bodyFont;
		}
		// The font carries over within a paragraph and is only checked again on a line that starts
		// right after '|'.
		if (pos > 0 && text.charAt(pos - 1) != '|') {
			return font;
		}
		if (length - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h' && text.charAt(pos + 2) == '}') {
			return headerFont;
		}
		return bodyFont;
	}

	// position of the first {r} tag between from and to, or -1
	private static int							a (String text, char tag, int from, int to) {
		// The bound to - 2 keeps found + 2 inside the range. The search resumes 3 characters on,
		// past the tag just tested.
		for (int found = text.indexOf('{', from); found >= from && found < to - 2; found = text.indexOf('{', found + 3)) {
			if (text.charAt(found + 1) == 'r' && text.charAt(found + 2) == '}') {
				return found;
			}
		}
		return -1;
	}

	static final boolean						a_21 (String text) {
		return text.indexOf('\u00ad') >= 0;
	}

	private static final void					a (Graphics graphics, int font, String text, int start, int count, int limit, int x, int y, int anchor,
			boolean softHyphens, int width) {
		int measured = count;
		if (limit >= 0) {
			count = limit;
		}
		char ch;
		// drop trailing spaces and line breaks
		for (; count > 0 && ((ch = text.charAt(start + count - 1)) == ' ' || ch == '\t' || ch == '|'); count--) {}
		if (softHyphens) {
			// soft hyphens vanish, except one ending the line which shows as '-'
			StringBuffer buffer = new StringBuffer();
			for (int k = 0; k < count; k++) {
				char c;
				if ((c = text.charAt(start + k)) == '\u00ad') {
					if (k == count - 1) {
						buffer.append('-');
					}
				}
				else {
					buffer.append(c);
				}
			}
			text = buffer.toString();
			start = 0;
			measured = count = text.length();
		}
		int end = start + count;
		int rightTag;
		// The drawn part ends just after {r}. The remaining characters are drawn in a second call
		// further down.
		if ((rightTag = a(text, 'r', start, end)) >= start) {
			end = rightTag + 3;
		}
		if (AppTHQpigs.a_25 != '\0') {
			if (AppTHQpigs.a_25 == 'c') {
				// 'c' forces horizontal centering and clears the left and right bits. Any other
				// tag forces left alignment.
				anchor = (anchor | 1) & ~0xc;
			}
			else {
				anchor = (anchor | 4) & ~9;
				if (AppTHQpigs.a_25 == 'i') {
					int tag = text.indexOf("{i}", start);
					// indent unless the line holds an {i} tag not right after another tag
					if (!(start < tag && tag < start + count && text.charAt(tag - 1) != '}')) {
						x += 20;
					}
				}
			}
		}
		if ((anchor & 1) != 0) {
			// Centered text gets an offset of (width - text width) / 2, for example (208 - 100) >>
			// 1 = 54, and is then drawn left-anchored from that x.
			x += width - a(font, (Object)text, start, measured) >> 1;
			anchor = anchor & ~1 | 4;
		}
		else if ((anchor & 8) != 0) {
			x += width;
		}
		int pos = start;
		// Tags are skipped. Only the text between them is drawn, with x advancing by each piece's
		// width.
		for (int tag = text.indexOf('{', pos); tag >= 0 && tag < end; tag = text.indexOf('{', pos)) {
			x += a(font, graphics, text, pos, tag - pos, x, y, anchor);
			if ((pos = text.indexOf('}', pos)) < 0 || pos >= end) {
				pos = end;
				break;
			}
			if (text.charAt(pos - 1) == 't') {
				x = (x / 20 + 1) * 20;
			}
			pos++;
		}
		a(font, graphics, text, pos, end - pos, x, y, anchor);
		if (end < start + count) {
			// the rest after {r} is drawn right aligned
			char align = AppTHQpigs.a_25;
			AppTHQpigs.a_25 = '\0';
			a(graphics, font, text, end, count + start - end, limit, 0, y, 24, softHyphens, width);
			AppTHQpigs.a_25 = align;
		}
	}

	// finds the alignment tag in effect at pos, looking back to the last line break
	private static final void					a_22 (String text, int from) {
		// A '|' reached before any tag means no alignment tag is in effect for this line.
		for (int pos = from; pos >= 0; pos--) {
			char ch;
			if ((ch = text.charAt(pos)) == '|') {
				a_25 = '\0';
				return;
			}
			char tag;
			if (ch == '}' && pos > 1 && text.charAt(pos - 2) == '{'
					&& ((tag = text.charAt(pos - 1)) == 'l' || tag == 'c' || tag == 'i')) {
				a_25 = tag;
				return;
			}
		}
		a_25 = '\0';
	}

	private static TextBox							b_7 () {
		return new TextBox(0);
	}

	private String								b_8 () {
		switch (M) {
			case 3:
				a_23(null);
				if (au_2) {
					a_29.append(a_8(236));
				}
				else {
					a_29.append(a_8(235));
				}
				a(a_29, 0, l_7);
				return a_29.toString();
			case 6:
				return e_8();
			case 10:
				return e_8();
			case 14:
				return e_8();
			case 27:
				return a_8(177);
			case 32:
				return a_8(267);
			case 33:
				if (az != 0) {
					if ((az & 0x80000) != 0) {
						return a_25(199, 0, 25).toString();
					}
					if ((az & 0x100000) != 0) {
						return a_25(200, 0, 8).toString();
					}
					if ((az & 0x2000000) != 0) {
						return a_8(205);
					}
				}
				else if (B_3 != 0) {
					return a(203, 0, a_8(a(B_3, 0, 4, 4, true) + 94)).toString();
				}
				return null;
			case 34:
				return f_7(c_11());
			case 35:
				return c_9();
			case 37:
				a_23(a_8(166));
				a_29.insert(0, '|');
				a_26(0, r_3[12]);
				a_26(1, r_3[13]);
				a_26(2, r_3[14]);
				a_29.append('|');
				String header = a_29.toString();
				a_23(a_8(165));
				a_26(14, r_3[11]);
				a_26(0, r_3[0]);
				a_26(1, r_3[2]);
				a_26(2, r_3[6]);
				a_26(3, r_3[1]);
				a_26(4, r_3[5]);
				a_26(5, r_3[3]);
				a_26(6, r_3[7]);
				a_26(7, r_3[4]);
				a_26(8, r_3[8]);
				a_26(9, r_3[9]);
				a_26(10, r_3[10]);
				a_26(11, b_16(false));
				a_26(12, b_16(true));
				a(a_29, 13, header);
				return a_29.toString();
			case 42:
				return a_8(228 + H);
			case 45:
				String version;
				// getAppProperty returns null when the attribute is missing from the descriptor or
				// manifest, so a fixed text is shown instead.
				if ((version = a_4.getAppProperty("MIDlet-Version")) == null) {
					version = "Not available";
				}
				String midlet;
				if ((midlet = a_4.getAppProperty("MIDlet-Name")) == null) {
					midlet = "Not available";
				}
				a_23(a_8(230));
				a(a_29, 0, version);
				a(a_29, 1, midlet);
				return a_29.toString();
			case 49:
				return a_8(265);
			case 51:
				return a(t_2 ? 236 : 235, 0, e_7).toString();
			case 64:
				return a_8(264);
			case 70:
				return a_8(282);
			case 71:
				return c_9();
			case 73:
				if (r(0) == 1 && !b((byte)5, 0) && v_2) {
					return "";
				}
				return a_8(272 + r(5));
			case 75:
				return b_15((byte)0);
			case 80:
				return b_15((byte)1);
			case 84:
				return b_15((byte)4);
			case 90:
				return a_8(a_33(true) ? 167 : 168);
			case 91:
				return b_15((byte)5);
			case 93:
				return a_8(266);
			case 94:
				return b_15((byte)6);
			case 95:
				return a_36(a_8(291 + r(5)), r(5));
			case 96:
				return f_7(a_32());
			case 97:
				return a_8(283 + r(10));
			case 98:
				return a_36(a_8(298 + r(10)), r(10));
			case 99:
				return f_8();
			case 100:
				return f_8();
			case 101:
				return a_25(163, 0, r(4)).toString();
			case 102:
				return a_8(164);
			case 103:
				return c_9();
			case 106:
				return a(44, 0, a_8(l_4() ? 43 : 42)).toString();
			case 108:
				return a_8(173 + x_3);
			case 110:
				return c_9();
			case 118:
				return f_7(21);
			case 120:
				return f_7(22);
			default:
				return null;
		}
	}

	/**
	 * For M of 4, 8 or 12 the same field E is read, so those settings share one value. The default
	 * case indexes k_4 by M.
	 */
	private static int							d_5 () {
		switch (M) {
			case 4:
				return E;
			case 8:
				return E;
			case 12:
				return E;
			case 22:
				return F;
			case 25:
				return G;
			case 40:
				return H;
			default:
				return k_4[M];
		}
	}

	/**
	 * d_6 runs only when the stored value actually changes.
	 */
	private static void							i_2 (int value) {
		int previous = d_5();
		switch (M) {
			case 4:
				E = value;
				break;
			case 8:
				E = value;
				break;
			case 12:
				E = value;
				break;
			case 22:
				F = value;
				break;
			case 25:
				G = value;
				break;
			case 40:
				H = value;
				break;
			default:
				l_2(value);
				break;
		}
		if (value != previous) {
			d_6();
		}
	}

	/**
	 * This is the same M switch as d_5 and i_2, so a new case must be added to all three together.
	 */
	private static int							e_6 () {
		switch (M) {
			case 4:
				return 4;
			case 8:
				return 4;
			case 12:
				return 4;
			case 22:
				return x;
			case 25:
				return 4;
			case 40:
				return 2;
			default:
				return O;
		}
	}

	private static int							n (int index) {
		switch (M) {
			case 25: {
				int kind = 0;
				int flag = 0;
				byte value = 0;
				switch (index) {
					case 1:
						kind = 4;
						flag = 1;
						value = v_4;
						break;
					case 2:
						if (e_3(au) > 1) {
							kind = 2;
							flag = 0;
							value = w_3;
						}
						break;
					case 3:
						if (e_3(av) > 1) {
							kind = 3;
							flag = 0;
							value = x_3;
						}
						break;
					default:
						break;
				}
				// Packs the fields into one int: kind 4, flag 1 and value 3 give 0x30040103.
				return 0x30000000 | kind << 16 | flag << 8 | value;
			}
			default: {
				int entry;
				// An entry of 32 yields c_2[1] with 0x20005000 set, and an entry of 35 yields v_2
				// as 0 or 1. Every other entry yields 0.
				if ((entry = o(index)) == 32) {
					return 0x20005000 | c_2[1];
				}
				if (entry == 35) {
					return 0x10000000 | (v_2 ? 1 : 0);
				}
				return 0;
			}
		}
	}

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
                    long start = GameClock.a_2();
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
                            SoundPlayer sprite;
                            SoundEntry part;
                            // The sprite's position is read before b() runs on it, so the events
                            // built from posC + 4 and posC + 1 use this frame's position.
                            if ((sprite = a_11[0]) != null && sprite.a != null && sprite.a_6() && (part = sprite.a).a_2)
                            {
                                SoundEntry part2;
                                int posC = (part2 = sprite.a).c;
                                SoundEntry part3;
                                int posA = (part3 = sprite.a).a;
                                SoundPlayer spriteCopy = sprite;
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
                    int elapsed = (int)((end = GameClock.a_2()) - start);
                    GameCanvas canvas;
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
            a_2 = new GameCanvas();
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
            // The language saved, else the phone's; with neither, c_8 stays null for the
            // language screen to ask.
            b("la");
            if (y < 0) {
                p();
            } else {
                h_2(y);
            }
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
    private static Display a_3;
    private static short[][] c_6;
    private static int q;
    private static int u;
    private static int v;
    private static Image[] b_12;
    private static volatile int L;
    private static volatile boolean k_2;
    private static byte[][] k_3;
    private static int e_2;
    private static int f_2;
    private static boolean g_3;
    private static boolean h_3;
    private static int w;
    private static int I;
    private static int J;
    private static int[] m_2;
    private static int P;
    private static int R;
    private static boolean l_3;
    private static boolean n_2;
    private static TextBox a_28;
    private static int S;
    private static boolean o_2;
    private static boolean p_2;
    private static boolean q_2;
    private static int U;
    private static boolean u_2;
    private static int ab;
    private static int[][] b_14;
    private static int ac;
    private static int ae;
    private static int ag;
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
            // A canvas smaller than the 208 x 208 game area gets the "rotate your display" text
            // (font o, not moved: p is 0) once the loader has set up the fonts.
            AppTHQpigs.b_8 = (width < 208 || height < 208) && g_4[o] != null ? c_5(4) : null;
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
                // action and thread start below wait until at least one redraw has happened.
                if (AppTHQpigs.q_2) {
                    if (!AppTHQpigs.o_2) {
                        AppTHQpigs.o_2 = true;
                        AppTHQpigs.m_2(stateWord >>> 24);
                    }
                    if (!AppTHQpigs.p_2) {
                        AppTHQpigs.p_2 = true;
                        // Bits 8..15 of the second word name a thread slot for k_2, the thread
                        // starter, to start once; 255 means none. p_2 then stays true, so it is
                        // never retried on a later frame.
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
                        a(-1, TextBox.a_4(), (byte)0);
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
    private static byte[][] h_4;
    private static int N;
    private static int T;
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
            TextBox.b_2();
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
            TextBox menu = a_20();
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
	private static int C;
	private static int V;
	private static boolean s_2;
	private static boolean w_2;
	private static int Z;
	private static boolean x_2;
	private static boolean y_2;
	private static boolean A_2;
	private static byte a_30;
	private static boolean B_2;
	private static boolean C_2;
	private static boolean D_2;
	private static boolean E_2;
	private static boolean F_2;
	private static boolean G_2;
	private static boolean H_2;
	private static boolean I_2;
	private static byte b_13;
	private static int aa;
	private static int[] o_3;
	private static int[][] a_31;
	private static int[][] c_10;
	private static int af;
	private static byte q_4;
	private static String f_9;
	private static String g_8;
	private static String h_7;
	private static byte r_4;
	private static int ai;
	private static int aj;
	private static boolean O_2;
	private static byte s_4;
	private static int ak;
	private static int al;
	private static byte t_4;
	private static int am;
	private static boolean P_2;
	private static int an;
	private static int ao;
	private static int ap;
	private static int aq;
	private static boolean U_2;
	private static boolean V_2;
	private static int ar;
	private static boolean W_2;
	private static int as;
	private static byte[] k_6;
	private static byte u_4;
	private static int at;
	private static boolean X_2;
	private static byte z_3;
	private static byte A_3;
	private static int ax;
	private static int ay;
	private static int aE;
	private static boolean ac_2;
	private static boolean ad_2;
	private static boolean aj_2;
	private static byte[] m_6;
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
	private static int aU;
	private static boolean ao_2;
	private static int bd;
	private static boolean az_2;


	// Runs the state action with the given id
	private static final void m_2(int action) {
		switch (action) {
			case 1:
				// A failure in c_7 leaves au_2 unchanged, because the exception is swallowed
				// before the assignment completes.
				try {
					au_2 = c_7(l_7) == 1;
				} catch (Exception ex) {
				}
				return;
			case 2:
				e();
				return;
			case 3:
				v();
				return;
			case 4:
				d_10(3, 1986);
				return;
			case 5:
				d_10(6, 32);
				return;
			case 6:
				a(true, 1);
				return;
			case 7:
				a(false, 1);
				return;
			case 8:
				u();
				return;
			case 9: {
				int step = g_5();
				int kind = o(k_4[M]);
				if (step != 0 && kind == 32) {
					// Tabs wrap within 0..4: stepping forward from 4 gives 0, and stepping back
					// from 0 gives 4.
					int tab = c_2[1] + step;
					if (tab >= 5) {
						tab = 0;
					}
					if (tab < 0) {
						tab = 4;
					}
					// Read before e(tab) changes the state, so a(true, 1) only fires when moving
					// from off to a nonzero tab.
					boolean wasOn = b();
					e(tab);
					if (!wasOn && tab > 0) {
						a(true, 1);
						if (M == 18) {
							v();
						}
					}
					N = 52;
					b_9 = 0L;
					a(false);
				}
				// a(true) is called only when the flag really changes, not on every pass.
				boolean previous = w_2;
				w_2 = kind == 32 || kind == 33 || kind == 34 || kind == 35;
				if (previous != w_2) {
					a(true);
				}
				return;
			}
			case 10:
				d_10(i, 2048);
				return;
			case 11:
				d_10(i, 0);
				return;
			case 12:
				e();
				h_3 = true;
				return;
			case 13:
				i_2(y);
				return;
			case 14:
				v();
				return;
			case 15:
				X_2 = true;
				v_4 = 2;
				g_7[0] = 0;
				g_7[1] = 23;
				return;
			case 16:
				if (X_2) {
					v_4 = 1;
				}
				return;
			case 17: {
				int step = g_5();
				if (step != 0) {
					boolean forward = step > 0;
					if (G > 0) {
						int delta = forward ? 1 : -1;
						int row = n(G);
						int max = h(row, 1);
						int min = h(row, 0);
						int value = h(row, 2);
						// An empty or inverted range (max <= min) skips the search but still
						// resets b_9 and calls o() and a(true).
						if (max > min) {
							boolean found;
							// Step until a selectable value is found or the range is left
							do {
								value += delta;
								// The cast to byte wraps values outside -128..127; for example 130
								// becomes -126, which the range check in case 1 then rejects.
								byte candidate = (byte) value;
								found = false;
								switch (G) {
									case 1:
										if (min <= candidate && candidate <= max) {
											v_4 = candidate;
											found = true;
										}
										break;
									case 2:
										if (a((long) au, (long) candidate)) {
											w_3 = candidate;
											found = true;
										}
										break;
									case 3:
										if (a((long) av, (long) candidate)) {
											x_3 = candidate;
											found = true;
										}
										break;
									default:
										break;
								}
							} while (!found && (forward && value <= max || !forward && value >= min));
						}
						b_9 = 0L;
						o();
						a(true);
					}
				}
				return;
			}
			case 18:
				u_4 = 0;
				at = K;
				X_2 = false;
				// When v_4 is 1, X_2 is set and v_4 becomes 2, so the two-entry path also used by
				// case 15 is taken.
				if (v_4 == 1) {
					X_2 = true;
					v_4++;
				} else {
					b((byte) 0, M);
				}
				A_3 = 0;
				z_3 = 0;
				ax = 4;
				ay = 0;
				return;
			case 19:
				if (!v_2()) {
					if (X_2) {
						if (u_4 == 1) {
							a_34(23, 25, false);
						} else {
							a_34(0, 22, false);
						}
					} else {
						a_34(0, 25, false);
					}
					// Guards g_7 so that u_4 only indexes entries below v_4.
					if (u_4 < v_4) {
						g_7[u_4] = z_3;
					}
				}
				return;
			case 20:
				// Pre-increment: if the next index would reach v_4, it is stepped back so u_4
				// stays the last valid index, and the state moves to 54.
				if (++u_4 >= v_4) {
					u_4--;
					N = 54;
					break;
				}
				ay = (int) a((long) ay, (long) z_3, true);
				a(1, 0, 25, false);
				at = K;
				if (X_2) {
					// Under X_2, each later entry starts at 23, matching the first value case 15
					// stores in g_7[1].
					z_3 = 23;
					A_3 = 23;
				}
				return;
			case 21:
				A_3 = 0;
				z_3 = 0;
				return;
			case 22:
				if (X_2) {
					v_4 = 1;
					A_3 = 0;
					z_3 = 0;
				}
				return;
			case 23:
				b(false, v_4);
				d_8 = e_9 = (byte) d_2(j_5);
				return;
			case 24:
				d_10(18, 1);
				return;
			case 25:
				if (!P_2) {
					y_3++;
				}
				O();
				// Unlocks are recorded only outside demo mode. Bits already present in aw or av
				// are never set again in az or B_3, so each one is reported once.
				if (!s_2) {
					if (!c(h_6[0])) {
						if (i_5 < 8 && (aw & 0x100000) == 0) {
							az |= 0x100000;
						}
						if (q(0) - q(1) >= 25 && (aw & 0x80000) == 0) {
							az |= 0x80000;
						}
					}
					if (!P_2 && y_3 >= 10 && (aw & 0x2000000) == 0) {
						az |= 0x2000000;
					}
					aw |= az;
					if (!P_2) {
						// Thresholds on y_3 are 5, 12 and 20, mapping to bits 2, 4 and 8 of av.
						if (y_3 >= 5 && (av & 2) == 0) {
							B_3 |= 2;
						}
						if (y_3 >= 12 && (av & 4) == 0) {
							B_3 |= 4;
						}
						if (y_3 >= 20 && (av & 8) == 0) {
							B_3 |= 8;
						}
						av |= B_3;
					}
				}
				as = s_3[0];
				// When h_6[0] is 0, the value taken from s_3[0] is doubled.
				if (h_6[0] == 0) {
					as <<= 1;
				}
				return;
			case 26:
				b_11(4, 100, 1000);
				V = 4;
				return;
			case 27:
				e();
				y();
				return;
			case 28:
				// Pending bits in az are consumed one per call before any bit in B_3, so each call
				// reports a single unlock.
				if (az != 0) {
					int bit = a(az, 0, 26, 26, true);
					az = (int) a((long) az, (long) bit, false);
				} else if (B_3 != 0) {
					int bit = a(B_3, 0, 4, 4, true);
					B_3 = (byte) a((long) B_3, (long) bit, false);
				}
				u();
				return;
			case 29:
				b((byte) 9, M);
				return;
			case 30:
				v_2();
				return;
			case 31:
				A_3 = 0;
				z_3 = 0;
				ax = 4;
				return;
			case 32:
				a_34(0, 22, true);
				return;
			case 33:
				v();
				return;
			case 34:
				w_2 = false;
				return;
			case 35:
				i_2(0);
				return;
			case 36:
				// C_3 == -1 marks no pending choice; it is reset here so the entry is applied only
				// once.
				if (v_2 && C_3 != -1) {
					// Packs C_3 and aA as C_3 * 3 + aA; for example C_3 = 2 and aA = 1 give 7.
					i_7 = a(i_7, C_3 * 3 + aA, true);
					C_3 = -1;
					aA = 0;
					aB = -1;
					b_9 = 0L;
					o();
				}
				return;
			case 37:
				try {
					t_2 = c_7(e_7) == 1;
				} catch (Exception ex) {
				}
				return;
			case 38:
				u_2 = false;
				return;
			case 39:
				u_2 = true;
				return;
			case 40:
				return;
			case 41:
				return;
			case 42:
				b_12 = null;
				return;
			case 43:
				k_2(2);
				return;
			case 44:
				Z = c_2[1];
				x_2 = v_2;
				return;
			case 45:
				if (d_10(i, 16)) {
					v();
				}
				return;
			case 46:
				if (d_10(i, 1)) {
					v();
				}
				return;
			case 47:
				v_2 = !v_2;
				a(true);
				return;
			case 48: {
				aQ = 0;
				aR = 0;
				aS = 0;
				aT = 0;
				E_3 = 0;
				F_3 = 0;
				G_3 = 0;
				i_8 = null;
				j_8 = null;
				H_3 = -2;
				aU = 0;
				m_6 = new byte[]{0, -2, -3, -2, 0, 1, 0};
				// Reads JAD or manifest properties; flags become true only for the exact text TRUE
				// after trimming, and a missing property counts as false.
				String cheats = a_4.getAppProperty("Enable-Cheats");
				y_2 = cheats != null && "TRUE".equals(cheats.trim());
				A_2 = false;
				a_30 = -1;
				B_2 = false;
				C_2 = false;
				D_2 = false;
				E_2 = false;
				F_2 = false;
				G_2 = false;
				H_2 = false;
				I_2 = false;
				b_13 = -1;
				String demo = a_4.getAppProperty("Demo-Mode");
				s_2 = demo != null && "TRUE".equals(demo.trim());
				e_7 = a_4.getAppProperty("Demo-URL");
				af();
				N();
				j(true);
				V = -1;
				P();
				Q();
				a_31 = new int[2][2];
				b_14 = new int[2][2];
				c_10 = new int[2][2];
				return;
			}
			case 49:
				if (d_10(64, 0)) {
					System.gc();
				}
				return;
			case 50:
				d_10(6, 1);
				return;
			case 51:
				bd = -1;
				if (M == 69) {
					if (W != -1) {
						bd = W;
					}
				} else if (M == 105) {
					// W keeps r(0) only while r(9) is below 7; otherwise -1 marks it unset, and
					// case 69 then leaves bd at -1.
					if (r(9) < 7) {
						W = r(0);
					} else {
						W = -1;
					}
				}
				if (M == 88) {
					if (!r_2() && !t_2() && s_2()) {
						T_2 = false;
						b_13((byte) 1);
						b_13((byte) 2);
						b_13((byte) 3);
						// Integer.MAX_VALUE is passed as the third argument to d, as it is at
						// every other d call here.
						d(13, 1, Integer.MAX_VALUE);
						if (r(13) == 1) {
							if (!a(au, 2L)) {
								b(5, true);
							}
							au |= 4;
						} else if (r(13) == 3) {
							if (!a(au, 1L)) {
								b(6, true);
							}
							au |= 2;
						}
						b(7, X < 5);
						a_31(4, a_10(X, 5));
						int grade = g(r(19), 5);
						a_31(8, grade);
						int score1 = r(1);
						int score2 = r(2);
						int score3 = r(3);
						// Ranks 0 to 3 are tried in order; if no rank has all three limits beaten,
						// slot 10 is not written by this loop.
						int rank = 0;
						// First rank whose three limits are all beaten
						do {
							int limit1 = e(grade, rank, 1);
							int limit2 = e(grade, rank, 2);
							int limit3 = e(grade, rank, 3);
							if (score1 > limit1 && score2 > limit2 && score3 > limit3) {
								a_31(10, e(grade, rank, 0));
								break;
							}
						} while (++rank <= 3);
						// When b_13 is set, it overrides the rank just written to slot 10, and is
						// then cleared to -1.
						if (b_13 != -1) {
							a_31(10, b_13);
							b_13 = -1;
						}
						int bonus = 4 + r(10);
						// The first time, the bonus is always recorded. After that it is recorded
						// again only when E_2 is set, and E_2 is consumed here.
						if (o_4(bonus)) {
							boolean forced = E_2;
							E_2 = false;
							if (forced) {
								b(4, true);
								aw |= 1 << bonus;
							}
						} else {
							b(4, true);
							aw |= 1 << bonus;
						}
						a((byte) 12, score1);
						a((byte) 13, score2);
						a((byte) 14, score3);
						as = score1 + score2 + score3;
						as = as * c(1, r(16) + 1);
						as = as * k_6[4 + r(10)];
						az_2 = true;
					}
				} else if (M == 67) {
					az_2 = false;
					j(false);
				}
				z();
				return;
			case 52:
				if (f_6() > 3000) {
					N = 54;
				}
				return;
			case 53:
				a(!b(), 1);
				if (b() && M == 18) {
					v();
				}
				a(false);
				return;
			case 54:
				a_4.g_2(y);
				return;
			case 55: {
				int offset = f_3(a_14());
				if (offset != 0) {
					h_2(y + offset);
					o();
					b_9 = 0L;
					a(true);
				}
				return;
			}
			case 56:
				aj_2 = true;
				return;
			case 57:
				T();
				return;
			case 58:
				r_4 = 1;
				z();
				aj_2 = true;
				if (M == 86 || M == 78) {
					W_2 = true;
				}
				return;
			case 59:
				r_4 = 0;
				M();
				return;
			case 60:
				T();
				return;
			case 61:
				b(true, 1);
				return;
			case 62: {
				ao_2 = false;
				int state = M;
				boolean first = r(19) == 0;
				j_8 = null;
				i_8 = null;
				H_3 = -2;
				if (state == 74) {
					G_3 = 0;
					F_3 = 4;
					H_3 = 2;
				} else if (state == 79) {
					G_3 = 0;
					F_3 = 1;
					i_8 = b_15((byte) 1);
					H_3 = 2;
				} else if (state == 81) {
					G_3 = 1;
					F_3 = 2;
					j_8 = b_15((byte) 1);
				} else if (state == 83) {
					G_3 = 2;
					F_3 = 1;
					i_8 = b_15((byte) 4);
				} else if (state == 85) {
					G_3 = 1;
					F_3 = 0;
					j_8 = b_15((byte) 4);
					H_3 = 1;
				} else if (state == 87) {
					G_3 = 0;
					F_3 = 0;
					H_3 = 2;
				}
				E_3 = first ? (byte) 1 : (byte) -1;
				return;
			}
			case 63:
				a(true);
				if (f_6() > 2500) {
					N = 54;
				}
				return;
			case 64:
				if (f_6() > 600) {
					b((byte) 5, M);
					v_2();
				}
				return;
			case 65:
				if (!k_4()) {
					b((byte) 2, M);
					if (!v_2()) {
						D_3 = a(D_3, 0, 1);
					}
				}
				return;
			case 66:
				return;
			case 67:
				N = 54;
				return;
			case 68:
				if (!k_4()) {
					b((byte) 3, M);
					v_2();
				}
				return;
			case 69:
				if (!k_4()) {
					b((byte) 4, M);
					if (!v_2()) {
						a_31(19, a((byte) r(19), 0, 1));
					}
				}
				return;
			case 70:
				if (!k_4()) {
					v_2();
				}
				return;
			case 71:
				k_4();
				return;
			case 72: {
				V_2 = true;
				d(1, g(r(19), 0), Integer.MAX_VALUE);
				d(2, g(r(19), 1), Integer.MAX_VALUE);
				V_2 = false;
				if (!r_2() && !s_2()) {
					b_13((byte) 1);
					b_13((byte) 2);
					b_13((byte) 3);
					if (!s_2) {
						// If any score is at or below its limit, the medal is skipped unless G_2
						// is set; G_2 is consumed either way.
						if (r(1) <= u(0) || r(2) <= u(1) || r(3) <= u(2)) {
							boolean forced = G_2;
							G_2 = false;
							if (!forced) {
								return;
							}
						}
						byte medal = a_32();
						b(2, true);
						boolean show;
						if (o_4(medal)) {
							show = H_2;
							H_2 = false;
						} else {
							show = true;
						}
						b(3, show);
						aw |= 1 << medal;
						d(16, k_6[medal], Integer.MAX_VALUE);
						d(1, u(3), Integer.MAX_VALUE);
						d(2, u(4), Integer.MAX_VALUE);
						d(3, u(5), Integer.MAX_VALUE);
					}
				}
				return;
			}
			case 73:
				T_2 = true;
				a_31(0, 0);
				d_10(2 | c_13(true), 5);
				return;
			case 74:
				d_10(2 | c_13(false), 8);
				return;
			case 75:
				if (d_10(2 | c_13(true), 0)) {
					int slot = D_3 == 0 ? 1 : 2;
					a_31(18, 0);
					if (l_4()) {
						int value = r(slot);
						int kept;
						int lost;
						if (value < 0) {
							// A negative value is doubled, and the difference passed to c_3. A
							// non-negative value is halved; for example 7 keeps 3 and loses 4.
							kept = value << 1;
							lost = c_3(kept - value);
						} else {
							kept = value / 2;
							lost = value - kept;
						}
						a_31(slot, kept);
						a_31(18, lost);
						a_31(17, 0);
					} else if (!m_4()) {
						d(slot, s_3[0], Integer.MAX_VALUE);
						a_31(17, s_3[0]);
					} else {
						a_31(17, 0);
					}
					a(null, null, null);
					M();
				}
				return;
			case 76:
				if (d_10(2 | c_13(false), 5)) {
					M();
				}
				return;
			case 77:
				M();
				return;
			case 78:
				M();
				return;
			case 79:
				b(1, false);
				b((byte) 1, M);
				return;
			case 80: {
				int state = M;
				int screen = 0;
				if (state == 72) {
					screen = 0;
					Q();
					if (r(0) > 0) {
						ap = K;
					}
					if (r(0) == 0) {
						a((byte) 0, 104, 161, 999);
					}
				} else if (state == 78) {
					screen = 2;
				} else if (state == 75) {
					aa();
					screen = 1;
				} else if (state == 80) {
					screen = 3;
				} else if (state == 82) {
					aa();
					screen = 4;
				} else if (state == 84) {
					screen = 5;
				} else if (state == 86) {
					screen = 6;
				} else if (state == 91) {
					screen = 7;
				} else if (state == 94) {
					screen = 8;
				} else if (state == 96) {
					screen = 9;
				}
				a_31(9, screen);
				return;
			}
			case 81:
				e();
				y();
				aq = 0;
				return;
			case 82:
				aq = f_6();
				return;
			case 83:
				if (r_4 != 1) {
					u();
				}
				aq = 0;
				return;
			case 84:
				b(2, false);
				return;
			case 85:
				b(3, false);
				return;
			case 86:
				L();
				return;
			case 87:
				a_31(8, g(r(19), 5));
				return;
			case 88:
				k_4();
				return;
			case 89:
				if (f_6() > 1200) {
					N = 54;
				}
				return;
			case 90:
				a_31(7, 0);
				a_31(6, d_2(2));
				d(0, 1, 3);
				a_31(5, t(r(t(2) == 0 ? 1 : 2) > t(3) ? 1 : 0));
				return;
			case 91:
				b((byte) 6, M);
				v_2();
				return;
			case 92:
				aq = 0;
				return;
			case 93:
				aq = f_6();
				return;
			case 94:
				aq = 0;
				return;
			case 95:
				e();
				x();
				return;
			case 96:
				if (n_4(4)) {
					b(4, false);
				} else if (n_4(5)) {
					b(5, false);
				} else if (n_4(6)) {
					b(6, false);
				}
				a(true);
				return;
			case 97:
				T_2 = !t_2() && !az_2;
				d_10(6, 5);
				return;
			case 98: {
				TextBox current = a_20();
				if (current != null) {
					aE = TextBox.a_4;
					ac_2 = TextBox.b();
					ad_2 = TextBox.a_2();
				}
				return;
			}
			case 99:
				aE = 0;
				ac_2 = false;
				ad_2 = false;
				return;
			case 100:
				s_4 = 0;
				t_4 = 0;
				return;
			case 101:
				b((byte) 19, M);
				if (!v_2()) {
					t_4 = s_4 = a(s_4, 0, 1);
				}
				return;
			case 102:
				d(4, -1, Integer.MAX_VALUE);
				ad = ak;
				s_3[d_8] = al;
				i(true);
				return;
			case 103:
				N = s_4 == 0 ? 59 : 58;
				return;
			case 104:
				U_2 = false;
				C_3 = -1;
				return;
			case 105:
				if (a_33(false) && !U_2 && f_6() > 800) {
					ad();
					U_2 = true;
				}
				return;
			case 106:
				T_2 = false;
				return;
			case 107:
				ar = a_27.a();
				W_2 = false;
				return;
			case 108:
				az_2 = true;
				return;
			case 109:
				if (d_10(34, 0)) {
					w();
				}
				return;
			case 110:
				aj = 0;
				return;
			case 111: {
				int step = g_5();
				if (step != 0) {
					aj = b_12(0, 12, aj, step);
					b_9 = 0L;
					o();
					a(true);
				}
				return;
			}
			case 112:
				b((byte) 10, 111);
				return;
			case 113:
				return;
			case 114:
				// && binds tighter than ||, so this reads as M_2 or (c(d_8) and more than 2000 ms
				// elapsed).
				if (!v_2() && (M_2 || c(d_8) && f_6() > 2000)) {
					N = 60;
				}
				return;
			case 115:
				r_4 = 2;
				return;
			case 116:
				r_4 = 1;
				z();
				aj_2 = true;
				Q_2 = false;
				if (M == 122) {
					Q_2 = true;
				}
				return;
			case 117:
				r_4 = 0;
				w();
				Q_2 = false;
				return;
			case 118:
				T();
				return;
			case 119:
				r_4 = 0;
				a(null, null, null);
				Q_2 = false;
				return;
			case 120:
				l_4 = 3;
				N_2 = true;
				d(false);
				d_6();
				return;
			case 121:
				g(true);
				return;
			case 122:
				i(true);
				return;
			case 123:
				b_9 = 0L;
				o();
				b((byte) 11, M);
				b((byte) 12, M);
				b((byte) 17, M);
				b((byte) 18, M);
				b((byte) 20, M);
				ao = 500 + d_2(1000);
				return;
			case 124:
				if (!v_2()) {
					a((byte) 0);
					// The extra 1200 shifts the curve. With elapsed + 1200 = 2048, the value
					// shifted by 3 is 256, so an = 512 - c_3(e(256, 512)) before squaring.
					int elapsed = f_6() + 1200;
					int previous = an;
					an = 512 - c_3(e(elapsed >> 3, 512));
					// an * an >> 9 squares the value while keeping it in the 0..512 range; for
					// example 256 becomes 128.
					an = a_10(an * an >> 9, 512);
					// While the value is rising, anything above 448 snaps to 512.
					if (previous < an && an > 448) {
						an = 512;
					}
					if (c(d_8)) {
						if (l_4 == 3 || f_6() > ao) {
							a(null, null, null);
							N = 60;
						}
					}
				}
				return;
			case 125:
				b_9 = 0L;
				o();
				a(null, null, null);
				C();
				if (!M_2 && !c(d_8) && !s_2) {
					if (a(c_9, (byte) 4) == 2 && !b(c_9) && (aw & 0x200000) == 0) {
						az |= 0x200000;
					}
					aw |= az;
				}
				O_2 = false;
				return;
			case 126:
				if (l_4 == 3 || a((byte) 1)) {
					d(l_4 != 3);
					e(l_4 != 3);
					E();
					am = -1;
					N = 54;
				}
				return;
			case 127:
				if (!k_4() && (d((byte) 1) || c(d_8) && l_4 == 3 || f_6() > 900 && ai == ad)) {
					N = 54;
				}
				return;
			case 128:
				return;
			case 129:
				b((byte) 13, M);
				b((byte) 14, M);
				b((byte) 15, M);
				b((byte) 16, M);
				b((byte) 21, M);
				if (t_4 != 0) {
					h(true);
				}
				b_9 = 0L;
				o();
				return;
			case 130:
				if (!v_2()) {
					int elapsed = f_6();
					if (!n_3()) {
						if (!c(d_8)) {
							if (t_4 == 0) {
								// t_4 is set to -1 so that the jump to state 61 happens only once.
								N = 61;
								t_4 = -1;
								break;
							}
							int step = g_5();
							// q_4 moves only within 0 to h_5()-1; a step that would leave that
							// range is ignored.
							if (step != 0 && (step < 0 && q_4 > 0 || step > 0 && q_4 < h_5() - 1)) {
								q_4 += step;
								aa();
							}
						} else if (o_3()) {
							if (elapsed > 500) {
								N = 54;
							}
						} else if (l_4 == 0) {
							H();
							q_4 = (byte) (l_4 == 1 ? 0 : 1);
							aa();
						} else if (l_4 != 3) {
							if (elapsed > 400) {
								K();
							}
						} else {
							I();
							N = 54;
						}
					} else {
						N = 54;
					}
					if (d((byte) 1)) {
						a(true);
					}
				}
				return;
			case 131:
				K();
				return;
			case 132: {
				int elapsed = f_6();
				if (!m_4() && !l_4()) {
					// The three strings are cleared in turn at 100, 400 and 700 ms, each with a
					// redraw, and the state moves on after 1200 ms.
					if (elapsed > 100 && f_9 != null) {
						f_9 = null;
						a(true);
					}
					if (elapsed > 400 && g_8 != null) {
						g_8 = null;
						a(true);
					}
					if (elapsed > 700 && h_7 != null) {
						h_7 = null;
						a(true);
					}
					if (elapsed > 1200) {
						N = 54;
					}
					return;
				}
				if (elapsed > 100) {
					a(null, null, null);
					N = 54;
				}
				break;
			}
			case 133:
				am = -1;
				if (!d((byte) 1)) {
					if (!M_2 && l_4()) {
						a(a_25(19, 0, ad).toString(), null, a_25(21, 0, 0).toString());
						break;
					}
					a(null, a_25(M_2 ? 20 : 19, 0, ad).toString(), null);
				}
				return;
			case 134: {
				int elapsed = f_6();
				if (a((byte) 2) && (d((byte) 1) || elapsed > 1500)) {
					a(null, null, null);
					if (elapsed > 1900) {
						N = 54;
					}
				}
				return;
			}
			case 135:
				if (M == 116 && f_6() > 500) {
					N = 54;
				}
				return;
			case 136:
				G();
				return;
			case 137:
				e();
				y();
				return;
			case 138:
				e();
				y();
				return;
			case 139:
				// Repeats the sequence until n_3() reports completion; if n_3 never becomes true,
				// this loop never ends.
				do {
					g(false);
					J();
					if (!o_3()) {
						I();
					}
					G();
				} while (!n_3());
				a(null, null, null);
				break;
			default:
				break;
		}
	}
    private static byte[] j_6;
    private static int[] v_3;
    private static boolean aa_2;
    private static int[] B_4;

    private static void e(boolean announce) {
        String heading = null;
        // scoring is false in mode 1, where results use the texts 22 and 23 and add no points.
        boolean scoring = !d((byte) 1);
        byte points = 0;
        a_29((byte) 11);
        String text;
        if (b(c_9)) {
            points = -2;
            text = a_8(scoring ? 50 : 22);
            a_29((byte) 10);
        } else if (j_4()) {
            points = -1;
            text = a_8(scoring ? 51 : 22);
            a_29((byte) 9);
        } else if (a(c_9, (byte) 2) == 2 || a(c_9, (byte) 1) == 2) {
            if (scoring) {
                points = 1;
            }
            text = a_8(scoring ? 52 : 23);
            a_29((byte) 0);
        } else {
            // Both pieces read the same position table; an equal pair counts four times the single
            // value, through a(byte, boolean).
            byte first = a(0, c_9);
            byte second = a(1, c_9);
            boolean same = first == second;
            byte current = c_9;
            byte firstAgain = a(0, current);
            byte secondAgain = a(1, current);
            if (firstAgain == secondAgain) {
                a_29(b(firstAgain, true));
            } else {
                // Positions 1 and 2 have no counter of their own when the pieces differ.
                if (firstAgain != 2 && firstAgain != 1) {
                    a_29(b(firstAgain, false));
                }
                if (secondAgain != 2 && secondAgain != 1) {
                    a_29(b(secondAgain, false));
                }
            }
            if (scoring) {
                points = a(first, same);
                if (!same) {
                    points += a(second, false);
                }
            }
            if (scoring) {
                if (same) {
                    heading = a_8(53);
                    text = a_28(second);
                } else {
                    a_23(a_28(first));
                    if (a(first, false) > 0 && a(second, false) > 0) {
                        a_29.append(' ');
                        a_29.append(a_8(35));
                    }
                    if (a(second, false) > 0) {
                        heading = a_29.toString();
                        text = a_28(second);
                    } else {
                        text = a_29.toString();
                    }
                }
            } else {
                text = a_8(23);
            }
        }
        // The points for this throw are kept in g_6; E later treats -2 as losing the whole banked
        // score and -1 as losing the turn.
        g_6 += points;
        if (announce) {
            if (g_6 > 0) {
                if (g_6 == 1) {
                    a_23(a_8(17));
                } else {
                    a_25(18, 0, g_6);
                }
            } else {
                a_23(null);
            }
            a(heading, text, a_29.toString());
            return;
        }
        if (!scoring) {
            a(null, text, null);
        }
    }

    private static String a_28(byte position) {
        if (position != 1 && position != 2) {
            return a_8(position + 55);
        }
        return "";
    }

    private static byte a(byte position, boolean doubled) {
        return (byte) (e_8[position] * (doubled ? 4 : 1));
    }

    private static byte b(byte position, boolean doubled) {
        // The counter index is 1..4 for a single piece and 5..8 for a doubled one. Example:
        // position 4 doubled gives 5 + 2 = 7.
        int counter = doubled ? 5 : 1;
        switch (position) {
            case 3:
                counter++;
                break;
            case 4:
                counter += 2;
                break;
            case 5:
                counter += 3;
                break;
            default:
                break;
        }
        return (byte) counter;
    }

    private static void a_29(byte counter) {
        r_3[counter]++;
    }

    private static void a(byte counter, int value) {
        // Keeps the running maximum for that counter; smaller values leave it unchanged.
        if (value > r_3[counter]) {
            r_3[counter] = value;
        }
    }

    private static void b(boolean flag, int players) {
        M_2 = flag;
        d_8 = 0;
        f_8 = 0;
        i_5 = 0;
        j_5 = (byte) players;
        byte computerCount = 0;
        ah = 0;
        for (int index = 0; index < 4; index++) {
            s_3[index] = 0;
        }
        int player = 0;
        do {
            if (!flag) {
                boolean computer;
                if (computer = a_35(g_7[player], (byte) 4)) {
                    computerCount++;
                }
                k_5 = (byte) (int) a((long) k_5, (long) player, computer);
            }
            // The player's bit is set in both ah and m_4, so every seated player starts as still
            // in the game.
            m_4 = (byte) (int) a((long) (ah = (byte) (int) a((long) ah, (long) player, true)), (long) player, true);
            i_6[player] = 0;
            player++;
        } while (player < j_5);
        n_4 = -2;
        o_4 = 127;
        p_4 = -1;
        P_2 = false;
        if (flag) {
            k_5 = 0;
        } else {
            P();
            if (j_5 == computerCount) {
                P_2 = true;
            }
        }
        r_4 = 0;
        am = -1;
        t_4 = -1;
        Q_2 = false;
    }

    private static boolean c(byte player) {
        if (!M_2 && a((long) k_5, (long) player)) {
            return true;
        }
        return false;
    }

    private static int q(int rank) {
        return s_3[h_6[rank]];
    }

    // Sorts the players into ranking order in h_6, t_3 and j_6.
    private static final void f(boolean scoreOnly) {
        // Outside the M_2 mode the arrays are rebuilt from scratch on every call; slot 0..3 start
        // as the identity order, so players beyond j_5 keep their own index and are never moved by
        // the bubble sort below.
        if (!M_2) {
            byte slot = 0;
            do {
                h_6[slot] = slot;
                t_3[slot] = s_3[slot];
                j_6[slot] = i_6[slot];
            } while (++slot < 4);
            int alive = ah;
            // Bubble sort over the first j_5 entries: each pass carries the preferred player
            // toward index 0, so h_6[0] ends up as the leader and q(0) reads the leader's score.
            for (byte pass = 0; pass < j_5; pass++) {
                for (int index = j_5 - 1; index > pass; index--) {
                    // Default ordering is by score, higher first; equal scores never swap, so ties
                    // keep the lower player index in front.
                    boolean swap = t_3[index - 1] < t_3[index];
                    if (!scoreOnly) {
                        if (d((byte) 1)) {
                            // In mode 1 the order ignores score: a player whose bit is set in
                            // alive moves ahead of one whose bit is clear.
                            swap = !a((long) alive, (long) (index - 1)) && a((long) alive, (long) index);
                        } else if (d((byte) 2)) {
                            // In mode 2 the order is by the count in j_6, higher first.
                            swap = j_6[index - 1] < j_6[index];
                        } else if (d((byte) 3) && o_4 != 127 && t_3[index - 1] == t_3[index]) {
                            int previousTurn = 0;
                            int currentTurn = 0;
                            int player = p_4;
                            // Walks the seating order starting at p_4, recording at which step
                            // each of the two compared players comes up.
                            for (int turn = 0; turn < j_5; turn++) {
                                if (player == h_6[index - 1]) {
                                    previousTurn = turn;
                                } else if (player == h_6[index]) {
                                    currentTurn = turn;
                                }
                                player = (player + 1) % j_5;
                            }
                            // The player who comes up earlier in that walk after p_4 ends up in
                            // front.
                            swap = previousTurn > currentTurn;
                        }
                    }
                    if (swap) {
                        byte player = h_6[index - 1];
                        h_6[index - 1] = h_6[index];
                        h_6[index] = (byte) player;
                        int score = t_3[index - 1];
                        t_3[index - 1] = t_3[index];
                        t_3[index] = score;
                        byte wins = j_6[index - 1];
                        j_6[index - 1] = j_6[index];
                        j_6[index] = (byte) wins;
                        // The alive bits are tied to ranking slots, not to players, so they must
                        // be swapped alongside h_6; otherwise later comparisons in mode 1 would
                        // read another player's flag.
                        boolean previousAlive = a((long) alive, (long) (index - 1));
                        byte moved = (byte) (int) a((long) alive, (long) (index - 1), a((long) alive, (long) index));
                        alive = (byte) (int) a((long) moved, (long) index, previousAlive);
                    }
                }
            }
        }
    }

    private static int h_5() {
        if (M_2) {
            return 2;
        }
        return 3;
    }

    private static void a(String heading, String text, String detail) {
        AppTHQpigs.f_9 = heading;
        AppTHQpigs.g_8 = text;
        AppTHQpigs.h_7 = detail;
    }

    private static boolean k_4() {
        if (r_4 == 2) {
            N = 63;
            return true;
        }
        return false;
    }

    private static boolean l_4() {
        if (g_6 == -2) {
            return true;
        }
        return false;
    }

    private static boolean m_4() {
        if (g_6 == -1) {
            return true;
        }
        return false;
    }

    private static boolean d(byte mode) {
        if (M_2) {
            return false;
        }
        if (x_3 == mode) {
            return true;
        }
        return false;
    }

    private static boolean n_3() {
        if (d((byte) 0)) {
            if (q(0) >= 100) {
                return true;
            }
            return false;
        }
        if (d((byte) 1)) {
            if (m_4 == 0 && e_3(ah) <= 1) {
                return true;
            }
            return false;
        }
        if (d((byte) 2)) {
            if (i_6[h_6[0]] >= 6) {
                return true;
            }
            return false;
        }
        if (d((byte) 3)) {
            if (i_5 > o_4) {
                return true;
            }
            return false;
        }
        if (M_2) {
            return false;
        }
        return false;
    }

    private static void g(boolean flag) {
        m_4 = (byte) (int) a((long) m_4, (long) d_8, false);
        h_5 = 0;
        ad = 0;
        ae = 0;
        g_6 = 0;
        q_4 = 0;
        l_4 = 0;
        N_2 = false;
        c_9 = -1;
        c(flag);
        O();
        ai = 0;
        n_4 = -2;
        h(false);
    }

    private static void h(boolean afterThrow) {
        if (c(d_8)) {
            return;
        }
        // About one time in five it picks an entry in am: before a throw from 209..221, after a -1
        // or -2 throw from 222..227.
        if (d_2(100) < 20) {
            if (afterThrow) {
                if (!m_4() && !l_4()) {
                    am = -1;
                    return;
                }
                am = 222 + d_2(6);
                return;
            }
            am = 209 + d_2(13);
            return;
        }
        am = -1;
    }

    private static void i(boolean flag) {
        a(null, null, null);
        h_5++;
        g_6 = 0;
        l_4 = 0;
        O();
        c(flag);
        ai = ad;
        h(false);
    }

    private static void E() {
        // A -2 result also clears the banked score. The values before the loss go into ak and al,
        // and in mode 1 the player's bit in ah is cleared.
        af = a_27.a();
        if (l_4()) {
            ak = ad;
            al = s_3[d_8];
            ad = 0;
            s_3[d_8] = 0;
            F();
            return;
        }
        if (m_4()) {
            ak = ad;
            al = s_3[d_8];
            ad = 0;
            F();
            return;
        }
        // ae mirrors the running turn score after a throw that scores.
        ae = ad += g_6;
    }

    private static void F() {
        if (d((byte) 1)) {
            ah = (byte) (int) a((long) ah, (long) d_8, false);
        }
    }

    // Banks the turn score and passes the turn to the next player still in the game.
    private static void G() {
        // The bank check in this branch runs only outside M_2, when s_2 is clear and d_8 is not
        // excluded by c().
        if (!M_2 && !c(d_8) && !s_2) {
            // A turn score of 50 or more sets bit 0x400000 in az once; the aw test stops it from
            // being set again after it has already been merged.
            if (ad >= 50 && (aw & 0x400000) == 0) {
                az |= 0x400000;
            }
            aw |= az;
            w();
        }
        // The turn score is added to the player's total before the turn moves on, so the ranking
        // refresh below sees the new total.
        s_3[d_8] += ad;
        ad = 0;
        // In mode 2 the refresh ranks by score alone; in the other modes it uses the mode's own
        // rule.
        f(d((byte) 2));
        // The first player to reach 100 in mode 3 fixes p_4 and the round number o_4; o_4 == 127
        // marks that this has not happened yet.
        if (d((byte) 3) && s_3[d_8] >= 100 && o_4 == 127) {
            p_4 = d_8;
            o_4 = i_5;
        }
        f_8 = d_8;
        int step = 0;
        // Moves to the next seat, wrapping to 0. In mode 1 seats with a clear bit in ah are
        // skipped; the step counter stops after j_5 moves, so if no seat qualifies, d_8 ends one
        // seat further on.
        do {
            if (++d_8 >= j_5) {
                d_8 = 0;
            }
            if (!d((byte) 1) || a((long) ah, (long) d_8)) {
                break;
            }
            step++;
        } while (step < j_5);
        // A round ends when play comes back to the starting seat: e_9 normally, or in mode 3 the
        // seat p_4 once it has been set.
        boolean roundOver = d((byte) 3) ? d_8 == (p_4 == -1 ? e_9 : p_4) : d_8 == e_9;
        if (roundOver) {
            if (d((byte) 2)) {
                // In mode 2 a strictly higher top score takes the round and adds one to that
                // player's count in i_6; a tie for first sets n_4 to -1 and awards nothing.
                if (q(0) > q(1)) {
                    n_4 = h_6[0];
                    i_6[h_6[0]]++;
                } else {
                    n_4 = -1;
                }
                // Ranks by the count first, so h_6[0] is the overall leader, who starts the next
                // round; it then re-ranks by score before the scores are cleared.
                f(false);
                d_8 = e_9 = h_6[0];
                f(true);
                int index = 0;
                do {
                    s_3[index] = 0;
                    index++;
                } while (index < j_5);
            }
            i_5++;
        }
        ai = ad;
    }

    private static boolean o_3() {
        if (!l_4() && !m_4() && !d((byte) 1) && !(d((byte) 0) && s_3[d_8] + ad >= 100)) {
            return false;
        }
        return true;
    }

    // Computer decision: l_4 becomes 1 to throw again or 2 to bank.
    private static void H() {
        // Decides for the computer player at d_8. total is the banked score plus the turn score,
        // kept as a byte. Example: banked 30 and turn 14 give total 44.
        l_4 = 0;
        int leaderScore = q(0);
        int turnScore = ad;
        byte total = (byte) (s_3[d_8] + turnScore);
        byte throwCount = (byte) (h_5 + 1);
        int style;
        // Values 23 and 25 in g_7 pick styles 0 and 1; any other value falls back to style 2, the
        // most demanding thresholds.
        switch (g_7[d_8]) {
            case 23:
                style = 0;
                break;
            case 25:
                style = 1;
                break;
            default:
                style = 2;
                break;
        }
        // Banking is always allowed outside mode 2. In mode 2 it is allowed only when the total
        // passes the leader's score, as each style sets up below.
        boolean canBank = !d((byte) 2);
        if (!canBank) {
            int next = (d_8 + 1) % j_5;
            // In mode 2, a player who is the last to act before the round returns to e_9 and
            // already leads banks at once, except in style 0.
            if (total > leaderScore && next == e_9 && style > 0) {
                l_4 = 2;
            }
        }
        boolean chase = d((byte) 3);
        boolean beatsRival = false;
        int rivalScore = 0;
        if (chase) {
            byte current = d_8;
            int index = 0;
            // rivalScore is the score of the best-ranked player other than the current one; if no
            // other player exists, MIN_VALUE lets any total beat it.
            while (index < j_5 && h_6[index] == current) {
                index++;
            }
            rivalScore = index < j_5 ? s_3[h_6[index]] : Integer.MIN_VALUE;
        }
        if (l_4 == 0) {
            // o_3 forces a bank after a -1 or -2 result, in mode 1, or in mode 0 once the total
            // would reach 100.
            if (o_3()) {
                l_4 = 2;
            } else {
                switch (style) {
                    case 0:
                        if (!canBank) {
                            canBank = total > leaderScore;
                        }
                        if (canBank && (turnScore >= 10 || throwCount >= 3)) {
                            l_4 = 2;
                            break;
                        }
                        l_4 = 1;
                        break;
                    case 1:
                        if (!canBank) {
                            // Style 1 treats a lead of more than 12 as safe; style 2 below asks
                            // for more than 16. Example: leader at 70, total 83 lets style 1 bank
                            // but not style 2.
                            canBank = total > 100 || total > leaderScore + 12;
                        }
                        if (chase) {
                            beatsRival = total > 100 && total > rivalScore + 12;
                        }
                        if (beatsRival) {
                            l_4 = 2;
                            break;
                        }
                        // Banks if it would draw level with or pass a leader who is still at or
                        // below 85, and at least 10 points are at stake.
                        if (canBank && leaderScore <= 85 && total >= leaderScore && turnScore >= 10) {
                            l_4 = 2;
                            break;
                        }
                        if (canBank && turnScore >= 15 && total <= 90) {
                            l_4 = 2;
                            break;
                        }
                        l_4 = 1;
                        break;
                    case 2:
                        if (!canBank) {
                            canBank = total > 100 || total > leaderScore + 16;
                        }
                        if (chase) {
                            beatsRival = total > 100 && total > rivalScore + 16;
                        }
                        if (beatsRival) {
                            l_4 = 2;
                            break;
                        }
                        // Style 2 banks only while both the leader and the total are under the 85
                        // and 90 limits; past those limits it always throws again unless
                        // beatsRival already caused a bank.
                        if (leaderScore < 85 && total < 90) {
                            if (canBank && turnScore >= 15 && throwCount == 1) {
                                l_4 = 2;
                                break;
                            }
                            if (canBank && turnScore >= 20) {
                                l_4 = 2;
                                break;
                            }
                            l_4 = 1;
                            break;
                        }
                        l_4 = 1;
                        break;
                    default:
                        break;
                }
            }
        }
        // Any value other than 1 or 2 falls back to banking, so a caller never sees l_4 == 0 after
        // this.
        if (l_4 != 2 && l_4 != 1) {
            l_4 = 2;
        }
    }

    private static void I() {
        // Keeps throwing while H asks for another throw; each loop resets the throw, runs J, and
        // adds or loses the turn score.
        while (true) {
            H();
            if (l_4 != 1) {
                break;
            }
            i(false);
            J();
        }
        ai = ad;
    }

    private static void J() {
        an = d_2(513);
        C();
        e(false);
        E();
    }

    private static void K() {
        switch (q_4) {
            case 0:
                N = 60;
                return;
            case 1:
                N = 61;
                return;
            case 2:
                N = 62;
                break;
            default:
                break;
        }
    }

    private static int a_30(boolean animated) {
        if (animated) {
            int target;
            // The displayed value ai moves a quarter of the way toward the target per frame, by at
            // least one, and never past the target.
            if ((target = c(ad, 0)) != ai && M == 48 && f_6() > 900) {
                int difference;
                int step;
                if ((difference = target - ai) < 0) {
                    // Example: with ai at 40 and the target at 20, difference is -20 and step is
                    // a_10(-5, -1).
                    step = a_10(difference / 4, -1);
                } else {
                    step = c(difference >> 2, 1);
                }
                ai = a_11(ai + step, 0, c(ai, target));
                a(true);
            }
            return ai;
        }
        return c(q(0), 0);
    }

    private static boolean p_2() {
        if (c(d_8) && l_4 != 3) {
            return true;
        }
        return false;
    }

    private static boolean q_2() {
        if (P_2) {
            return false;
        }
        byte player = 0;
        do {
            if (!c(player) && a((long) ah, (long) player)) {
                return false;
            }
        } while (++player < j_5);
        return true;
    }

    private static void j(boolean keepChoice) {
        if (u_3 == null) {
            u_3 = new int[20];
        }
        b(1, true);
        b(2, false);
        b(3, false);
        b(4, false);
        b(5, false);
        b(6, false);
        b(7, false);
        a_31(0, 0);
        a_31(1, 0);
        a_31(2, 0);
        a_31(3, 0);
        a_31(4, a_10(r(13), 5));
        int choice = 0;
        int pair = 0;
        if (!keepChoice) {
            choice = r(15);
            // The chosen index also fixes slot 15 as (choice + 1) mod 4 and slot 5 as choice / 2.
            // Example: choice 5 gives slot 15 = 2 and pair 2.
            a_31(15, (choice + 1) % 4);
            pair = choice / 2;
            a_31(5, pair);
            a_31(1, v_3[pair << 1]);
            a_31(2, v_3[(pair << 1) + 1]);
        }
        a_31(6, choice % 2);
        a_31(7, 0);
        a_31(8, 0);
        a_31(9, 0);
        a_31(10, -1);
        a_31(11, 0);
        a_31(12, 0);
        a_31(14, 0);
        a_31(16, 0);
        a_31(17, 0);
        a_31(18, 0);
        aQ = 0;
        aR = 0;
        aS = 0;
        aT = 0;
        E_3 = 0;
        H_3 = -2;
        Q();
        aa_2 = false;
        int index = 0;
        do {
            B_4[index] = 0;
        } while (++index < 3);
        P();
        D_3 = 0;
        a_31(19, (byte) pair);
    }

    private static boolean n_4(int bit) {
        return a(h_8, (long) bit);
    }

    private static void b(int bit, boolean set) {
        h_8 = a(h_8, bit, set);
    }

    private static boolean c_8(int index, int value) {
        if (u_3[index] == value) {
            return true;
        }
        return false;
    }

    private static int r(int index) {
        if (index == 15) {
            return Y;
        }
        if (index == 13) {
            return X;
        }
        return u_3[index];
    }

    private static void a_31(int index, int value) {
        if (index == 5) {
            // Writing slot 5 first copies its old value into slot 14. Slots 13 and 15 are also
            // mirrored in X and Y, which r() reads in place of the array.
            u_3[14] = u_3[5];
        } else if (index == 15) {
            Y = value;
        } else if (index == 13) {
            X = value;
        }
        u_3[index] = value;
    }

    private static int d(int index, int delta, int limit) {
        if (index != 13) {
            u_3[index] = a_10(u_3[index] + delta, limit);
        } else {
            u_3[index] = a_10(X + delta, limit);
        }
        int value = V_2 ? 84 : -1;
        if (index == 1) {
            b((byte) 7, value);
        } else if (index == 2) {
            b((byte) 8, value);
        } else if (index == 15) {
            Y = u_3[index];
        } else if (index == 13) {
            X = u_3[index];
        }
        return u_3[index];
    }

    private static void L() {
        b_13((byte) 1);
        b_13((byte) 2);
        b_13((byte) 3);
        a_31(6, g(r(19), 5));
        d(7, 1, 2);
    }

    // Offset of a level's block in v_3.
    private static int s(int level) {
        int offset;
        if (level < 7) {
            // Levels 0..6 take 106 ints each, starting at 4; from level 7 on each level takes 132,
            // starting at 746 = 4 + 7 * 106. Example: level 8 starts at 878.
            offset = 4 + level * 106;
        } else {
            offset = 746 + (level - 7) * 132;
        }
        return offset;
    }

    private static void b_13(byte index) {
        d(index, g(r(19), 2 + (index - 1)), Integer.MAX_VALUE);
    }

    private static int t(int index) {
        // The rows of 4 ints start at offset 84 in the level's block, picked by slot 8.
        return v_3[s(r(5)) + 84 + (r(8) << 2) + index];
    }

    private static int e(int group, int row, int column) {
        return v_3[s(r(5)) + 84 + group * 12 + (row << 2) + column];
    }

    private static int u(int index) {
        return v_3[s(r(5)) + 100 + index];
    }

    private static int g(int row, int column) {
        int level = r(5);
        int side = r(6);
        // The first 24 ints of a level's block hold two sides of 2 rows by 6 columns, picked by
        // slot 6.
        return v_3[s(level) + side * 12 + row * 6 + column];
    }

    private static boolean r_2() {
        if (A_2) {
            return F_2;
        }
        if (r(7) < 2) {
            return true;
        }
        return false;
    }

    private static boolean s_2() {
        if (A_2) {
            return C_2;
        }
        return c_8(0, 3);
    }

    private static byte a_32() {
        return (byte) (12 + r(5));
    }
    private static int[] p_3;
    private static int[] q_3;
    private static boolean K_2;
    private static int aC;
    private static boolean ab_2;
    private static int aD;
    private static boolean ai_2;
    private static boolean am_2;
    private static int aX;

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
        // proportion, capped at c; e.g. c 80, value 1, max 2 gives 10 + (80 * 7 / 2 >> 3) = 45.
        int fillW = full ? c : a_10(c, (c >> 3) + (c * value * 7 / max >> 3));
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
    private static boolean R_2;
    private static boolean S_2;
    private static boolean Y_2;
    private static int aP;
    private static boolean ak_2;
    private static boolean al_2;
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
            // The arrows mark more rows above or below the window; ak_2 and al_2 are set anew
            // here, and the check above compares them with ap_2 and aq_2 to trigger a background
            // redraw.
            ak_2 = false;
            al_2 = false;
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
    private static byte[] n_5;
    private static int[] A_4;
    private static int aW;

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

    private static boolean d_3;
    private static int A;
    private static boolean as_2;
    private static boolean at_2;
    private static int ba;
    private static int bb;
    private static boolean ay_2;
    private static int bc;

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
            long now = GameClock.a_2();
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
                    } while (progressed && GameClock.a_2() - now < budget);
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

    // ---- Core: static set-up, input, drawing areas, pause ----

    static {
        a_27 = new GameClock();
        a_24 = new TextBox[6];
        // One buffer for /dbmeta, /db, /eventtreedata, an RMS record and one image's pixel bytes;
        // j_4 holds the same image as ARGB.
        b_5 = new byte[32768];
        j_4 = new int[32768];
        a_26 = new Thread[4];
        b_11 = new String[5];
        a_29 = new StringBuffer();
        b_10 = new short[20];
        h_2 = new int[2];
        // Per screen (M is 0 to 127): the back chain and the stored selection.
        n_3 = new int[128];
        k_4 = new int[128];
        // The screen's bound keys (soft key labels read at 0, 1, 3 and 5) and its item list.
        l_2 = new int[6];
        m_2 = new int[16];
        r_3 = new int[15];
        a_18 = new byte[66][];
        // Per seat, four seats.
        g_7 = new byte[4];
        s_3 = new int[4];
        h_6 = new byte[4];
        i_6 = new byte[4];
        t_3 = new int[4];
        j_6 = new byte[4];
        B_4 = new int[3];
        // The six fonts; the languages shipped (files /pigsen, /pigsde).
        g_4 = new byte[6][];
        a_21 = new Font[6];
        d_7 = "en,de";
        x = 2;
        // Points of one pig per position (1 and 2 are the sides); help pages 0-12 show these throws.
        e_8 = new byte[]{5, 0, 0, 5, 10, 15};
        n_5 = new byte[]{9, 17, 81, 56, 59, 60, 61, 0, 27, 36, 45, 32, 13};
        // Award worth: ranks 4-11 multiply the final score, stage medals 12-18 add to slot 16.
        k_6 = new byte[]{0, 0, 0, 0, 8, 7, 6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, 7};
        p_3 = new int[2];
        q_3 = new int[2];
        f_7 = new byte[2];
        A_4 = new int[8];
    }

    /**
     * Per-screen reset, run on every screen switch and once in startApp, where it also creates
     * the k_3 table that startApp then fills: no key carries over to the new screen, and the list
     * shows no scroll arrow until its drawing sets one.
     */
    private static void t() {
        if (k_3 == null) {
            k_3 = new byte[128][7];
        }
        o();
        ak_2 = false;
        al_2 = false;
    }

    /**
     * Direction bits of the keys held or pressed since the last frame: 1 up, 2 left, 4 down,
     * 8 right (from the game-action bits UP 1, LEFT 2, RIGHT 5, DOWN 6 of b_9).
     */
    static int a_14() {
        return (int) (b_9 >> 1 & 1 | b_9 >> 1 & 2 | b_9 >> 4 & 4 | b_9 >> 2 & 8);
    }

    // Left/right step: -1, 0 or +1.
    private static int g_5() {
        return f_3(a_14() >> 1);
    }

    // The keys that count as FIRE: the centre select key and 5.
    private static boolean m_3(int key) {
        return key == -5 || key == Canvas.KEY_NUM5;
    }

    // Clears the whole key state, so a key still held acts again only after a new press.
    private static void o() {
        b_9 = 0L;
        c_7 = 0L;
        d_6 = 0L;
        e_6 = 0L;
        f_6 = 0L;
        g_5 = 0L;
    }

    // A rectangle packed 16 bits each: x << 48 | y << 32 | w << 16 | h.
    static long a_2(int x, int y, int w, int h) {
        return (long) (x & 0xffff) << 48 | (long) (y & 0xffff) << 32 | (long) (w & 0xffff) << 16 | h & 0xffff;
    }

    static int c(long r) {
        return (short) (r >> 48);
    }

    static int a(long r) {
        return (int) (r >> 16) & 0xffff;
    }

    /**
     * Pushes a packed rectangle of the 208 x 208 screen, moved by the offsets of the enclosing
     * packed pushes plus (dx, dy); rectangles pushed inside it are moved the same way.
     */
    static void a(long r, int dx, int dy) {
        int savedX = e_2;
        int savedY = f_2;
        e_2 += dx;
        f_2 += dy;
        a(c(r) + e_2, (short) (r >> 32) + f_2, a(r), (int) r & 0xffff, savedX, savedY);
    }

    // Pushes a rectangle relative to the current area.
    static void a(int x, int y, int w, int h) {
        a(x + (g < 8 ? 0 : a_8[g - 6]), y + (g < 8 ? 0 : a_8[g - 5]), w, h, e_2, f_2);
    }

    /**
     * Area stack entry of six ints: screen x and y, the offsets to restore on pop, width and
     * height. The Graphics is moved to the area's corner and clipped to it; c and d are its size.
     */
    private static void a(int x, int y, int w, int h, int savedX, int savedY) {
        a_7.translate(x - (g < 8 ? 0 : a_8[g - 6]), y - (g < 8 ? 0 : a_8[g - 5]));
        b(a_7, 0, 0, w, h);
        a_8[g++] = x;
        a_8[g++] = y;
        a_8[g++] = savedX;
        a_8[g++] = savedY;
        a_8[g++] = c = w;
        a_8[g++] = d = h;
    }

    // Pops the area: back to the enclosing area's corner, clip, size and offsets.
    static void a() {
        g -= 6;
        a_7.translate((g < 8 ? 0 : a_8[g - 6]) - a_8[g], (g < 8 ? 0 : a_8[g - 5]) - a_8[g + 1]);
        e_2 = a_8[g + 2];
        f_2 = a_8[g + 3];
        b(a_7, 0, 0, c = a_8[g - 2], d = a_8[g - 1]);
    }

    // Fills the current area.
    private static void d(int rgb) {
        a_7.setColor(rgb);
        c(a_7, 0, 0, c, d);
    }

    // A vertical gradient from top to bottom colour over h rows from y, across the area.
    private static void e(Graphics g, int top, int bottom, int y, int h) {
        for (int row = 0; row < h; row++) {
            g.setColor(c(top, bottom, (row << 8) / h));
            b(g, 0, y + row, c - 1);
        }
    }

    // Tiles a sprite frame over the current area from the offset.
    private static void c(int sprite, int frame, int offX, int offY) {
        a(sprite, frame, false, offX, offY);
    }

    // Tiles a sprite frame over the current area, or down one column only when vertical is set.
    private static void a(int sprite, int frame, boolean vertical, int offX, int offY) {
        int tileW = h(sprite);
        int tileH = i(sprite);
        int left = offX % tileW;
        int y = offY % tileH;
        if (left > 0) {
            left -= tileW;
        }
        if (y > 0) {
            y -= tileH;
        }
        for (; y < d; y += tileH) {
            for (int x = left; x < (vertical ? left + 1 : c); x += tileW) {
                a(a_7, sprite, x, y, frame);
            }
        }
    }

    // A filled bar.
    private static void a(Graphics g, int x, int y, int w, int h, int rgb) {
        g.setColor(rgb);
        c(g, x, y, w, h);
    }

    // Darkens the current area by half, behind a dialog: a row of half-transparent black, row by row.
    private static void a(Graphics g) {
        int[] shade = new int[c];
        for (int x = 0; x < c; x++) {
            shade[x] = 0x80000000;
        }
        Image row = Image.createRGBImage(shade, c, 1, true);
        for (int y = 0; y < d; y++) {
            g.drawImage(row, 0, y, 20);
        }
    }

    // Puffs of dust, four ints each: screen x, y, the frame it fades out at, sideways drift.
    private static int[] be = new int[64];

    // Starts n puffs at (x, y) of the current area, as many as there are free slots.
    private static void a(byte kind, int x, int y, int n) {
        for (int slot = 0; slot < 64 && n > 0; slot += 4) {
            if (be[slot + 2] <= K) {
                be[slot] = x + (g < 8 ? 0 : a_8[g - 6]);
                be[slot + 1] = y + (g < 8 ? 0 : a_8[g - 5]);
                be[slot + 2] = K + 12;
                be[slot + 3] = d_2(9) - 4;
                n--;
            }
        }
    }

    // The next number in 0..n-1 of the sequence seeded by aC.
    private static int v(int n) {
        aC = aC * 1103515245 + 12345;
        return (aC >>> 8) % n;
    }

    // Draws the live puffs, rising, spreading and paling, and keeps the screen redrawing meanwhile.
    private static void R() {
        for (int slot = 0; slot < 64; slot += 4) {
            int age = 12 - (be[slot + 2] - K);
            if (age < 12) {
                a_7.setColor(c(13150344, 16777215, age << 4));
                d(a_7, be[slot] - (g < 8 ? 0 : a_8[g - 6]) + be[slot + 3] * age / 2 - 2 - age / 2,
                        be[slot + 1] - (g < 8 ? 0 : a_8[g - 5]) - age - 2 - age / 2, 4 + age, 4 + age);
                a(true);
            }
        }
    }

    // Draws the screen's text box, if the screen has one.
    private static void S() {
        if (a_28 != null) {
            // A text built blank while it waited (ai_2, a_36) is built again until it is filled.
            if (ai_2) {
                ai_2 = false;
                a_28.a(a_4.b_8());
            }
            a_28.a(a_7);
        }
    }

    // ---- Text ----

    /**
     * Sets up the six fonts, here all system fonts (descriptor type 0: bytes 2-4 the colour, 5 the
     * letter spacing, 6 the y offset). It runs in the loader thread and again on a language
     * change.
     */
    private static void m() {
        // Fonts 0, 1, 3 and 4 are small, 2 large and 5 medium; 2, 3 and 4 are bold. Font 3 shows
        // losses in red and font 4 gains in green.
        int[] colours = {0xffffff, 0xfff0c0, 0xffffff, 0xff6040, 0x80ff40, 0xffffff};
        for (int n = 0; n < 6; n++) {
            a_21[n] = Font.getFont(0, n >= 2 && n <= 4 ? 1 : 0, n == 2 ? 16 : n == 5 ? 0 : 8);
            g_4[n] = new byte[] {0, 0, (byte) (colours[n] >> 16), (byte) (colours[n] >> 8), (byte) colours[n], 0, 0};
        }
    }

    /** Line height of a font. */
    static int b_3(int font) {
        if (g_4[font][0] == 0) {
            return a_21[font].getHeight();
        }
        return l(font);
    }

    /** Line height of a bitmap font: the cell height of its glyph sprite. */
    private static int l(int n) {
        return i(b(g_4[n]));
    }

    /** Glyph sprite of a bitmap font descriptor (byte 1). */
    private static int b(byte[] desc) {
        return desc[1];
    }

    /** Accent sprite of a bitmap font descriptor (byte 2). */
    private static int a(byte[] desc) {
        return desc[2];
    }

    /**
     * Glyph frame of ch in bitmap font n, from the range table c_6 that descriptor byte 12 names:
     * -1 for a space (nothing drawn), -2 for a character the font lacks.
     */
    private static int b(int n, char ch) {
        short[] ranges = c_6[g_4[n][12]];
        int range = a(ranges, ch);
        if (range < 0) {
            return ch == ' ' ? -1 : -2;
        }
        return ranges[range * 3 + 2] + ch - ranges[range * 3];
    }

    /** Advance of ch in bitmap font n: the cell width of the glyph sprite. */
    private static int c(int n, char ch) {
        return h(b(g_4[n]));
    }

    /** Space after ch in bitmap font n: the letter spacing of byte 5. */
    private static int d(int n, char ch) {
        return g_4[n][5];
    }

    /** Index of the (first, last, frame) triple whose range holds ch, or -1. */
    private static int a(short[] ranges, char ch) {
        for (int range = 0; range * 3 < ranges.length; range++) {
            if (ranges[range * 3] <= ch && ch <= ranges[range * 3 + 1]) {
                return range;
            }
        }
        return -1;
    }

    /** Advance of ch in any font; the kerning of bitmap fonts is added by the callers. */
    private static int a(int font, char ch) {
        if (g_4[font][0] == 0) {
            return a_21[font].charWidth(ch) + g_4[font][5];
        }
        return c(font, ch);
    }

    /**
     * Width of a run of text as the line drawer places it: tags are skipped and {t} moves on to
     * the next 20-pixel tab stop; trailing spaces and line breaks, which it does not draw, take
     * no room.
     */
    private static int a(int font, Object text, int off, int len) {
        String s = (String) text;
        int width = 0;
        int kerning = 0;
        for (; len > 0 && " \t|".indexOf(s.charAt(off + len - 1)) >= 0; len--) {}
        for (int pos = off; pos < off + len; pos++) {
            char ch = s.charAt(pos);
            if (ch == '{') {
                for (; pos < off + len && s.charAt(pos) != '}'; pos++) {
                    if (s.charAt(pos) == 't') {
                        width = (width / 20 + 1) * 20;
                    }
                }
                continue;
            }
            width += kerning + a(font, ch);
            kerning = g_4[font][0] == 1 ? d(font, ch) : 0;
        }
        return width;
    }

    /** Width of a run in bitmap font n, the same walk as the drawing loop of a(int, Graphics, ...). */
    private static int b(int n, Object text, int off, int len) {
        int x = 0;
        int kerning = 0;
        for (int idx = off; idx < off + len; idx++) {
            char ch = text instanceof String ? ((String) text).charAt(idx) : ((char[]) text)[idx];
            x += kerning + c(n, ch);
            kerning = d(n, ch);
            if (b(n, ch) == -1 && idx == off + len - 1) {
                x += kerning;
            }
        }
        return x;
    }

    private static int a(int font, String s) {
        return a(font, (Object) s, 0, s.length());
    }

    /** Whether s holds a character that bitmap font font lacks. */
    private static boolean a(String s, int font) {
        for (int pos = 0; pos < s.length(); pos++) {
            if (b(font, s.charAt(pos)) == -2) {
                return true;
            }
        }
        return false;
    }

    /** One line placed in the current area by its anchor; null draws nothing. */
    private static void a(int font, String s, int anchor) {
        if (s != null) {
            b(font, s, (anchor & 1) != 0 ? c >> 1 : (anchor & 8) != 0 ? c : 0,
                    (anchor & 2) != 0 ? d >> 1 : (anchor & 32) != 0 ? d : 0, anchor);
        }
    }

    /** Wrapped text filling the current area, moved down by yOff. */
    private static void a(String s, int headFont, int bodyFont, int yOff, int anchor) {
        a(a_7, 0, yOff, c, d, s, headFont, bodyFont, anchor);
    }

    private static void a(long r, String s, int font, int anchor) {
        a(r, 0, 0);
        a(font, s, anchor);
        a();
    }

    private static void a(long r, String s, int headFont, int bodyFont, int anchor) {
        a(r, 0, 0);
        a(s, headFont, bodyFont, 0, anchor);
        a();
    }

    /**
     * A text page of the story book, drawn as text box 4 (the box of the story's text screens)
     * draws its text, so that a page turned away looks as the screen did; arrows at its right
     * show text above or below. The page from the screen left shows the line its box was
     * scrolled to (aE); one not scrolled (still) shows its start.
     */
    private static void a(byte kind, String text, boolean up, boolean down, boolean still) {
        TextBox box = a_24[4];
        long rect = box.a_5;
        int first = still ? 0 : aE;
        int start = 0;
        int pos = 0;
        int font = -1;
        int count = 0;
        // Lays out the lines into b_10: those before the first shown only move start on, then
        // as many as fit whole in the height of the box.
        for (int line = 0, y = 0; pos < text.length() && count < 20; line++) {
            font = a(font, text, pos, box.b_4, box.c_3);
            pos += b_10[count] = (short) a(font, a(rect), text, pos);
            if (line < first) {
                start = pos;
            } else if ((y += b_3(font)) > ((int) rect & 0xffff)) {
                break;
            } else {
                count++;
            }
        }
        a(rect, 0, 0);
        a(a_7, 0, 0, text, start, b_10, first, 0, count, box.b_4, box.c_3, 17, a_21(text));
        a();
        int x = c(rect) + a(rect);
        int y = (int) (rect >> 32) & 0xffff;
        if (up) {
            a(a_7, 15, x, y, 0);
        }
        if (down) {
            a(a_7, 15, x, y + ((int) rect & 0xffff) - 15, 1);
        }
    }

    /** Empties the shared buffer a_29 and puts s in it (nothing for null). */
    private static StringBuffer a_23(String s) {
        a_29.setLength(0);
        if (s != null) {
            a_29.append(s);
        }
        return a_29;
    }

    /** A number in a_29, with a space between groups of three digits: 12345 reads "12 345". */
    private static StringBuffer a_24(int value) {
        a_23(null).append(value);
        for (int pos = a_29.length() - 3; pos > (value < 0 ? 1 : 0); pos -= 3) {
            a_29.insert(pos, ' ');
        }
        return a_29;
    }

    /** Text textId in a_29 with the number value in place of {slot}. */
    private static StringBuffer a_25(int textId, int slot, int value) {
        a_23(a_8(textId));
        a_26(slot, value);
        return a_29;
    }

    /** Puts the number value in place of {slot} in a_29. */
    private static void a_26(int slot, int value) {
        a(a_29, slot, String.valueOf(value));
    }

    /** Text textId in a_29 with value in place of {slot}. */
    private static StringBuffer a(int textId, int slot, String value) {
        a_23(a_8(textId));
        a(a_29, slot, value);
        return a_29;
    }

    // ---- Flow ----

    /**
     * The link of screen M for a key or pseudo-key: the first of the screen's links for that key
     * whose condition holds (or the last one found, whose condition fails), 0 when there is none.
     * Table 1 row M gives the screen's first row in table 2 and its count; a table 2 row is the key
     * and the link (condition in bits 0-7, action in bits 8-15, target from bit 16, see j_3).
     * Select (key 6) on a screen with items acts on the item in focus; no key (-128, an arrow)
     * moves that focus.
     */
    private static int p(int key) {
        int link = 0;
        if (key == -128 && O > 0) {
            i_2(a(k_4[M], O, true));
        }
        if (key == 6 && O > 0) {
            key = m_2[k_4[M]];
        }
        for (int row = b(1, M, 0), end = row + b(1, M, 1); row < end; row++) {
            if (b(2, row, 0) == key && k_3((link = b(2, row, 1)) & 0xff)) {
                break;
            }
        }
        return link;
    }

    /**
     * Tests a link condition: bits 0-6 name the test, bit 7 negates it; 0 always holds. Tests from
     * 64 up compare the story's resume point r(9) with the low 4 bits.
     */
    private static boolean k_3(int condition) {
        boolean holds;
        switch (condition & 0x7f) {
            case 0:
                holds = true;
                break;
            case 1:
                holds = c_8 != null;
                break;
            case 2:
                holds = s_2;
                break;
            case 3:
                holds = at_2;
                break;
            case 4:
                holds = T_2;
                break;
            case 5:
                holds = p_2();
                break;
            case 6:
                holds = q_2();
                break;
            case 7:
                holds = o_3();
                break;
            case 8:
                holds = n_3();
                break;
            case 9:
                holds = M_2;
                break;
            case 10:
                holds = c(d_8);
                break;
            case 11:
                // a round of mode 2 has just ended
                holds = d((byte) 2) && n_4 != -2;
                break;
            case 12:
                // in mode 3 the player who just banked has passed 100 this round
                holds = d((byte) 3) && p_4 == f_8 && o_4 == i_5;
                break;
            case 13:
                holds = d_5() == 0;
                break;
            case 14:
                // a lucky charm can undo the bad throw of the story's pig game
                holds = M_2 && (l_4() || m_4()) && r(4) > 0;
                break;
            case 15:
                holds = t_2;
                break;
            case 16:
                holds = au_2;
                break;
            case 17:
                holds = c_11() != -1;
                break;
            case 18:
                holds = az == 0 && B_3 != 0;
                break;
            case 19:
                holds = (az & 0x200000) != 0;
                break;
            case 20:
                holds = (az & 0x400000) != 0;
                break;
            case 21:
                holds = n_4(3);
                break;
            case 22:
                holds = n_4(4);
                break;
            case 23:
                holds = s_2();
                break;
            case 24:
                holds = r_2();
                break;
            case 25:
                holds = n_4(5) || n_4(6);
                break;
            default:
                holds = r(9) == (condition & 15);
                break;
        }
        return holds != ((condition & 0x80) != 0);
    }

    /**
     * Follows a link's target (the link >> 16): bits 0-6 the screen, 0 for none; bit 7 a quick
     * switch that drops the current screen from the back chain; bit 8 back along the chain n_3;
     * bit 9 ends the MIDlet; bit 10 sets up the screen's keys again; bit 11 empties the chain first
     * (home).
     */
    private static boolean j_3(int target) {
        if ((target & 0x400) != 0) {
            s();
            a(true);
        }
        if ((target & 0x200) != 0) {
            a_4.destroyApp(true);
            a_4.notifyDestroyed();
            return true;
        }
        if ((target & 0x100) != 0) {
            // back: the screen leaves the chain, its predecessor keeps its own link
            target = n_3[M] | 0x80;
        }
        if ((target & 0x800) != 0) {
            // home: the chain starts again at the target
            for (int state = 0; state < 128; state++) {
                n_3[state] = 0;
            }
        }
        if ((target & 0x7f) == 0) {
            return false;
        }
        a(target & 0x7f, (target & 0x80) != 0);
        return true;
    }

    /**
     * Sets up the keys of screen M: each key of its set in k_3[M] (bit k&7 of byte k>>3) whose link
     * condition holds goes, by table 3, to a soft-key slot of l_2 (0 left, 1 right, 2 fire,
     * 3 back, 5 select) or, for -1, to the items m_2 (count O). -128 marks an empty slot; the left
     * key and fire fall back on select, the right key on back.
     */
    private static void s() {
        int slot;
        int count = 0;
        O = 0;
        for (slot = 0; slot < 6; slot++) {
            l_2[slot] = -128;
        }
        for (int key = 0; key < k_3[M].length << 3; key++) {
            if ((k_3[M][key >> 3] & 1 << (key & 7)) != 0 && k_3(p(key) & 0xff)) {
                if ((slot = b(3, key, 0)) < 0) {
                    m_2[count++] = key;
                } else {
                    l_2[slot] = key;
                }
            }
        }
        if (l_2[0] == -128) {
            l_2[0] = l_2[5];
        }
        if (l_2[1] == -128) {
            l_2[1] = l_2[3];
        }
        if (l_2[2] == -128) {
            l_2[2] = l_2[0];
        }
        if ((O = count) > 0 && k_4[M] >= count) {
            k_4[M] = count - 1;
        }
    }

    /** After the text box moved or took its own key: the keys are set up again, shown if changed. */
    private static void r() {
        int left = l_2[0];
        int right = l_2[1];
        s();
        if (left != l_2[0] || right != l_2[1]) {
            a(true);
        }
    }

    // ---- Quick game ----

    private static boolean a(long v, long bit) {
        return (v >>> bit & 1L) != 0L;
    }

    private static long a(long v, long bit, boolean set) {
        return set ? v | 1L << bit : v & ~(1L << bit);
    }

    // The first bit in from..to-1 that is set (or clear), else notFound.
    private static int a(int v, int from, int to, int notFound, boolean set) {
        for (int bit = from; bit < to; bit++) {
            if (a((long) v, (long) bit) == set) {
                return bit;
            }
        }
        return notFound;
    }

    private static boolean o_4(int id) {
        return a((long) aw, (long) id);
    }

    // A throw code holds the position of pig 0 in bits 0-2, of pig 1 in bits 3-5 and the touching
    // flag in bit 6; -1 (no throw) reads as position 7, no pig, for both.
    private static void C() {
        int code = 0;
        for (int pig = 0; pig < 2; pig++) {
            // Out of 100: side 1 34, side 2 30, position 3 20, 0 9, 4 5 and 5 2. A harder throw (an
            // up to 512) takes up to 8 of the chances away from side 1.
            int roll = d_2(100 - (an >> 6)) + (an >> 6);
            code |= (roll < 34 ? 1 : roll < 64 ? 2 : roll < 84 ? 3 : roll < 93 ? 0 : roll < 98 ? 4 : 5) << pig * 3;
        }
        // About one throw in 64 the pigs touch.
        if (d_2(64) == 0) {
            code |= 64;
        }
        c_9 = (byte) code;
        aa = a_27.a();
        K_2 = true;
    }

    private static byte a(int pig, byte code) {
        return (byte) (code >> pig * 3 & 7);
    }

    private static int a(byte code, byte position) {
        return (a(0, code) == position ? 1 : 0) + (a(1, code) == position ? 1 : 0);
    }

    private static boolean b(byte code) {
        return (code & 64) != 0;
    }

    private static boolean j_4() {
        return a(c_9, (byte) 1) == 1 && a(c_9, (byte) 2) == 1;
    }

    // Phase 0 holds the pigs in hand while the power runs, 1 throws them (700 ms from C()); phase
    // 2 is over once the chip piles have taken in the last throw (600 ms from af).
    private static boolean a(byte phase) {
        if (phase == 2) {
            return a_27.a() - af > 600;
        }
        int s = a_11((a_27.a() - aa << 10) / 700, 0, 1024);
        for (int pig = 0; pig < 2; pig++) {
            // The trail sprites 38 and 39 follow one and two frames behind.
            a_31[pig][1] = a_31[pig][0];
            b_14[pig][1] = b_14[pig][0];
            a_31[pig][0] = p_3[pig] + 16;
            b_14[pig][0] = q_3[pig] + 12;
            if (phase == 0) {
                q_3[pig] = 64 - (an >> 6);
            } else {
                // An arc 64 pixels high from the hand down to the table at y 95.
                p_3[pig] = 38 + pig * 66 + ((b(c_9) ? 16 - pig * 32 : 0) * s >> 10);
                q_3[pig] = 64 + (31 * s >> 10) - (s * (1024 - s) >> 12);
                f_7[pig] = (byte) (6 + (K + pig & 1));
            }
        }
        a(true);
        return s == 1024;
    }

    // The pigs lie in the positions of c_9, as the help pages draw them: 66 pixels apart, 16
    // pixels closer each when they touch, position 4 five pixels lower.
    private static void d(boolean animate) {
        for (int pig = 0; pig < 2; pig++) {
            byte position = a(pig, c_9);
            f_7[pig] = position;
            p_3[pig] = 38 + pig * 66 + (b(c_9) ? 16 - pig * 32 : 0);
            q_3[pig] = 95 + (position == 4 ? 5 : 0);
        }
        K_2 = false;
        if (animate) {
            // The chip piles jump as the pigs land.
            ag = a_27.a();
        }
        a(true);
    }

    // Back in hand above the table, or out of sight while a computer turn runs unseen.
    private static void c(boolean visible) {
        for (int pig = 0; pig < 2; pig++) {
            p_3[pig] = 38 + pig * 66;
            q_3[pig] = visible ? 64 : -64;
            f_7[pig] = (byte) (6 + pig);
        }
        K_2 = false;
    }

    private static void O() {
        an = 0;
        K_2 = false;
    }

    // A new table: eight chip piles, each x in bits 0-9, y in bits 10-19 (back to front) and a
    // share of the score in bits 20-22; the pigs in hand.
    private static void P() {
        for (int pile = 0; pile < 8; pile++) {
            A_4[pile] = d_2(220) | 100 + pile * 16 + d_2(16) << 10 | 1 + d_2(4) << 20;
        }
        c(true);
    }

    // The character picker: left/right steps z_3 to the next character that may be picked.
    private static void a_34(int min, int max, boolean browse) {
        int step = g_5();
        if (step != 0) {
            Y_2 = step < 0;
            a(step, min, max, browse);
            at = K;
            aa();
        }
        A_3 = z_3;
        // The picture shows once ax has counted down; its bounce (m_6) lasts 7 frames from at.
        if (ax > 0) {
            ax--;
        }
        if (K - at < 8 || ax > 0) {
            a(true);
        }
    }

    // Steps z_3 with wrap-around in min..max, past characters already taken (ay) or still
    // locked, unless browsing.
    private static void a(int step, int min, int max, boolean browse) {
        int id = z_3;
        int tries = max - min + 1;
        do {
            id += step;
            if (id > max) {
                id = min;
            }
            if (id < min) {
                id = max;
            }
        } while (--tries > 0 && !browse && (a((long) ay, (long) id) || !o_4(id)));
        z_3 = (byte) id;
    }

    // Ids 23 to 25 are the three computer players.
    private static boolean a_35(byte character, byte attribute) {
        return character >= 23;
    }

    // Whether the row of the setup list has a value to move to, downward or upward, as action 17
    // would step: flags hold min (bits 8-15), max (16-23) and the value (0-7).
    private static boolean a(boolean down, int row, int flags) {
        int min = h(flags, 0);
        int max = h(flags, 1);
        int delta = down ? -1 : 1;
        for (int value = (byte) h(flags, 2) + delta; min < max && value >= min && value <= max; value += delta) {
            if (row == 1 || row == 2 && a((long) au, (long) value) || row == 3 && a((long) av, (long) value)) {
                return true;
            }
        }
        return false;
    }

    // Shakes the phone: pulses times length ms of vibration, and the backlight flashes for light ms.
    private static void b_11(int pulses, int length, int light) {
        a_3.vibrate(pulses * length);
        a_3.flashBacklight(light);
    }

    // ---- Story ----

    /** The character awarded by the ending of the graded life (4..11). */
    private static byte b_14() {
        return (byte) (4 + r(10));
    }

    /** Story text part of level r(5): 412 + level * 8, part 4 by the choice, parts 5 and 6 after it. */
    private static String b_15(byte part) {
        int index = part;
        if (part == 4) {
            index += r(19);
        } else if (part > 4) {
            index++;
        }
        return a_8(412 + (r(5) << 3) + index);
    }

    /** The person (not a computer) leads the finished game. */
    private static boolean a_33(boolean z) {
        return !c(h_6[0]);
    }

    /** The life has its ending (slot 10 is -1 until the grading). */
    private static boolean t_2() {
        return r(10) != -1;
    }

    /** The panel of a message box in the current area. */
    private static void c_10(byte style) {
        c(33, 0, 0, 0);
        c(5, 6, 16777215, -1, 0);
        d(5, 19, 1, 4);
        a(19, 0, 2, 3, 5);
    }

    /** The story HUD shows the stats of u_3 at once. */
    private static void Q() {
        int index = 0;
        do {
            B_4[index] = u_3[index + 1];
        } while (++index < 3);
        aa_2 = u_3[1] < 0 || u_3[2] < 0;
        ab_2 = false;
    }

    /** Left/right moves a two-way choice; a change restarts the focus animation. */
    private static byte a(byte value, int min, int max) {
        int next = b_12(min, max, value, g_5());
        if (next != value) {
            aa();
        }
        return (byte) next;
    }

    // ---- Sound ----

    /** The music that u() starts again: 0 menu, 1 story, 2 Classic match. */
    private static int bk;

    /**
     * An event word: the type in bits 28-31 (group + 1 plays, group + 4 stops, 7 stops all), the
     * sound id in bits 22-27 (63 for any) and the start position in ms in bits 0-21. Every caller
     * passes 0 as extra.
     */
    private static int a_4(int type, int arg, int payload, int extra) {
        return type << 28 | (arg & 63) << 22 | payload & 0x3fffff;
    }

    /** Queues an event for the frame loop; a full queue drops it. */
    private static void b(int type, int arg, int payload, int extra) {
        if (h < 16) {
            b_2[h++] = a_4(type, arg, payload, extra);
        }
    }

    /** Clears the words before index whose type (-1 for any) and sound id (-1 for any) match. */
    private static void a(int index, int type, int arg) {
        for (int k = 0; k < index; k++) {
            if (b_2[k] != 0 && (type == -1 || (b_2[k] & 0xf0000000) >> 28 == type)
                    && (arg == -1 || (b_2[k] & 0xfc00000) >> 22 == arg)) {
                b_2[k] = 0;
            }
        }
    }

    /**
     * Starts the sound of a play word. The word stays queued (false) while its group has already
     * started a sound this frame. It is dropped when the sound is missing or not loaded, or its
     * group is off. A sound that is already playing goes on as it is.
     */
    private static boolean b(int event) {
        int id = event >> 22 & 63;
        SoundEntry entry = id < 17 ? a_10[id] : null;
        if (entry == null || a_9[id] == null || a_11[0] == null || !a_12[entry.c]) {
            return true;
        }
        if (b_4[entry.c]) {
            return false;
        }
        if (a_11[0].a_5() != entry || !a_11[0].a_3(true)) {
            a_11[0].a(entry, event & 0x3fffff);
        }
        e_3[entry.c] = id;
        b_4[entry.c] = true;
        return true;
    }

    /** Stops the group of a stop word if it plays the word's sound (63 for any). */
    private static void f(int event) {
        int group = (event >> 28) - 4;
        int id = event >> 22 & 63;
        if (id == 63) {
            id = -1;
        }
        for (int n = 0; n < 1; n++) {
            if (a_11[n] != null && a_11[n].a_5() != null && a_11[n].a_5().c == group
                    && (id == -1 || a_11[n].a_5().a == id)) {
                a_11[n].d();
            }
        }
        if (id == -1 || e_3[group] == id) {
            e_3[group] = -1;
        }
    }

    private static void f() {
        for (int n = 0; n < 1; n++) {
            if (a_11[n] != null) {
                a_11[n].d();
            }
        }
        for (int n = 0; n < 3; n++) {
            e_3[n] = -1;
        }
    }

    /** Stops the sound now and drops the queued events. */
    private static void e() {
        h = 0;
        f();
    }

    private static boolean b() {
        return a_12[1];
    }

    /** Sets the volume 0..4. 0 turns sound off; while it is off, a(true, 1) takes the level. */
    private static void e(int level) {
        d_2[1] = level;
        if (level == 0) {
            a(false, 1);
        } else if (a_12[1]) {
            c_2[1] = level;
        }
    }

    /** Menu music. */
    private static void v() {
        bk = 0;
        u();
    }

    /** Starts the current music again, after a jingle or a notice. */
    private static void u() {
        b(2, bk, 0, 0);
    }

    /** Classic match music. */
    private static void w() {
        bk = 2;
        u();
    }

    /** Jingle 4. */
    private static void x() {
        b(2, 4, 0, 0);
    }

    /** Jingle 3. */
    private static void y() {
        b(2, 3, 0, 0);
    }

    /** Stops the music, as a pause menu opens. */
    private static void z() {
        b(5, 63, 0, 0);
    }

    /** Story music. */
    private static void M() {
        bk = 1;
        u();
    }

    /** The click of a menu move; the one player is left to a sound that holds it. */
    private static void d_6() {
        if (a_11[0] != null && !a_11[0].a_3(true)) {
            b(2, 5, 0, 0);
        }
    }

    // ---- Saves ----

    /**
     * What b(key) falls back on when the store is missing or unreadable: no language chosen yet,
     * the default settings, or for the match store the start of a new life.
     */
    private static void a(String key) {
        if (key.equals("la")) {
            y = -1;
        } else if (key.equals("gd")) {
            A();
        } else if (key.equals("pigsgf")) {
            j(true);
        }
    }

    /**
     * Unlock progress of a first start: characters 0 to 3 and the computer players 23 and 24, the
     * first pig option and the first mode, one player (against the phone), no games played, no
     * notice pending.
     */
    private static void N() {
        aw = 0x180000F;
        au = 1;
        av = 1;
        y_3 = 0;
        az = 0;
        B_3 = 0;
        v_4 = 1;
        w_3 = 0;
        x_3 = 0;
    }

    /** Settings of a first start: no life to continue, hints on and none read, volume 3. */
    private static void A() {
        T_2 = false;
        z_2 = false;
        v_2 = true;
        W = -1;
        C_3 = -1;
        aA = 0;
        aB = -1;
        i_7 = 0L;
        e(3);
    }

    // ---- Help, hints, links ----

    /**
     * Asks for hint k on screen state (-1: on the next screen that can show one) when hints are on
     * and k was never read; a hint already waiting for that screen keeps its turn. True when k was
     * read (bit k * 3 of i_7, set by action 36).
     */
    private static boolean b(byte hint, int state) {
        boolean read = a(i_7, (long) (hint * 3));
        if (v_2 && !read && (C_3 == -1 || aB != state)) {
            C_3 = hint;
            aA = 0;
            aB = state;
        }
        return read;
    }

    /**
     * True on a hint screen (aw_2 while it draws), and on the last frame of the screen whose hint
     * v_2() is opening.
     */
    private static boolean u_2() {
        return aw_2 || N == 55;
    }

    /**
     * Opens the hint waiting for this screen through event 55, where the screen has a link for it;
     * true while one waits.
     */
    private static boolean v_2() {
        if (v_2 && C_3 != -1 && (aB == M || aB == -1) && p(55) != 0) {
            aB = M;
            N = 55;
            return true;
        }
        return false;
    }

    /** The text of the hint on screen. */
    private static String c_9() {
        return a_8(306 + C_3);
    }

    /** value moved by step, wrapping within min..max. */
    private static int b_12(int min, int max, int value, int step) {
        value += step;
        if (value > max) {
            value = min;
        } else if (value < min) {
            value = max;
        }
        return value;
    }

    /** Opens url through the phone; 1 when the MIDlet must exit before it opens. */
    private static int c_7(String url) throws Exception {
        return a_4.platformRequest(url) ? 1 : 0;
    }
}
