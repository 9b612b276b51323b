import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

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
    private static b[] a_10 = new b[17];
    /** Sound players. */
    private static a[] a_11 = new a[1];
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
                        a_10[index] = new b(index, paramA, paramB, paramC, flagA, flagB, source, dataOffset);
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
                    a_11[n] = new d();
                }
            } catch (Exception e) {}
            // This is set even when reading failed, so the table is never read a second time.
            a_13 = true;
        }
    }

    /** Reads the data block of an entry from the open stream. */
    private static final byte[] a(b entry) {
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
        b entry = a_10[id];
        if (entry == null) {
            return;
        }
        a track = a_6(id);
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
    private static final a a_6(int id) {
        for (int n = 0; n < 1; n++) {
            a track = a_11[0];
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
        } catch (Exception e) {}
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
}
