import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import com.nokia.mid.ui.DirectUtils;
import javax.microedition.rms.RecordStore;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int frameMillis = 60;
    /** The running MIDlet instance, used to load resources. */
    private static AppTHQpigs instance;
    private static Object lock = new Object();
    private static byte[] a_6;
    private static int testScreenStartTime;
    private static Graphics paintGraphics;
    private static int areaWidth;
    private static int areaHeight;
    private static int[] areaStack = new int[72];
    private static int areaStackSize;
    private static final int[] soundEvents = new int[16];
    private static int soundEventCount;
    /** Loaded sound data per entry. */
    protected static final Object[] soundData = new Object[17];
    /** Sound entries read from "/audio". */
    private static SoundEntry[] soundEntries = new SoundEntry[17];
    /** Sound players. */
    private static SoundPlayer[] soundPlayers = new SoundPlayer[1];
    /** Enabled flag per sound group. */
    private static boolean[] soundGroupEnabled = {false, true, false};
    /** Whether the sound table has been read. */
    private static boolean soundTableRead;
    private static boolean paused;
    /** Current volume per sound group. */
    private static int[] groupVolumes = {0, 3, 0};
    /** Volume remembered while a group is disabled. */
    private static int[] savedGroupVolumes = {0, 3, 0};
    private static boolean[] groupStartedThisFrame = new boolean[3];
    private static int[] groupSoundIds = {-1, -1, -1};
    /** Loaded text strings. */
    private static String[] texts = new String[776];
    /** Offset of each text string inside the text resource. */
    private static final int[] textOffsets = new int[776];
    /** Result of the text check, shown by drawTextCheckResult(Graphics, int, int). */
    private static String textCheckResult;
    private static int[] loadProgress;
    /** Stream currently being read step by step. */
    private static DataInputStream loadStream;
    /** Mask selecting which items are loaded. */
    private static int loadMask;
    /** Cursor of the step-by-step loading. */
    private static int loadCursor;
    /** Current position inside loadStream. */
    private static int loadStreamPosition;
    private static byte[] imageNeeded;
    private static int imageCount;
    private static byte[][] fontDescriptors;
    private static int rotateMessageFont;
    private static int lastKeyTime;
    /** Suffix of the text resource name. */
    private static String languageCode;
    private static int z;

    /** Reads the sound table from "/audio" once. */
    private static void readSoundTable() {
        if (!soundTableRead) {
            try {
                // Layout: 3 skipped header bytes, an entry count byte, then one record per entry,
                // so the first record starts at offset 4.
                DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream("/audio"));
                stream.skipBytes(3);
                int count = stream.readUnsignedByte();
                int offset = 4;
                // offset mirrors the stream position so that each entry can store where its data
                // block starts for later seeking.
                for (int index = 0; index < count; index++) {
                    // Every record starts with a presence byte; absent entries take only this one
                    // byte and leave soundEntries[index] null.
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
                            dataOffset = soundEntries[source].dataOffset;
                        }
                        soundEntries[index] = new SoundEntry(index, paramA, paramB, paramC, flagA, flagB, source, dataOffset);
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
                    soundPlayers[n] = new MidiPlayer();
                }
            } catch (Exception e) {}
            // This is set even when reading failed, so the table is never read a second time.
            soundTableRead = true;
        }
    }

    /** Reads the data block of an entry from the open stream. */
    private static final byte[] readSoundData(SoundEntry entry) {
        try {
            loadStream.skipBytes(entry.dataOffset - loadStreamPosition);
            int size = loadStream.readInt();
            byte[] data = new byte[size];
            readFully(loadStream, data, 0, size);
            // This records where the stream now stands, after the 4-byte size and the payload, so
            // the next call can seek from there.
            loadStreamPosition = entry.dataOffset + 4 + size;
            return data;
        } catch (Exception e) {
            // Any read failure yields null, and the caller stores that null as the entry's data.
            return null;
        }
    }

    /** Whether the entry at index is not loaded yet and shares the data of base. */
    private static final boolean needsSharedData(int base, int index) {
        if (soundData[index] == null && soundEntries[index] != null && soundEntries[index].dataEntry == base) {
            return true;
        }
        return false;
    }

    /** Loads the next sound entry; returns true once all are done. */
    private static boolean loadNextSound() {
        if (loadCursor < 17) {
            boolean needed = isSoundNeeded(loadCursor);
            boolean load = soundData[loadCursor] == null && needed;
            boolean shared = false;
            // Later entries that reuse this entry's block are given the same data object, so the
            // block is read from the stream only once.
            for (int next = loadCursor + 1; next < 17; next++) {
                if (needsSharedData(loadCursor, next)) {
                    shared = true;
                    break;
                }
            }
            if (load || shared) {
                Object data;
                // If this entry is already loaded and only its sharers need data, the existing
                // object is reused instead of being read again.
                if (!load && (!shared || soundData[loadCursor] != null)) {
                    data = soundData[loadCursor];
                } else {
                    data = readSoundData(soundEntries[loadCursor]);
                }
                if (load) {
                    soundData[loadCursor] = data;
                }
                if (shared) {
                    for (int next = loadCursor + 1; next < 17; next++) {
                        if (needsSharedData(loadCursor, next)) {
                            soundData[next] = data;
                        }
                    }
                }
            }
            if (needed) {
                // loadProgress[1] counts finished items, whether or not anything had to be read for them.
                loadProgress[1]++;
            }
            loadCursor++;
        }
        // Once all 17 entries are processed, the open stream is closed and cleared so that a later
        // load opens it anew.
        if (loadCursor == 17) {
            if (loadStream != null) {
                try {
                    loadStream.close();
                } catch (Exception e) {}
                loadStream = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Only channels 1 and 2 are handled. The position is taken from the ready player before it is
     * stopped, so that it can be handed on when the entry's loops flag is set.
     */
    static final void requeueGroupSound(int channel) {
        if (channel != 1 && channel != 2) {
            return;
        }
        int id = groupSoundIds[channel];
        if (id == -1) {
            return;
        }
        SoundEntry entry = soundEntries[id];
        if (entry == null) {
            return;
        }
        SoundPlayer track = findReadyPlayer(id);
        if (track == null) {
            return;
        }
        int position = track.currentPosition;
        queueSoundEvent(channel + 4, 63, 0, 0);
        if (entry.loops) {
            queueSoundEvent(channel + 1, id, position, 0);
        }
    }

    private static boolean isSoundNeeded(int index) {
        // An entry is needed only if it exists and its class bits from readTableValue(7, index, 0) overlap the
        // load mask loadMask.
        if (soundEntries[index] != null && (readTableValue(7, index, 0) & loadMask) != 0) {
            return true;
        }
        return false;
    }

    /** Returns the player holding the entry id, if it is ready. */
    private static final SoundPlayer findReadyPlayer(int id) {
        for (int n = 0; n < 1; n++) {
            SoundPlayer track = soundPlayers[0];
            if (track != null && track.getEntry() != null && track.getEntry().id == id && track.isPlaying(true)) {
                return track;
            }
        }
        return null;
    }

    /** Enables or disables a sound group. */
    private static final void setSoundGroupEnabled(boolean enabled, int group) {
        // Calling this with the current state does nothing, so the saved volume is not
        // overwritten.
        if (enabled != soundGroupEnabled[group]) {
            soundGroupEnabled[group] = enabled;
            if (enabled) {
                // Re-enabling restores the volume remembered at disable time, or 3 when none was
                // remembered.
                if (savedGroupVolumes[group] != 0) {
                    groupVolumes[group] = savedGroupVolumes[group];
                } else {
                    groupVolumes[group] = 3;
                }
                // Group 0 has no player to act on, so only its volume changes on enable.
                if (group != 0) {
                    for (int n = 0; n < 1; n++) {
                        if (soundPlayers[0] != null && soundPlayers[0].getEntry() != null && soundPlayers[0].getEntry().group == group) {
                            soundPlayers[0].resume();
                            groupStartedThisFrame[group] = true;
                        }
                    }
                    return;
                }
            } else {
                // The current volume is saved before it is zeroed, so that enabling can restore
                // it.
                savedGroupVolumes[group] = groupVolumes[group];
                groupVolumes[group] = 0;
                if (group == 0) {
                    queueSoundEvent(4, 63, 0, 0);
                    return;
                }
                for (int n = 0; n < 1; n++) {
                    if (soundPlayers[0] != null && soundPlayers[0].getEntry() != null && soundPlayers[0].getEntry().group == group) {
                        soundPlayers[0].stop(false);
                        groupStartedThisFrame[group] = false;
                    }
                }
            }
        }
    }

    static final int getGroupVolume(int group) {
        return groupVolumes[group];
    }

    private static String getText(int index) {
        if (index < 0) {
            return null;
        }
        return texts[index];
    }

    private static String getLabelText(int index) {
        // Indexes from 47 upward go to getBuiltInText, shifted so that 47 becomes 1. Lower indexes read the
        // string table shifted by 110: for example, 10 reads texts[120].
        if (index >= 47) {
            return getBuiltInText(index + 1 - 47);
        }
        return texts[index + 110];
    }

    /** Reads the offsets of all text strings. */
    private static void readTextOffsets() {
        try {
            // Layout: 3 skipped bytes and an unsigned short count, which is why records start at
            // offset 5.
            DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream("/pigs" + languageCode));
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            int count = stream.readUnsignedShort();
            int offset = 5;
            for (int n = 0; n < count; n++) {
                // Each record is an id, then a 2-byte length, then that many bytes. textOffsets stores the
                // offset of the length field. For example, for the first record textOffsets[id] = 5 + 2 =
                // 7; with length 10, the next record starts at 7 + 2 + 10 = 19.
                int id = stream.readUnsignedShort();
                offset += 2;
                // Real offsets are always at least 7, so 0 in textOffsets means the string is absent from
                // the resource.
                textOffsets[id] = offset;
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
    private static int pruneAndCountTexts() {
        int count = 0;
        for (int index = 0; index < 776; index++) {
            // Strings outside the mask are dropped to free memory. Needed strings already loaded
            // are not counted again.
            if ((readTableValue(5, index, 0) & loadMask) != 0) {
                if (texts[index] == null && textOffsets[index] != 0) {
                    count++;
                }
            } else {
                texts[index] = null;
            }
        }
        return count;
    }

    /** Opens the text resource for step-by-step reading. */
    private static void openTextStream() {
        if (loadStream == null) {
            loadStream = new DataInputStream(instance.getClass().getResourceAsStream("/pigs" + languageCode));
            loadStreamPosition = 0;
            // loadCursor starts at -1 so that skipToNextNeededText() advances it to the first needed string.
            loadCursor = -1;
            skipToNextNeededText();
        }
    }

    /** Reads the next missing string; returns true once all are done. */
    private static boolean loadNextText() {
        boolean found = false;
        while (loadCursor < 776 && !found) {
            try {
                // This seeks from the current position loadStreamPosition to the string's length field.
                loadStream.skipBytes(textOffsets[loadCursor] - loadStreamPosition);
                int length = loadStream.readUnsignedShort();
                if (texts[loadCursor] == null) {
                    // The length field read above covers the whole UTF record, including the
                    // length prefix that readUTF reads itself.
                    texts[loadCursor] = loadStream.readUTF();
                    loadProgress[1]++;
                    found = true;
                } else {
                    loadStream.skipBytes(length);
                }
                // loadStreamPosition is advanced past the length field and the record whether the string was read
                // or skipped, keeping it in step with the stream.
                loadStreamPosition = textOffsets[loadCursor] + 2 + length;
                skipToNextNeededText();
            } catch (Exception e) {}
        }
        if (loadCursor == 776) {
            try {
                loadStream.close();
            } catch (Exception e) {}
            loadStream = null;
            return true;
        }
        return false;
    }

    /** Checks all texts listed in "/$check" and stores the problems found in textCheckResult. */
    private static void checkAllTexts() {
        if (textCheckResult != null) {
            textCheckResult = null;
            requestRepaint(true);
            return;
        }
        int savedMask = loadMask;
        // Mask -1 selects every string, so all texts are loaded for the check. The caller's mask
        // is restored afterwards, and its strings are reloaded.
        loadMask = -1;
        pruneAndCountTexts();
        openTextStream();
        while (!loadNextText()) {}
        StringBuffer out = new StringBuffer();
        StringBuffer line = new StringBuffer();
        try {
            DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream("/$check"));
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
                    String name = getText(id);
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
                        if (fontDescriptors[fontIndex][0] == 1 && hasMissingGlyph(name, fontIndex)) {
                            result = 2;
                        } else if (fontDescriptors[fontIndex][0] == 1 && hasMissingGlyph(name, fontIndex)) {
                            result = 2;
                        } else if (hasMode) {
                            if (!secondMode && layoutTextLines(limitHigh, limitLow, name, fontIndex, fontIndex) > limitLow) {
                                result = 5;
                            } else {
                                int found = checkLineBreaks(name, limitHigh, fontIndex, fontIndex, secondMode);
                                if (found != 0) {
                                    result = found;
                                } else if (fontLineHeight(name.indexOf("{h}") >= 0 ? (int) fontIndex : (int) fontIndex) > limitLow
                                        && limitLow > 0) {
                                    result = 5;
                                } else {
                                    result = 0;
                                }
                            }
                        } else if (stringWidth(fontIndex, name) > limitHigh && limitHigh > 0) {
                            result = 4;
                        } else if (fontLineHeight(fontIndex) > limitLow && limitLow > 0) {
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
        loadMask = savedMask;
        pruneAndCountTexts();
        openTextStream();
        while (!loadNextText()) {}
        textCheckResult = out.toString();
    }

    /** Draws the result of the text check, wrapped at spaces. */
    private static void drawTextCheckResult(Graphics graphics, int width, int height) {
        if (textCheckResult != null) {
            if (textCheckResult.length() > 0) {
                graphics.setColor(0xff0000);
                fillRectangle(graphics, 0, 0, width, height);
                graphics.setColor(0xffffff);
                int length = textCheckResult.length();
                Font font = graphics.getFont();
                int start = 0;
                int row = 0;
                int lineHeight = font.getHeight();
                while (start < length) {
                    int count = length - start;
                    int space;
                    if ((space = textCheckResult.indexOf(' ', start)) >= 0) {
                        count = space - start + 1;
                        // Extends the line one word at a time while the text up to the next space
                        // is narrower than width. A single word wider than width is still drawn
                        // whole on its own row.
                        while (font.substringWidth(textCheckResult, start, space - start) < width && space < length) {
                            count = space - start + 1;
                            // When no space is left, the rest of the string is taken whole if it
                            // fits.
                            if ((space = textCheckResult.indexOf(' ', space + 1)) < 0) {
                                space = length;
                                if (font.substringWidth(textCheckResult, start, space - start) < width) {
                                    count = length - start;
                                    break;
                                }
                            }
                        }
                    }
                    graphics.drawSubstring(textCheckResult, start, count, 0, row * lineHeight, 0);
                    start += count;
                    row++;
                }
                return;
            }
            graphics.setColor(0x00ff00);
            fillRectangle(graphics, 0, 0, width, height >> 1);
        }
    }

    /** Moves the cursor to the next needed string. */
    private static void skipToNextNeededText() {
        loadCursor++;
        while (loadCursor < 776 && ((readTableValue(5, loadCursor, 0) & loadMask) == 0 || textOffsets[loadCursor] == 0)) {
            loadCursor++;
        }
    }
	private static int[] sineTable = new int[129];
	private static byte[] sharedBuffer;
	private static boolean textsLoaded;
	private static boolean soundsLoaded;
	private static boolean tasksDone;
	private static byte[][] spriteRecords;
	private static byte[][] imageInfo;
	private static byte[][] palettes;
	private static byte[][] paletteAlphas;
	private static Image[] images;
	private static boolean pixelBlockUnread;
	private static byte[] pixelBytes;
	private static int imageBlockWidth;
	private static int imageBlockHeight;
	private static boolean pixelBlockBuffered;
	private static byte[][] accentFrames;
	private static short[][] accentRanges;
	private static Font[] systemFonts;
	private static char[] charBuffer;
	private static int[] argbBuffer;

	// Returns 3 if a line ends on a non-breaking char, 6 if there are too many lines, 0 otherwise.
	private static final int checkLineBreaks(String s, int width, int flags, int font, boolean isLong) {
		int length = s.length();
		int pos = 0;
		int prev = -1;
		int count = 0;
		int advance;
		while (pos < length && (advance = charsFittingLine(prev = fontForLine(prev, s, pos, flags, font), width, s, pos)) != 0) {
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

	private static String decodeUnicodeEscapes(final String s) {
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

	private static int abs(int n) {
		if (n < 0) {
			n = -n;
		}
		return n;
	}

	private static int max(int n, int n2) {
		if (n > n2) {
			n2 = n;
		}
		return n2;
	}

	static final int min(int n, int n2) {
		if (n < n2) {
			n2 = n;
		}
		return n2;
	}

	/**
	 * Clamps n into [n2, n3]. For example, (5, 0, 3) gives 3 and (-1, 0, 3) gives 0.
	 */
	static final int clamp(int n, int n2, int n3) {
		if (n < n2) {
			n3 = n2;
		} else if (n <= n3) {
			n3 = n;
		}
		return n3;
	}

	private static int cosine(int n, int n2) {
		// Cosine is the sine shifted a quarter turn, which is 128 of the 512 steps.
		return sine(n + 128, n2);
	}

	// Fixed-point sine over a 512-step circle, scaled by n2.
	private static int sine(int n, int n2) {
		// Masking wraps any angle, including negative ones, into 0..511.
		n &= 511;
		long n3 = 0L;
		switch (n >> 7) {
		case 0:
			n3 = sineTable[n];
			break;
		case 1:
			n3 = sineTable[256 - n];
			break;
		case 2:
			n3 = -sineTable[n - 256];
			break;
		case 3:
			n3 = -sineTable[512 - n];
			break;
		}
		return (int) ((n3 * n2) >> 16);
	}

	private static int randomBelow(final int n) {
		return abs(GameClock.randomInt()) % n;
	}

	// Replaces the placeholder "{nM}" for the given n with str.
	private static void replacePlaceholder(final StringBuffer sb, final int n, final String str) {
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
	private static String getListItem(final String s, int n, final char c) {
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
	private static int countBits(int i) {
		int count = 0;
		int j;
		for (j = 1; j != 0; j <<= 1) {
			if ((i & j) != 0) {
				++count;
			}
		}
		return count;
	}

	static int directionStep(final int n) {
		// Bit 2 adds +1 and bit 0 adds -1, so with both set the result is 0.
		return (((n & 4) == 0) ? 0 : 1) + (((n & 0x1) != 0) ? -1 : 0);
	}

	/**
	 * Reads the resource once into sharedBuffer and returns the byte count. It returns 0 if opening or
	 * reading throws.
	 */
	private static int readResource(final String s) {
		int read = 0;
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(instance.getClass()
					.getResourceAsStream(s));
			read = dataInputStream.read(sharedBuffer);
			dataInputStream.close();
		} catch (Exception ex) {
			try {
				dataInputStream.close();
			} catch (Exception ex2) {
			}
		}
		return read;
	}

	private static int readFully(final DataInputStream dataInputStream, final byte[] array,
			final int off, final int len) throws IOException {
		dataInputStream.readFully(array, off, len);
		return len;
	}

	private static void drawSprite(final Graphics g, final int n, final int n2, final int n3) {
		drawSpriteFrame(g, n, n2, n3, 0);
	}

	private static void drawSpriteFrame(final Graphics g, final int n, final int n2, final int n3,
			final int n4) {
		// Sprite record layout: bytes 4-5 are the offset, 6-7 the cell size, and 8 the layer
		// count. Four bytes follow per layer, then a 2-byte frame count, then 2 bytes per frame
		// image index.
		final byte[] spriteData = spriteRecords[n];
		int x = n2 + spriteRecords[n][4];
		int y = n3 + spriteRecords[n][5];
		final int spriteWidth = spriteCellWidth(n);
		final int spriteHeight = spriteCellHeight(n);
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
			image = spriteFrameImage(n, 0);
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
			final int max = max(x, clipX);
			final int max2 = max(y, clipY);
			// The clip is narrowed to the cell on screen and restored after drawing.
			setClipRect(g, max, max2, min(x + spriteWidth, clipX + clipWidth) - max, min(y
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
				g.drawImage(image, drawX, drawY, Graphics.TOP | Graphics.LEFT);
			} else {
				drawImageDirect(g, image, drawX, drawY, 20, rotation);
			}
			setClipRect(g, clipX, clipY, clipWidth, clipHeight);
			return;
		}
		image = spriteFrameImage(n, frame);
		final int rotation;
		if ((rotation = ((transform & 0x3) * 90 | (transform & 0xC) << 11)) == 0) {
			g.drawImage(image, x, y, anchor);
			return;
		}
		drawImageDirect(g, image, x, y, anchor, rotation);
	}

	private static int spriteLayerCount(final int n) {
		return spriteRecords[n][8] & 0xFF;
	}

	private static int spriteCellWidth(final int n) {
		return spriteRecords[n][6] & 0xFF;
	}

	private static int spriteCellHeight(final int n) {
		return spriteRecords[n][7] & 0xFF;
	}

	private static Image spriteFrameImage(final int n, final int n2) {
		return images[frameImageIndex(n, n2)];
	}

	/**
	 * The whole file is read inside one try, so a read error leaves later tables unset.
	 */
	private static void readOutfits() {
		try {
			final DataInputStream dataInputStream = new DataInputStream(instance.getClass()
					.getResourceAsStream("/outfits"));
			dataInputStream.skipBytes(3);
			imageInfo = new byte[imageCount = dataInputStream.readUnsignedShort()][];
			imageNeeded = new byte[imageCount];
			images = new Image[imageCount];
			for (int i = 0; i < imageCount; ++i) {
				// Bytes 0-1 are filled below with the owning sprite's palette. Bytes 2-4 come from
				// the file: mode and the 2-byte key read by imageBlockKey(int).
				final byte[] array = new byte[5];
				readFully(dataInputStream, array, 2, 3);
				imageInfo[i] = array;
			}
			final int unsignedShort = dataInputStream.readUnsignedShort();
			dataInputStream.readByte();
			for (int j = 0; j < unsignedShort; ++j) {
				final byte[] array2 = new byte[8];
				readFully(dataInputStream, array2, 0, 8);
				final int unsignedByte = dataInputStream.readByte() & 0xFF;
				final byte[] array3 = new byte[unsignedByte * 4];
				readFully(dataInputStream, array3, 0, unsignedByte * 4);
				final int unsignedShort2;
				final byte[] array4 = new byte[(unsignedShort2 = dataInputStream.readUnsignedShort()) << 1];
				readFully(dataInputStream, array4, 0, unsignedShort2 << 1);
				// Rebuilds the record in the layout read by spriteCellWidth, spriteCellHeight, spriteFrameCount and frameImageIndex.
				final byte[] array5 = new byte[9 + unsignedByte * 4 + 2 + (unsignedShort2 << 1)];
				spriteRecords[j] = array5;
				System.arraycopy(array2, 0, array5, 0, 8);
				array5[8] = (byte) unsignedByte;
				System.arraycopy(array3, 0, array5, 9, unsignedByte * 4);
				array5[9 + unsignedByte * 4] = (byte) (unsignedShort2 >> 8);
				array5[9 + unsignedByte * 4 + 1] = (byte) unsignedShort2;
				System.arraycopy(array4, 0, array5, 9 + unsignedByte * 4 + 2, unsignedShort2 << 1);
				// Every image of this sprite inherits its palette index from header bytes 0-1.
				for (int k = 0, frameCount = spriteFrameCount(j); k < frameCount; ++k) {
					final int imageIndex = frameImageIndex(j, k);
					imageInfo[imageIndex][0] = array2[0];
					imageInfo[imageIndex][1] = array2[1];
				}
			}
			final int unsignedShort3;
			palettes = new byte[unsignedShort3 = dataInputStream.readUnsignedShort()][];
			paletteAlphas = new byte[unsignedShort3][];
			for (int l = 0; l < unsignedShort3; ++l) {
				final int paletteLength;
				// Each palette entry takes three bytes.
				final byte[] array6 = new byte[paletteLength = dataInputStream.readUnsignedShort() * 3];
				readFully(dataInputStream, array6, 0, paletteLength);
				palettes[l] = array6;
				final int alphaLength;
				if ((alphaLength = dataInputStream.readUnsignedShort()) > 0) {
					final byte[] array7 = new byte[alphaLength];
					readFully(dataInputStream, array7, 0, alphaLength);
					paletteAlphas[l] = array7;
				}
			}
			dataInputStream.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Loads images until one is created or all imageCount are done. The stream is closed and cleared once
	 * loadCursor reaches imageCount.
	 */
	private static boolean loadNextImage() {
		boolean loaded = false;
		while (loadCursor < imageCount && !loaded) {
			loaded = loadImageAtCursor();
		}
		if (loadCursor == imageCount) {
			try {
				loadStream.close();
			} catch (Exception ex) {
			}
			loadStream = null;
			return true;
		}
		return false;
	}

	private static boolean loadImageAtCursor() {
		boolean loaded = false;
		try {
			if (loadStream == null) {
				loadStream = new DataInputStream(instance.getClass().getResourceAsStream(
						"/images"));
				loadStream.skipBytes(5);
			}
			// Images with the same key share one pixel block in the stream.
			final int outfitKey = imageBlockKey(loadCursor);
			if (loadCursor != 0 && outfitKey != imageBlockKey(loadCursor - 1)) {
				pixelBlockBuffered = false;
				// When the key changes and the previous block was never read, its bytes are
				// skipped so the stream stays aligned.
				if (pixelBlockUnread) {
					imageBlockWidth = loadStream.readUnsignedShort();
					imageBlockHeight = loadStream.readUnsignedShort();
					loadStream.skipBytes(imageBlockWidth * imageBlockHeight);
				}
				pixelBlockUnread = true;
			}
			final boolean hasLoadedPrev = isBlockInBuffer(outfitKey, loadCursor);
			if (imageNeeded[loadCursor] == 1 && images[loadCursor] == null) {
				pixelBlockUnread = false;
				final byte[] info = imageInfo[loadCursor];
				final int palette = (info[0] & 0xFF) << 8 | info[1] & 0xFF;
				final int mode = info[2] & 0xFF;
				if (!hasLoadedPrev) {
					imageBlockWidth = loadStream.readUnsignedShort();
					imageBlockHeight = loadStream.readUnsignedShort();
					pixelBlockBuffered = true;
					pixelBytes = sharedBuffer;
					readFully(loadStream, pixelBytes, 0, imageBlockWidth * imageBlockHeight);
				}
				final boolean rotated = expandPalettePixels(argbBuffer, pixelBytes, imageBlockWidth, imageBlockHeight, palettes[palette], paletteAlphas[palette], mode);
				// A rotated result swaps width and height.
				final Image image = Image.createRGBImage(argbBuffer, rotated ? imageBlockHeight : imageBlockWidth,
						rotated ? imageBlockWidth : imageBlockHeight, true);
				++loadProgress[1];
				images[loadCursor] = image;
				loaded = true;
			}
		} catch (Exception ex) {
		}
		// loadCursor always advances, even after an exception, so loading cannot stall on one entry.
		++loadCursor;
		return loaded;
	}

	/**
	 * True when an earlier image of the same block, still in the buffer, was already loaded. In
	 * that case the pixels are reused instead of read.
	 */
	private static boolean isBlockInBuffer(final int n, final int i) {
		if (pixelBlockBuffered && i > 0 && n == imageBlockKey(i - 1)) {
			if (images[i - 1] != null) {
				return true;
			}
			return isBlockInBuffer(n, i - 1);
		}
		return false;
	}

	private static int imageBlockKey(final int n) {
		return (imageInfo[n][3] & 0xFF) << 8 | (imageInfo[n][4] & 0xFF);
	}

	private static int spriteFrameCount(final int n) {
		final byte[] spriteData = spriteRecords[n];
		final int n2 = 9 + ((spriteData[8] & 0xFF) << 2);
		return (spriteData[n2] & 0xFF) << 8 | (spriteData[n2 + 1] & 0xFF);
	}

	private static int frameImageIndex(final int n, final int n2) {
		final byte[] spriteData = spriteRecords[n];
		final int n3 = 9 + ((spriteData[8] & 0xFF) << 2);
		// The frame number wraps modulo the frame count.
		final int n4 = n3 + 2 + (n2 % ((spriteData[n3] & 0xFF) << 8 | (spriteData[n3 + 1] & 0xFF)) << 1);
		return (spriteData[n4] & 0xFF) << 8 | (spriteData[n4 + 1] & 0xFF);
	}

	private static int drawText(final int n, final String s, final int n2, final int n3,
			final int n4) {
		return drawTextOn(n, paintGraphics, s, n2, n3, n4);
	}

	// Draws text with a system font (type 0) or a bitmap font (type 1); returns the drawn width.
	private static int drawTextRange(final int n, final Graphics g, final Object o, int offset,
			int count, int x, int y, int anchor) {
		final byte fontType;
		if ((fontType = fontDescriptors[n][0]) == 0) {
			if (count == 0) {
				return 0;
			}
			final byte[] array = fontDescriptors[n];
			final int color = (array[2] & 0xFF) << 16 | (array[3] & 0xFF) << 8 | array[4] & 0xFF;
			g.setColor(color);
			final Font font = systemFonts[n];
			g.setFont(font);
			// A vertical-centre anchor is turned into TOP by moving up half the line height.
			if ((anchor & 2) != 0) {
				anchor = (anchor ^ 2) | 0x10;
				y -= fontLineHeight(n) / 2;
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
				if (charBuffer == null || charBuffer.length < str.length()) {
					charBuffer = new char[max(1000, str.length())];
				}
				str.getChars(0, str.length(), charBuffer, 0);
				g.drawChars(charBuffer, offset, count, x, drawY, anchor);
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
			final byte[] array = fontDescriptors[n];
			final boolean isString = o instanceof String;
			int drawY = y + array[3];
			final int glyphSprite = fontGlyphSprite(array);
			final int accentSprite = fontAccentSprite(array);
			final boolean hasAccents = array[9] != 0;
			final int lineHeight = bitmapFontLineHeight(n);
			final int glyphWidth = spriteCellWidth(glyphSprite);
			final byte accentOffset = array[6];
			if ((anchor & 8) > 0) {
				x -= bitmapTextWidth(n, o, offset, count);
			} else if ((anchor & 1) > 0) {
				x -= bitmapTextWidth(n, o, offset, count) >> 1;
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
				final int glyph = glyphFrame(n, ch);
				kerning = bitmapLetterSpacing(n, ch);
				// -2 marks a glyph drawn as a red box. -1 draws nothing but still advances.
				if (glyph == -2) {
					g.setColor(0xFF0000);
					fillRectangle(g, charX, drawY, glyphWidth, lineHeight);
				} else if (glyph != -1) {
					drawSpriteFrame(g, glyphSprite, charX, drawY, glyph);
					if (hasAccents) {
						final byte table = fontDescriptors[n][13];
						final short[] ranges = accentRanges[table];
						final int range = findCharRange(ranges, ch);
						final byte accent = range >= 0
								? accentFrames[table][ranges[range * 3 + 2] + ch - ranges[range * 3]]
								: (byte) -1;
						if (accent != -1) {
							drawSpriteFrame(g, accentSprite, charX, drawY + accentOffset, accent);
						}
					}
				}
				x = charX + bitmapCharAdvance(n, ch);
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

	private static int drawTextOn(final int n, final Graphics graphics, final String s, final int n2,
			final int n3, final int n4) {
		return drawTextRange(n, graphics, s, 0, s.length(), n2, n3, n4);
	}

    private static GameCanvas gameCanvas;
    private static long loadStartTime;
    private static short[][] a_20;
    private static int rotateMessageScroll;
    private static long heldActionBits;
    private static long releasedActionBits;
    private static long heldKeyBits;
    private static long heldNegativeKeyBits;
    private static long releasedKeyBits;
    private static long releasedNegativeKeyBits;
    private static int lastPressFrame;
    private static byte[][] tableData;
    private static byte[][] tableColumnBytes;
    private static short[] tableRowCounts;
    private static int languageCount;
    private static int languageIndex;
    private static String languageCodes;
    private static final TextBox[] textBoxes;
    private static String[] builtInTexts;
    private static int frameNumber;
    private static final GameClock gameClock;
    private static int currentScreen;
    private static int screenDeadline;
    private static boolean fullRedrawRequested;
    private static boolean hintsOn;
    private static int W;
    private static int storyValue13Copy;
    private static int storyValue15Copy;
    private static boolean z_2;
    private static byte pigThrowCode;
    private static int[] statCounters;
    private static boolean inStoryMatch;
    private static byte currentPlayer;
    private static byte startingPlayer;
    private static byte previousPlayer;
    private static int currentTurnScore;
    private static byte throwScore;
    private static byte throwsThisTurn;
    private static byte roundNumber;
    private static byte playerCount;
    private static byte computerPlayerBits;
    private static byte turnDecision;
    private static boolean N_2;
    private static byte[] playerCharacters;
    private static int[] playerScores;
    private static byte[] rankingOrder;
    private static int playersInGameBits;
    private static byte playersYetToPlayBits;
    private static byte[] roundWins;
    private static byte roundWinner;
    private static byte round100Reached;
    private static byte firstPlayerAt100;
    private static boolean canContinueGame;
    private static long storyFlags;
    private static int[] storyValues;
    private static int unlockedSetupOptions;
    private static int unlockedModes;
    private static byte gamesPlayed;
    private static int earnedAwards;
    private static byte pendingHint;
    private static int aA;
    private static int pendingHintScreen;
    private static long readHintBits;

    /**
     * Records a key change under the shared lock. When frameNumber > lastPressFrame the key's bit is cleared from the
     * held masks; otherwise it is set in the pressed masks. Codes 0..63 and -63..-1 go to separate
     * 64-bit masks by magnitude, and codes outside that range are ignored for the raw masks.
     */
    static final void recordKeyEvent(int key, boolean press) {
        synchronized (lock) {
            if (key == 0) {
                return;
            }
            lastKeyTime = gameClock.getGameTime();
            // A press marks the key held and notes the frame; a release in the same frame is
            // deferred to the end of the next update, so even a short tap is seen once.
            if (press) {
                lastPressFrame = frameNumber;
                if (key >= 0 && key <= 63) {
                    heldKeyBits |= 1L << key;
                } else if (key < 0 && key >= -63) {
                    heldNegativeKeyBits |= 1L << -key;
                }
            } else
            if (frameNumber > lastPressFrame) {
                if (key >= 0 && key <= 63) {
                    heldKeyBits &= 1L << key ^ -1;
                } else if (key < 0 && key >= -63) {
                    heldNegativeKeyBits &= 1L << -key ^ -1;
                }
            } else if (key >= 0 && key <= 63) {
                releasedKeyBits |= 1L << key;
            } else if (key < 0 && key >= -63) {
                releasedNegativeKeyBits |= 1L << -key;
            }
            int m;
            // The game action FIRE is folded to 0 here, and isFireKey can force it back to FIRE, so FIRE is only
            // recorded when isFireKey accepts the key.
            if ((m = toGameAction(key)) == Canvas.FIRE) {
                m = 0;
            }
            if (isFireKey(key)) {
                m = Canvas.FIRE;
            }
            if (m != 0) {
                if (press) {
                    heldActionBits |= 1L << m;
                } else
                if (frameNumber > lastPressFrame) {
                    heldActionBits &= 1L << m ^ -1;
                } else {
                    releasedActionBits |= 1L << m;
                }
            }
            // A press acts once, at once. While paused the left soft key (labelled "Resume" on the
            // pause bar) resumes. Otherwise the soft keys and fire act through the screen's bound
            // keys (boundKeys slots 0, 1 and 2); an arrow goes to handleKey as no key (-128), which moves the
            // selection of a built-in list.
            if (press) {
                if (isPaused()) {
                    if (key == -6) {
                        resumeGame(true);
                    }
                } else {
                    int slot = key == -6 ? 0 : key == -7 ? 1 : m == Canvas.FIRE ? 2 : -1;
                    if ((slot < 0 || !pressSlotKey(slot)) && directionKeyBits() != 0) {
                        handleKey(-128);
                    }
                }
            }
        }
    }

    /**
     * Moves index by the current shift within 0..count-1, wrapping past either end; wrap is always
     * 1 here. Any movement clears heldActionBits, so one held key moves the selection once.
     */
    private static int moveSelection(int index, int count, boolean wrapAround) {
        int shift = directionStep(directionKeyBits());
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
            heldActionBits = 0L;
            clearKeyState();
        }
        return pos;
    }

    /**
     * Codes -6 and -7 are mapped to no action before asking the canvas. A key of 0 returns 8
     * without a canvas lookup.
     */
    private static int toGameAction(int key) {
        if (key == 0) {
            return 8;
        }
        if (key == -6) {
            return 0;
        }
        if (key == -7) {
            return 0;
        }
        return gameCanvas.getGameAction(key);
    }

    /**
     * Loads the record for store "pigs"+s into sharedBuffer. A missing store, an empty store or any
     * exception falls back to applyStoreDefaults(s). The field order must match saveRecord exactly.
     */
    private static void loadRecord(String s) {
        String fileName = new StringBuffer().append("pigs").append(s).toString();
        RecordStore store = null;
        try {
            if ((store = RecordStore.openRecordStore(fileName, false)) == null) {
                applyStoreDefaults(s);
                return;
            }
            if (store.getNumRecords() == 0) {
                store.closeRecordStore();
                applyStoreDefaults(s);
                return;
            }
            store.getRecord(1, sharedBuffer, 0);
            byte[] buffer = sharedBuffer;
            if (s.equals("la")) {
                int pos1 = 0;
                languageIndex = buffer[pos1++];
                int pos2 = pos1;
            } else if (s.equals("gd")) {
                int pos1 = 0;
                canContinueGame = readBooleanAt(buffer, pos1);
                pos1++;
                z_2 = readBooleanAt(buffer, pos1);
                pos1++;
                hintsOn = readBooleanAt(buffer, pos1);
                pos1++;
                W = readIntAt(buffer, pos1);
                pos1 += 4;
                storyValue13Copy = readIntAt(buffer, pos1);
                pos1 += 4;
                storyValue15Copy = readIntAt(buffer, pos1);
                pos1 += 4;
                int pos2 = pos1;
                // This byte is written from groupVolumes[1] in saveRecord and is passed to setVolume here rather than stored
                // directly.
                byte option = buffer[pos2];
                pos1++;
                setVolume(option);
                int pos3 = pos1;
                unlockedSetupOptions = readIntAt(buffer, pos3);
                pos3 += 4;
                unlockedModes = readIntAt(buffer, pos3);
                pos3 += 4;
                gamesPlayed = buffer[pos3++];
                earnedAwards = readIntAt(buffer, pos3);
                pos3 += 4;
                final int N = 15;
                int pos4 = pos3;
                int index = 0;
                do {
                    statCounters[index] = readIntAt(buffer, pos4);
                    pos4 += 4;
                } while (++index < N);
            } else if (s.equals("pigsgf")) {
                int pos1 = 0;
                // the extended block is only stored when canContinueGame is set
                if (canContinueGame) {
                    int pos2 = pos1;
                    storyFlags = readLongAt(buffer, pos2);
                    pos2 += 8;
                    final int M = 20;
                    int index = 0;
                    do {
                        storyValues[index] = readIntAt(buffer, pos2);
                        pos2 += 4;
                    } while (++index < M);
                    int pos4 = pos2;
                    pendingHint = buffer[pos4++];
                    aA = readIntAt(buffer, pos4);
                    pos4 += 4;
                    pendingHintScreen = readIntAt(buffer, pos4);
                    pos4 += 4;
                    readHintBits = readLongAt(buffer, pos4);
                    pos4 += 8;
                    int pos5 = pos4;
                    showStoryStatsAtOnce();
                    pos1 = pos5;
                }
                int pos2 = pos1;
                inStoryMatch = buffer[pos2++] == 1;
                currentPlayer = buffer[pos2++];
                startingPlayer = buffer[pos2++];
                previousPlayer = buffer[pos2++];
                currentTurnScore = readIntAt(buffer, pos2);
                pos2 += 4;
                throwScore = buffer[pos2++];
                throwsThisTurn = buffer[pos2++];
                roundNumber = buffer[pos2++];
                playerCount = buffer[pos2++];
                computerPlayerBits = buffer[pos2++];
                turnDecision = buffer[pos2++];
                N_2 = readBooleanAt(buffer, pos2);
                pos2++;
                final int P = 4;
                int index = 0;
                do {
                    playerCharacters[index] = buffer[pos2++];
                    playerScores[index] = readIntAt(buffer, pos2);
                    pos2 += 4;
                    rankingOrder[index] = buffer[pos2++];
                    roundWins[index] = buffer[pos2++];
                } while (++index < P);
                playersInGameBits = readIntAt(buffer, pos2);
                pos2 += 4;
                playersYetToPlayBits = buffer[pos2++];
                roundWinner = buffer[pos2++];
                round100Reached = buffer[pos2++];
                firstPlayerAt100 = buffer[pos2++];
                int pos4 = pos2;
                pigThrowCode = buffer[pos4++];
            }
            store.closeRecordStore();
        } catch (Exception e1) {
            try {
                store.closeRecordStore();
            } catch (Exception e2) {
            }
            applyStoreDefaults(s);
        }
    }

    /**
     * Serialises the state for key s into sharedBuffer and writes it as record 1, adding the record if the
     * store is empty. An unknown key stores zero bytes, and failures are silently dropped.
     */
    private static void saveRecord(String s) {
        String fileName = new StringBuffer().append("pigs").append(s).toString();
        try {
            byte[] buffer = sharedBuffer;
            int end;
            if (s.equals("la")) {
                int pos1 = 0;
                buffer[pos1++] = (byte)languageIndex;
                end = pos1;
            } else if (s.equals("gd")) {
                int pos1 = 0;
                // The nested calls write canContinueGame, z_2, hintsOn, W, storyValue13Copy and storyValue15Copy in that order, innermost first,
                // which is the order loadRecord reads them.
                int a1 = writeIntAt(buffer, writeIntAt(buffer, writeIntAt(buffer, writeBooleanAt(buffer, writeBooleanAt(buffer, writeBooleanAt(buffer, pos1, canContinueGame), z_2), hintsOn), W), storyValue13Copy), storyValue15Copy);
                byte b1 = (byte)groupVolumes[1];
                int pos2 = a1;
                buffer[pos2++] = b1;
                int pos3 = pos2;
                int a2 = writeIntAt(buffer, writeIntAt(buffer, pos3, unlockedSetupOptions), unlockedModes);
                buffer[a2++] = gamesPlayed;
                int a3;
                int pos4 = a3 = writeIntAt(buffer, a2, earnedAwards);
                final int N = 15;
                int i7 = 0;
                do {
                    pos4 = writeIntAt(buffer, pos4, statCounters[i7]);
                } while (++i7 < N);
                end = pos4;
            } else if (s.equals("pigsgf")) {
                int pos1 = 0;
                if (canContinueGame) {
                    int pos2 = pos1;
                    int a1 = writeLongAt(buffer, pos2, storyFlags);
                    final int M = 20;
                    int index1 = 0;
                    do {
                        a1 = writeIntAt(buffer, a1, storyValues[index1]);
                    } while (++index1 < M);
                    int pos6 = a1;
                    buffer[pos6++] = pendingHint;
                    // Writes aA, then pendingHintScreen, then the long readHintBits, matching the read order in loadRecord.
                    int a2 = writeLongAt(buffer, writeIntAt(buffer, writeIntAt(buffer, pos6, aA), pendingHintScreen), readHintBits);
                    pos1 = a2;
                }
                int pos2 = pos1;
                buffer[pos2++] = (byte)(inStoryMatch ? 1 : 0);
                buffer[pos2++] = currentPlayer;
                buffer[pos2++] = startingPlayer;
                buffer[pos2++] = previousPlayer;
                int a1 = writeIntAt(buffer, pos2, currentTurnScore);
                buffer[a1++] = throwScore;
                buffer[a1++] = throwsThisTurn;
                buffer[a1++] = roundNumber;
                buffer[a1++] = playerCount;
                buffer[a1++] = computerPlayerBits;
                buffer[a1++] = turnDecision;
                int a2 = writeBooleanAt(buffer, a1, N_2);
                final int P = 4;
                int index1 = 0;
                do {
                    buffer[a2++] = playerCharacters[index1];
                    a2 = writeIntAt(buffer, a2, playerScores[index1]);
                    buffer[a2++] = rankingOrder[index1];
                    buffer[a2++] = roundWins[index1];
                } while (++index1 < P);
                int a3 = writeIntAt(buffer, a2, playersInGameBits);
                buffer[a3++] = playersYetToPlayBits;
                buffer[a3++] = roundWinner;
                buffer[a3++] = round100Reached;
                buffer[a3++] = firstPlayerAt100;
                int pos6 = a3;
                buffer[pos6++] = pigThrowCode;
                end = pos6;
            } else {
                end = 0;
            }
            int length = end;
            RecordStore store;
            if ((store = RecordStore.openRecordStore(fileName, true)).getNumRecords() == 0) {
                store.addRecord(sharedBuffer, 0, length);
            } else {
                store.setRecord(1, sharedBuffer, 0, length);
            }
            store.closeRecordStore();
        } catch (Exception e1) {
        }
    }

    private static boolean readBooleanAt(byte[] data, int pos) {
        if (data[pos] != 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads a signed big-endian 32-bit int from four bytes; only the first byte keeps its sign,
     * e.g. FF FF FF FE gives -2.
     */
    private static int readIntAt(byte[] data, int pos) {
        return data[pos] << 24 | (data[pos + 1] & 0xFF) << 16 | (data[pos + 2] & 0xFF) << 8 | data[pos + 3] & 0xFF;
    }

    /**
     * Reads a signed big-endian 64-bit long; the first byte must be widened to long before
     * shifting by 56, or the shift would wrap within an int.
     */
    private static long readLongAt(byte[] data, int pos) {
        return (long)data[pos] << 56 | (long)(data[pos + 1] & 0xFF) << 48 | (long)(data[pos + 2] & 0xFF) << 40 | (long)(data[pos + 3] & 0xFF) << 32 | (long)(data[pos + 4] & 0xFF) << 24 | (long)(data[pos + 5] & 0xFF) << 16 | (long)(data[pos + 6] & 0xFF) << 8 | data[pos + 7] & 0xFF;
    }

    private static short readShortAt(byte[] data, int pos) {
        return (short)(data[pos] << 8 | data[pos + 1] & 0xFF);
    }

    /**
     * Unsigned big-endian 16-bit read, so bytes FF FF give 65535, while readShortAt on the same bytes
     * gives -1.
     */
    private static int readUnsignedShortAt(byte[] data, int pos) {
        return (data[pos] & 0xFF) << 8 | data[pos + 1] & 0xFF;
    }

    private static int writeBooleanAt(byte[] data, int pos, boolean value) {
        data[pos++] = (byte)(value ? 1 : 0);
        return pos;
    }

    /**
     * Writes value big-endian in four bytes and returns the position after them, which lets writes
     * be chained by nesting calls.
     */
    private static int writeIntAt(byte[] data, int pos, int value) {
        data[pos++] = (byte)(value >> 24);
        data[pos++] = (byte)(value >> 16);
        data[pos++] = (byte)(value >> 8);
        data[pos++] = (byte)value;
        return pos;
    }

    private static int writeLongAt(byte[] data, int pos, long value) {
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
     * Reads one value from packed glyph data. Each column k stores width*tableColumnBytes[k] bytes, so a
     * column's offset is the sum of earlier column byte widths, plus row*bitCount inside it. A
     * bitCount of 0 yields 0.
     */
    private static int readTableValue(int glyphIndex, int row, int column) {
        byte[] bytes = tableData[glyphIndex];
        int glyphWidth = tableRowCounts[glyphIndex] & 0xFFFF;
        byte bitCount = tableColumnBytes[glyphIndex][column];
        int offset = 0;
        for (int k = 0; k < column; k++) {
            offset += glyphWidth * tableColumnBytes[glyphIndex][k];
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

    private static Image loadImage(String s) {
        try {
            Image image;
            return image = Image.createImage(s);
        } catch (Exception e1) {
            return null;
        }
    }

    private static void drawImageDirect(Graphics graphics, Image image, int x, int y, int width, int height) {
        DirectUtils.getDirectGraphics(graphics).drawImage(image, x, y, width, height);
    }

    /**
     * Expands palette-indexed pixels into ARGB after an optional rotation and flips. The low two
     * bits of transform select the quarter turn, bit 8 flips vertically and bit 4 flips
     * horizontally. Returns true when width and height were swapped by a quarter turn. pixels must
     * hold at least srcWidth*srcHeight entries.
     */
    private static final boolean expandPalettePixels(int[] pixels, byte[] src, int srcWidth, int srcHeight, byte[] palette, byte[] alpha, int transform) {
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
        byte[] rotated;
        // Mode 0 reuses the source array without copying; every other mode writes into a fresh
        // buffer.
        if (transform == 0) {
            rotated = src;
        } else {
            byte[] tmp = new byte[srcWidth * srcHeight];
            switch (transform & 3) {
            case 1:
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        // A quarter turn where source column x becomes output row outHeight-x-1; with a
                        // 2x3 source the output is 3 wide and 2 high.
                        tmp[(outHeight - x - 1) * outWidth + y] = src[y * srcWidth + x];
                    }
                }
                break;
            case 2:
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        tmp[(srcHeight - y - 1) * srcWidth + (srcWidth - x - 1)] = src[y * srcWidth + x];
                    }
                }
                break;
            case 3:
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        tmp[x * outWidth + (outWidth - y - 1)] = src[y * srcWidth + x];
                    }
                }
                break;
            default:
                System.arraycopy(src, 0, tmp, 0, srcWidth * srcHeight);
                break;
            }
            if ((transform & 8) != 0) {
                // The flips run on tmp after the rotation, so they act on output rows and columns.
                int half = outHeight >> 1;
                for (int x = 0; x < outWidth; x++) {
                    for (int y = 0; y < half; y++) {
                        int first = y * outWidth + x;
                        int second = (outHeight - y - 1) * outWidth + x;
                        byte swap = tmp[first];
                        tmp[first] = tmp[second];
                        tmp[second] = swap;
                    }
                }
            }
            if ((transform & 4) != 0) {
                int half = outWidth >> 1;
                for (int y = 0; y < outHeight; y++) {
                    for (int x = 0; x < half; x++) {
                        int first = y * outWidth + x;
                        int second = y * outWidth + outWidth - x - 1;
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
    private void changeLanguage(int index) {
        int wasNull = languageCode == null ? 1 : 0;
        selectLanguage(index);
        saveRecord("la");
        if (wasNull == 0) {
            setUpFonts();
            readTextOffsets();
            for (int i = 0; i < 776; i++) {
                texts[i] = null;
            }
            System.gc();
        }
    }

    private static String getBuiltInText(int index) {
        int found;
        if (languageCode == null) {
            found = 0;
        } else {
            found = indexOfListItem("en,de,es,fr,it", languageCode);
        }
        // With no language chosen, entry 0 of each comma-separated string is used.
        return getListItem(builtInTexts[index], found, ',');
    }

    private static String getLanguageName(int index) {
        return getListItem("English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano", indexOfListItem("en,de,es,fr,it", getListItem(languageCodes, index, ',')), ',');
    }

    private static int indexOfListItem(String list, String value) {
        int count = countListItems(list);
        for (int i = 0; i < count; i++) {
            String item;
            if ((item = getListItem(list, i, ',')).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts comma-separated items as commas plus one, except that a comma at position 0 is not
     * counted; "a,b" gives 2 and "" gives 1.
     */
    private static int countListItems(String s) {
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
     * Picks the language that matches the device locale. When none matches, languageIndex becomes -1.
     */
    private static void chooseDeviceLanguage() {
        String locale;
        if ((locale = getDeviceLanguage()) != null) {
            for (int i = 0; i < languageCount; i++) {
                String item;
                if ((item = getListItem(languageCodes, i, ',')).equals(locale)) {
                    selectLanguage(i);
                    return;
                }
            }
        }
        languageIndex = -1;
    }

    private static String getDeviceLanguage() {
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
     * An index below 0 wraps to the last language and one at or past languageCount wraps to 0, so stepping
     * left and right cycles through the list.
     */
    private static void selectLanguage(int index) {
        if (index < 0) {
            index = languageCount - 1;
        }
        if (index >= languageCount) {
            index = 0;
        }
        languageIndex = index;
        languageCode = getListItem(languageCodes, languageIndex, ',');
    }

    private static void setClipRect(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    private static void fillRectangle(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    private static void fillEllipse(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillArc(x, y, width, height, 0, 360);
    }

    private static void drawHorizontalLine(Graphics graphics, int x, int y, int x2) {
        graphics.drawLine(x, y, x2, y);
    }

    private static void drawVerticalLine(Graphics graphics, int x, int y, int y2) {
        graphics.drawLine(x, y, x, y2);
    }

    /**
     * Blends c1 toward c2 by alpha/256, working on red and blue together in the 0xff00ff lanes and
     * on green alone; alpha 128 gives roughly the midpoint, 0 gives c1. The alpha byte of the
     * result is always zero.
     */
    private static int blendColors(int c1, int c2, int alpha) {
        return (c1 & 0xff00ff) + (((c2 & 0xff00ff) - (c1 & 0xff00ff)) * alpha >> 8) & 0xff00ff
                | (c1 & 0xff00) + (((c2 & 0xff00) - (c1 & 0xff00)) * alpha >> 8) & 0xff00;
    }

    /**
     * Returns null unless the low byte of glyph 0's column-2 value at row currentScreen is 1; in that case the
     * next byte selects the entry in textBoxes.
     */
    private static TextBox getScreenTextBox() {
        int glyph;
        if (((glyph = readTableValue(0, currentScreen, 2)) & 255) != 1) {
            return null;
        }
        return textBoxes[glyph >> 8 & 255];
    }

    private static void setUpTextBox(TextBox font, int index, long value, int x, int y, int z) {
        font.setUp(value, x, y, 13);
        textBoxes[index] = font;
    }
	private static int[]			extraSpriteSetIds;
	private static String			rotateMessage;
	private static int				r;
	// character count of each laid out line, -1 after the last one
	private static short[]			lineLengths;
	// alignment tag in effect: 'l', 'c', 'i' or none
	private static char				alignmentTag;
	// widest line width measured so far
	private static int				widestLineWidth;
	private static int				topicSelection;
	private static int				languageSelection;
	private static int				setupRowSelection;
	private static int				H;
	private static Thread[]			workerThreads;
	private static int[]			savedSelections;
	private static int[]			boundKeys;
	private static int				listItemCount;
	private static StringBuffer		textBuffer;
	private static String			e_7;
	private static boolean			t_2;
	private static byte[]			pigPositionPoints;
	private static byte[]			pigFrames;
	private static byte				chosenPlayerCount;
	private static byte				chosenSetupOption;
	private static byte				gameMode;
	private static int				newAwards;
	private static byte				newlyUnlockedModes;
	private static String			gameLinkUrl;
	private static boolean			linkNeedsExit;

	private static void							drawWrappedText (Graphics graphics, int column, int y, int width, int height, String text, int headerFont, int bodyFont, int anchor) {
		boolean softHyphens = hasSoftHyphens(text);
		int textHeight = layoutTextLines(width, height, text, headerFont, bodyFont);
		int start = 0;
		int font = -1;
		short count;
		// Stops at 20 lines or at the first -1 mark, so it relies on the layout call above having
		// just filled lineLengths for this text and width.
		for (int line = 0; line < 20 && (count = lineLengths[line]) >= 0; line++) {
			int lineHeight = fontLineHeight(font = fontForLine(font, text, start, headerFont, bodyFont));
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
			drawTextLine(graphics, font, text, start, count, -1, 0, y, anchor, softHyphens, width);
			y += lineHeight;
			start += count;
		}
	}

	private static int							layoutTextLines (int width, int maxHeight, String text, int headerFont, int bodyFont) {
		int height = 0;
		int pos = 0;
		int line = 0;
		int font = -1;
		int length = text.length();
		// Layout stops once the height reaches maxHeight, so later lines are never measured; the
		// slots after the last line are set to -1 below.
		while (line < 20 && pos < length && height < maxHeight) {
			int lineHeight = fontLineHeight(font = fontForLine(font, text, pos, headerFont, bodyFont));
			lineLengths[line] = (short)charsFittingLine(font, width, text, pos);
			height += lineHeight;
			pos += lineLengths[line];
			line++;
		}
		// too many lines: report a height that does not fit
		if (line >= 20) {
			// All 20 slots are filled in this case and none holds -1. The caller sees a height
			// above maxHeight and treats the text as not fitting.
			return maxHeight + 1;
		}
		for (; line < 20; line++) {
			lineLengths[line] = -1;
		}
		return height;
	}

	// number of characters from start that fit on one line of the given width
	static final int							charsFittingLine (int font, int width, String text, int start) {
		int length;
		if ((length = text.length()) >= 1 && start < length) {
			int breakPos = -1;
			boolean lineEnd = false;
			int pos = start;
			int kerning = 0;
			findAlignmentTag(text, start - 2);
			// An 'i' tag starts the line 20 pixels in, matching the 20-pixel indent added when the
			// line is drawn.
			int lineWidth = 'i' == alignmentTag ? 20 : 0;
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
				kerning = fontDescriptors[font][0] == 1 ? bitmapLetterSpacing(font, ch) : 0;
				lineWidth = previous + charAdvance(font, ch);
				if (ch != ' ' && ch != '\t') {
					// A hyphen is a break point only when it directly follows a character that is
					// neither a space nor a closing tag. The hyphen stays on the current line.
					if (pos > 0 && ch == '-' && lineWidth < width) {
						char before;
						if ((before = text.charAt(pos - 1)) != ' ' && before != '}') {
							breakPos = pos;
							if (lineWidth > widestLineWidth) {
								widestLineWidth = lineWidth;
							}
						}
						pos++;
						continue;
					}
					if (ch == '\u00ad' && lineWidth < width) {
						breakPos = pos;
						if (lineWidth > widestLineWidth) {
							widestLineWidth = lineWidth;
						}
						pos++;
						// a soft hyphen takes no room unless the line breaks there
						lineWidth -= charAdvance(font, ch) + kerning;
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
							if (lineWidth > widestLineWidth) {
								widestLineWidth = lineWidth;
							}
						}
					}
					else if (next != ':' && next != '?' && next != '!') {
						breakPos = pos;
						if (lineWidth > widestLineWidth) {
							widestLineWidth = lineWidth;
						}
					}
				}
				else {
					breakPos = pos;
					if (lineWidth > widestLineWidth) {
						widestLineWidth = lineWidth;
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
			if (lineWidth < width && lineWidth > widestLineWidth) {
				widestLineWidth = lineWidth;
			}
			// The count includes the spaces skipped at the break. It is 0 for empty text or when
			// start is at or past the end.
			return pos - start;
		}
		return 0;
	}

	static final void							drawTextLines (Graphics graphics, int column, int y, String text, int start, short[] lines, int row, int first, int count,
			int headerFont, int bodyFont, int anchor, boolean softHyphens) {
		int pos = start;
		int font = -1;
		for (int line = 0; line < count; line++) {
			short chars = lines[first + line];
			// The alignment tag is looked up from the end of this line, back to its paragraph
			// start.
			findAlignmentTag(text, pos + chars - 2);
			font = fontForLine(font, text, pos, headerFont, bodyFont);
			int top = areaStackSize;
			drawTextLine(graphics, font, text, pos, chars, -1, 0, y, anchor, softHyphens,
					rectWidth(top < 6 ? packRect(0, 0, 208, 208) : packRect(areaStack[top - 6], areaStack[top - 5], areaStack[top - 2], areaStack[top - 1])));
			y += fontLineHeight(font);
			pos += chars;
		}
	}

	// font for the line at pos: the header font after a {h} tag at the start of the paragraph
	static final int							fontForLine (int font, String text, int pos, int headerFont, int bodyFont) {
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
	private static int							findRightTag (String text, char tag, int from, int to) {
		// The bound to - 2 keeps found + 2 inside the range. The search resumes 3 characters on,
		// past the tag just tested.
		for (int found = text.indexOf('{', from); found >= from && found < to - 2; found = text.indexOf('{', found + 3)) {
			if (text.charAt(found + 1) == 'r' && text.charAt(found + 2) == '}') {
				return found;
			}
		}
		return -1;
	}

	static final boolean						hasSoftHyphens (String text) {
		return text.indexOf('\u00ad') >= 0;
	}

	private static final void					drawTextLine (Graphics graphics, int font, String text, int start, int count, int limit, int x, int y, int anchor,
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
		if ((rightTag = findRightTag(text, 'r', start, end)) >= start) {
			end = rightTag + 3;
		}
		if (alignmentTag != '\0') {
			if (alignmentTag == 'c') {
				// 'c' forces horizontal centering and clears the left and right bits. Any other
				// tag forces left alignment.
				anchor = (anchor | 1) & ~0xc;
			}
			else {
				anchor = (anchor | 4) & ~9;
				if (alignmentTag == 'i') {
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
			x += width - measureTextRun(font, (Object)text, start, measured) >> 1;
			anchor = anchor & ~1 | 4;
		}
		else if ((anchor & 8) != 0) {
			x += width;
		}
		int pos = start;
		// Tags are skipped. Only the text between them is drawn, with x advancing by each piece's
		// width.
		for (int tag = text.indexOf('{', pos); tag >= 0 && tag < end; tag = text.indexOf('{', pos)) {
			x += drawTextRange(font, graphics, text, pos, tag - pos, x, y, anchor);
			if ((pos = text.indexOf('}', pos)) < 0 || pos >= end) {
				pos = end;
				break;
			}
			if (text.charAt(pos - 1) == 't') {
				x = (x / 20 + 1) * 20;
			}
			pos++;
		}
		drawTextRange(font, graphics, text, pos, end - pos, x, y, anchor);
		if (end < start + count) {
			// the rest after {r} is drawn right aligned
			char align = alignmentTag;
			alignmentTag = '\0';
			drawTextLine(graphics, font, text, end, count + start - end, limit, 0, y, 24, softHyphens, width);
			alignmentTag = align;
		}
	}

	// finds the alignment tag in effect at pos, looking back to the last line break
	private static final void					findAlignmentTag (String text, int from) {
		// A '|' reached before any tag means no alignment tag is in effect for this line.
		for (int pos = from; pos >= 0; pos--) {
			char ch;
			if ((ch = text.charAt(pos)) == '|') {
				alignmentTag = '\0';
				return;
			}
			char tag;
			if (ch == '}' && pos > 1 && text.charAt(pos - 2) == '{'
					&& ((tag = text.charAt(pos - 1)) == 'l' || tag == 'c' || tag == 'i')) {
				alignmentTag = tag;
				return;
			}
		}
		alignmentTag = '\0';
	}

	private static TextBox							newTextBox () {
		return new TextBox(0);
	}

	private String								getScreenText () {
		switch (currentScreen) {
			case 3:
				setTextBuffer(null);
				if (linkNeedsExit) {
					textBuffer.append(getText(236));
				}
				else {
					textBuffer.append(getText(235));
				}
				replacePlaceholder(textBuffer, 0, gameLinkUrl);
				return textBuffer.toString();
			case 6:
				return helpPageText();
			case 10:
				return helpPageText();
			case 14:
				return helpPageText();
			case 27:
				return getText(177);
			case 32:
				return getText(267);
			case 33:
				if (newAwards != 0) {
					if ((newAwards & 0x80000) != 0) {
						return formatTextWithNumber(199, 0, 25).toString();
					}
					if ((newAwards & 0x100000) != 0) {
						return formatTextWithNumber(200, 0, 8).toString();
					}
					if ((newAwards & 0x2000000) != 0) {
						return getText(205);
					}
				}
				else if (newlyUnlockedModes != 0) {
					return formatTextWithValue(203, 0, getText(findBit(newlyUnlockedModes, 0, 4, 4, true) + 94)).toString();
				}
				return null;
			case 34:
				return awardText(firstNewAwardId());
			case 35:
				return hintText();
			case 37:
				setTextBuffer(getText(166));
				textBuffer.insert(0, '|');
				insertNumberInText(0, statCounters[12]);
				insertNumberInText(1, statCounters[13]);
				insertNumberInText(2, statCounters[14]);
				textBuffer.append('|');
				String header = textBuffer.toString();
				setTextBuffer(getText(165));
				insertNumberInText(14, statCounters[11]);
				insertNumberInText(0, statCounters[0]);
				insertNumberInText(1, statCounters[2]);
				insertNumberInText(2, statCounters[6]);
				insertNumberInText(3, statCounters[1]);
				insertNumberInText(4, statCounters[5]);
				insertNumberInText(5, statCounters[3]);
				insertNumberInText(6, statCounters[7]);
				insertNumberInText(7, statCounters[4]);
				insertNumberInText(8, statCounters[8]);
				insertNumberInText(9, statCounters[9]);
				insertNumberInText(10, statCounters[10]);
				insertNumberInText(11, awardCount(false));
				insertNumberInText(12, awardCount(true));
				replacePlaceholder(textBuffer, 13, header);
				return textBuffer.toString();
			case 42:
				return getText(228 + H);
			case 45:
				String version;
				// getAppProperty returns null when the attribute is missing from the descriptor or
				// manifest, so a fixed text is shown instead.
				if ((version = instance.getAppProperty("MIDlet-Version")) == null) {
					version = "Not available";
				}
				String midlet;
				if ((midlet = instance.getAppProperty("MIDlet-Name")) == null) {
					midlet = "Not available";
				}
				setTextBuffer(getText(230));
				replacePlaceholder(textBuffer, 0, version);
				replacePlaceholder(textBuffer, 1, midlet);
				return textBuffer.toString();
			case 49:
				return getText(265);
			case 51:
				return formatTextWithValue(t_2 ? 236 : 235, 0, e_7).toString();
			case 64:
				return getText(264);
			case 70:
				return getText(282);
			case 71:
				return hintText();
			case 73:
				if (storyValue(0) == 1 && !requestHint((byte)5, 0) && hintsOn) {
					return "";
				}
				return getText(272 + storyValue(5));
			case 75:
				return storyTextPart((byte)0);
			case 80:
				return storyTextPart((byte)1);
			case 84:
				return storyTextPart((byte)4);
			case 90:
				return getText(isPersonLeading(true) ? 167 : 168);
			case 91:
				return storyTextPart((byte)5);
			case 93:
				return getText(266);
			case 94:
				return storyTextPart((byte)6);
			case 95:
				return praisedMessageText(getText(291 + storyValue(5)), storyValue(5));
			case 96:
				return awardText(stageMedalId());
			case 97:
				return getText(283 + storyValue(10));
			case 98:
				return praisedMessageText(getText(298 + storyValue(10)), storyValue(10));
			case 99:
				return storyUnlockText();
			case 100:
				return storyUnlockText();
			case 101:
				return formatTextWithNumber(163, 0, storyValue(4)).toString();
			case 102:
				return getText(164);
			case 103:
				return hintText();
			case 106:
				return formatTextWithValue(44, 0, getText(throwLosesTotal() ? 43 : 42)).toString();
			case 108:
				return getText(173 + gameMode);
			case 110:
				return hintText();
			case 118:
				return awardText(21);
			case 120:
				return awardText(22);
			default:
				return null;
		}
	}

	/**
	 * For currentScreen of 4, 8 or 12 the same field topicSelection is read, so those settings share one value. The default
	 * case indexes savedSelections by currentScreen.
	 */
	private static int							getSelection () {
		switch (currentScreen) {
			case 4:
				return topicSelection;
			case 8:
				return topicSelection;
			case 12:
				return topicSelection;
			case 22:
				return languageSelection;
			case 25:
				return setupRowSelection;
			case 40:
				return H;
			default:
				return savedSelections[currentScreen];
		}
	}

	/**
	 * playMenuClick runs only when the stored value actually changes.
	 */
	private static void							setSelection (int value) {
		int previous = getSelection();
		switch (currentScreen) {
			case 4:
				topicSelection = value;
				break;
			case 8:
				topicSelection = value;
				break;
			case 12:
				topicSelection = value;
				break;
			case 22:
				languageSelection = value;
				break;
			case 25:
				setupRowSelection = value;
				break;
			case 40:
				H = value;
				break;
			default:
				setFocusedItem(value);
				break;
		}
		if (value != previous) {
			playMenuClick();
		}
	}

	/**
	 * This is the same currentScreen switch as getSelection and setSelection, so a new case must be added to all three together.
	 */
	private static int							getItemCount () {
		switch (currentScreen) {
			case 4:
				return 4;
			case 8:
				return 4;
			case 12:
				return 4;
			case 22:
				return languageCount;
			case 25:
				return 4;
			case 40:
				return 2;
			default:
				return listItemCount;
		}
	}

	private static int							getItemFlags (int index) {
		switch (currentScreen) {
			case 25: {
				int kind = 0;
				int flag = 0;
				byte value = 0;
				switch (index) {
					case 1:
						kind = 4;
						flag = 1;
						value = chosenPlayerCount;
						break;
					case 2:
						if (countBits(unlockedSetupOptions) > 1) {
							kind = 2;
							flag = 0;
							value = chosenSetupOption;
						}
						break;
					case 3:
						if (countBits(unlockedModes) > 1) {
							kind = 3;
							flag = 0;
							value = gameMode;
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
				// An entry of 32 yields groupVolumes[1] with 0x20005000 set, and an entry of 35 yields hintsOn
				// as 0 or 1. Every other entry yields 0.
				if ((entry = itemKeyAt(index)) == 32) {
					return 0x20005000 | groupVolumes[1];
				}
				if (entry == 35) {
					return 0x10000000 | (hintsOn ? 1 : 0);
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
        synchronized (workerThreads)
        {
            Thread thread = Thread.currentThread();
            int found = -1;
            for (int k = 0; k < 4; k++)
            {
                if (workerThreads[k] != thread)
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
                try
                {
                    Thread.sleep(500L);
                }
                catch (Exception exception) { }
                setUpFonts();
                readOutfits();
                setUpTextBox(newTextBox(), 0, 12384989177118877L, 5, 5, 13);
                setUpTextBox(newTextBox(), 1, 11822155188338798L, 5, 5, 13);
                setUpTextBox(newTextBox(), 2, 11822039224221806L, 5, 5, 13);
                setUpTextBox(newTextBox(), 3, 11822546030297135L, 5, 2, 13);
                setUpTextBox(newTextBox(), 4, 12103595805245534L, 5, 5, 13);
                setUpTextBox(newTextBox(), 5, 12384989177118877L, 1, 1, 13);
                readSoundTable();
                readTextOffsets();
                // wait until at least 12 seconds have passed
                for (int remaining = 12000 - screenElapsedTime(); remaining >= 100;)
                {
                    try
                    {
                        Thread.sleep(remaining);
                    }
                    catch (Exception exception2) { }
                    remaining = 12000 - screenElapsedTime();
                }

                // loadingFinished is set only after loading has finished, and under lock. destroyApp reads it
                // under the same lock to decide whether stopAllSounds() and stopSoundAndClearQueue() may run.
                synchronized (lock)
                {
                    handleKey(56);
                    loadingFinished = true;
                }
                break;

            case 3: // '\003'
                // The loop runs for as long as this thread still owns slot 3. destroyApp clears
                // that slot, which ends the loop after the current frame.
                while (!isThreadSlotLost(3)) 
                {
                    long start = GameClock.realTime();
                    long end;
                    synchronized (lock)
                    {
                        frameNumber++;
                        // soundEventCount is the number of queued events in soundEvents, which holds at most 16. Each
                        // event word keeps its type in bits 28 to 31 and a 6-bit argument in bits
                        // 22 to 27.
                        if (soundEventCount != 0)
                        {
                            int k = soundEventCount - 1;
                            // The first pass walks the queue from newest to oldest.
                            for (; k >= 0;)
                            {
                            	int i3;
                                // An argument of 63, the all-ones 6-bit value, stands for -1.
                                if ((i3 = (soundEvents[k] & 0xfc00000) >> 22) == 63)
                                {
                                    i3 = -1;
                                }
                                // The arithmetic shift makes types 8 to 15 negative, so only words
                                // with bit 31 clear can match these cases.
                                switch ((soundEvents[k] & 0xf0000000) >> 28)
                                {
                                case 2: // '\002'
                                    clearQueuedSoundEvents(k, 2, i3);
                                    break;

                                case 5: // '\005'
                                    clearQueuedSoundEvents(k, 2, -1);
                                    clearQueuedSoundEvents(k, 5, i3);
                                    break;

                                case 7: // '\007'
                                    clearQueuedSoundEvents(k, -1, -1);
                                    break;
                                }
                                k--;
                            }

                            k = soundEventCount;
                            // The second pass walks the queue from oldest to newest. Type 5 and
                            // type 7 entries are always consumed. A type 2 entry is consumed only
                            // when startSoundEvent(int) returns true, so it can stay queued for the next frame.
                            for (int k1 = 0; k1 < k; k1++)
                            {
                                switch ((soundEvents[k1] & 0xf0000000) >> 28)
                                {
                                case 2: // '\002'
                                    if (startSoundEvent(soundEvents[k1]))
                                    {
                                        soundEvents[k1] = 0;
                                    }
                                    break;

                                case 5: // '\005'
                                    stopSoundEvent(soundEvents[k1]);
                                    soundEvents[k1] = 0;
                                    break;

                                case 7: // '\007'
                                    stopAllSounds();
                                    soundEvents[k1] = 0;
                                    break;
                                }
                            }

                            // drop handled events and compact the queue
                            int count = soundEventCount;
                            // soundEventCount is recounted from the survivors. Zero words are removed by
                            // shifting later words down and re-examining the same index. Example:
                            // [A,0,B] with count 3 becomes [A,B,0] with soundEventCount = 2.
                            soundEventCount = 0;
                            int i4 = 0;
                            while (i4 < count) 
                            {
                                if (soundEvents[i4] == 0)
                                {
                                    for (int next = i4 + 1; next < count; next++)
                                    {
                                        soundEvents[next - 1] = soundEvents[next];
                                    }

                                    soundEvents[count - 1] = 0;
                                    count--;
                                    i4--;
                                } else
                                {
                                    soundEventCount++;
                                }
                                i4++;
                            }
                        }
                        for (int k = 0; k < 1; k++)
                        {
                            SoundPlayer sprite;
                            SoundEntry part;
                            // The sprite's position is read before update() runs on it, so the events
                            // built from posC + 4 and posC + 1 use this frame's position.
                            if ((sprite = soundPlayers[0]) != null && sprite.currentEntry != null && sprite.hasEnded() && (part = sprite.currentEntry).loops)
                            {
                                SoundEntry part2;
                                int posC = (part2 = sprite.currentEntry).group;
                                SoundEntry part3;
                                int posA = (part3 = sprite.currentEntry).id;
                                int spriteValue = sprite.currentPosition;
                                stopSoundEvent(makeSoundEvent(posC + 4, posA, 0, 0));
                                startSoundEvent(makeSoundEvent(posC + 1, posA, spriteValue, 0));
                            }
                            if (sprite != null && sprite.isPlaying(true))
                            {
                                sprite.update();
                            }
                        }

                        // The three groupStartedThisFrame flags last for one frame only and are cleared at the end
                        // of every frame.
                        for (int k = 0; k < 3; k++)
                        {
                            groupStartedThisFrame[k] = false;
                        }

                    }
                    // Timing is measured outside the lock, so the repaint and the sleep do not
                    // hold lock.
                    int elapsed = (int)((end = GameClock.realTime()) - start);
                    GameCanvas canvas;
                    ((Canvas) (canvas = gameCanvas)).repaint();
                    // The frame time is subtracted from frameMillis, which is 60, to get the sleep time, and
                    // max clamps the result against 10.
                    int delay = max(10, frameMillis - elapsed);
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
        synchronized (workerThreads)
        {
            if (!isThreadSlotLost(threadIndex))
            {
                clearThreadSlot(threadIndex);
            }
        }
    }

    private static boolean isThreadSlotLost(int i)
    {
        synchronized (workerThreads)
        {
            return workerThreads[i] != Thread.currentThread();
        }
    }

    private static void clearThreadSlot(int i)
    {
        synchronized (workerThreads)
        {
            workerThreads[i] = null;
        }
    }

    private static void startWorkerThread(int i)
    {
    	Thread thread;
        (thread = new Thread(instance)).setPriority(1);
        // The thread is registered before start() is called. Otherwise run() could look for itself
        // before its slot is set and return at once.
        synchronized (workerThreads)
        {
            workerThreads[i] = thread;
        }
        thread.start();
    }

    /**
     * Clearing slot 3 stops the frame loop. Cleanup with stopAllSounds() and stopSoundAndClearQueue() runs only once loading has
     * set loadingFinished.
     */
    public void destroyApp(boolean flag)
    {
        AppTHQpigs qpigs = this;
        synchronized (lock)
        {
            gameClock.stop();
            clearThreadSlot(3);
            if (!loadingFinished)
            {
                return;
            }
            stopAllSounds();
            stopSoundAndClearQueue();
            return;
        }
    }

    public void startApp()
    {
        AppTHQpigs qpigs = this;
        synchronized (lock)
        {
            // lifecycleState guards against repeated setup. After the first startApp, later calls, such as
            // resuming from pause, return at once.
            if (lifecycleState != 0)
            {
                return;
            }
            lifecycleState = 2;
            instance = qpigs;
            display = Display.getDisplay(qpigs);
            gameCanvas = new GameCanvas();
            // Each entry lists the same text in five languages, separated by commas and always in
            // the same language order.
            builtInTexts[3] = "Resume,Weiter,Seguir,Retour,Riprendi";
            builtInTexts[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
            builtInTexts[2] = "Exit,Been.,Salir,Quit.,Esci";
            builtInTexts[1] = "Select,W\344hlen,Selec.,S\351lect.,Selez.";
            builtInTexts[4] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \350 possibile usare il gioco in questa modalit\340. Ruota il display per continuare.";
            readResource("/dbmeta");
            int pos = 3;
            byte[] data = sharedBuffer;
            pos++;
            // In /dbmeta, byte 3 holds dbEntryCount and byte 4 holds extraDbEntryCount. The records start at byte 5.
            dbEntryCount = data[3] & 0xff;
            data = sharedBuffer;
            pos++;
            extraDbEntryCount = data[4] & 0xff;
            int total;
            tableColumnBytes = new byte[total = dbEntryCount + extraDbEntryCount][];
            tableRowCounts = new short[total];
            for (int n = 0; n < total; n++)
            {
                int len;
                // Each record is a length byte, that many bytes, and then a big-endian short.
                // Example: a length of 3 uses 1 + 3 + 2 = 6 bytes.
                tableColumnBytes[n] = new byte[len = sharedBuffer[pos++] & 0xff];
                for (int j = 0; j < len; j++)
                {
                    tableColumnBytes[n][j] = sharedBuffer[pos++];
                }

                tableRowCounts[n] = (short)((sharedBuffer[pos++] & 0xff) << 8 | sharedBuffer[pos++] & 0xff);
            }

            // Only the first dbEntryCount slots of tableData are filled below. The remaining extraDbEntryCount slots stay null.
            tableData = new byte[total][];
            // "/db" is only loaded once a missing entry is found
            boolean loaded = false;
            // Entries in /db start at offset 4. Each one is a 2-byte length field followed by its
            // data, so moving to the next entry adds the length plus 2.
            int offset = 4;
            String s1 = "/db";
            for (int n = 0, count = dbEntryCount; n < count; n++)
            {
                if (tableData[n + 0] == null)
                {
                    // Because tableData has just been allocated, slot 0 is null, so /db is always loaded
                    // on the first pass and the skip loop runs zero times. Loading overwrites sharedBuffer,
                    // which is why /dbmeta has been fully parsed before this point.
                    if (!loaded)
                    {
                        readResource(s1);
                        loaded = true;
                        for (int j = 0; j < n; j++)
                        {
                            offset += readUnsignedShortAt(sharedBuffer, offset) + 2;
                        }
                    }
                    int len;
                    byte entry[] = new byte[len = readUnsignedShortAt(sharedBuffer, offset)];
                    System.arraycopy(sharedBuffer, offset + 2, entry, 0, len);
                    tableData[n + 0] = entry;
                }
                // Once /db is loaded, offset must advance past every entry in order, including
                // entries that are already filled.
                if (loaded)
                {
                    offset += readUnsignedShortAt(sharedBuffer, offset) + 2;
                }
            }

            resumeGame(true);
            // The canvas is shown before the splash images load. The images are named /splash1.png
            // to /splash4.png.
            display.setCurrent(gameCanvas);
            splashImages = new Image[4];
            for (int k2 = 0; k2 < 4; k2++)
            {
                splashImages[k2] = loadImage(new StringBuffer().append("/splash").append(k2 + 1).append(".png").toString());
            }

            // resetScreenState() runs before the screenKeySets table below is filled. Every entry not set here keeps the
            // value it had after resetScreenState().
            resetScreenState();
            screenKeySets[1][0] = 64;
            screenKeySets[1][1] = 2;
            screenKeySets[1][2] = 32;
            screenKeySets[1][3] = -114;
            screenKeySets[1][4] = 48;
            screenKeySets[1][5] = 10;
            screenKeySets[3][0] = 1;
            screenKeySets[4][0] = -64;
            screenKeySets[6][0] = -128;
            screenKeySets[7][0] = 64;
            screenKeySets[7][1] = -128;
            screenKeySets[7][2] = -64;
            screenKeySets[7][3] = 1;
            screenKeySets[7][4] = 17;
            screenKeySets[7][5] = 4;
            screenKeySets[8][0] = -64;
            screenKeySets[10][0] = -128;
            screenKeySets[11][0] = 64;
            screenKeySets[11][1] = -128;
            screenKeySets[11][2] = 64;
            screenKeySets[11][4] = 17;
            screenKeySets[11][5] = 4;
            screenKeySets[12][0] = -64;
            screenKeySets[14][0] = -128;
            screenKeySets[16][0] = 24;
            screenKeySets[18][0] = -64;
            screenKeySets[18][4] = -55;
            screenKeySets[18][5] = 1;
            screenKeySets[22][0] = -64;
            screenKeySets[25][0] = -64;
            screenKeySets[26][0] = -64;
            screenKeySets[27][0] = 1;
            screenKeySets[29][0] = 1;
            screenKeySets[30][0] = 1;
            screenKeySets[31][0] = 1;
            screenKeySets[32][0] = 1;
            screenKeySets[33][0] = 1;
            screenKeySets[34][0] = 1;
            screenKeySets[35][0] = 1;
            screenKeySets[36][0] = 24;
            screenKeySets[37][0] = -128;
            screenKeySets[39][0] = -128;
            screenKeySets[40][0] = -64;
            screenKeySets[42][0] = -128;
            screenKeySets[43][0] = 24;
            screenKeySets[45][0] = -128;
            screenKeySets[46][1] = 72;
            screenKeySets[46][2] = 4;
            screenKeySets[47][1] = 72;
            screenKeySets[48][1] = 72;
            screenKeySets[49][0] = -128;
            screenKeySets[49][1] = 2;
            screenKeySets[49][2] = 16;
            screenKeySets[51][0] = 1;
            screenKeySets[51][1] = 2;
            screenKeySets[53][0] = 24;
            screenKeySets[55][0] = 1;
            screenKeySets[57][0] = 1;
            screenKeySets[63][5] = -128;
            screenKeySets[63][6] = 1;
            screenKeySets[64][0] = 1;
            screenKeySets[65][0] = -64;
            screenKeySets[65][3] = 112;
            screenKeySets[66][0] = 24;
            screenKeySets[68][0] = 1;
            screenKeySets[70][0] = 1;
            screenKeySets[70][1] = 64;
            screenKeySets[71][0] = 1;
            screenKeySets[72][1] = 64;
            screenKeySets[73][0] = 1;
            screenKeySets[73][1] = 64;
            screenKeySets[74][1] = 64;
            screenKeySets[75][0] = 64;
            screenKeySets[75][1] = 64;
            screenKeySets[78][0] = 1;
            screenKeySets[78][1] = 64;
            screenKeySets[79][1] = 64;
            screenKeySets[80][0] = 1;
            screenKeySets[80][1] = 64;
            screenKeySets[81][1] = 64;
            screenKeySets[82][0] = 64;
            screenKeySets[82][1] = 64;
            screenKeySets[83][1] = 64;
            screenKeySets[84][0] = 1;
            screenKeySets[84][1] = 64;
            screenKeySets[85][1] = 64;
            screenKeySets[86][0] = 1;
            screenKeySets[86][1] = 64;
            screenKeySets[87][1] = 64;
            screenKeySets[89][0] = 1;
            screenKeySets[90][0] = 1;
            screenKeySets[91][0] = 1;
            screenKeySets[91][1] = 64;
            screenKeySets[92][1] = 64;
            screenKeySets[93][0] = 1;
            screenKeySets[94][0] = 1;
            screenKeySets[94][1] = 64;
            screenKeySets[95][0] = 1;
            screenKeySets[95][1] = 64;
            screenKeySets[96][0] = 1;
            screenKeySets[96][1] = 64;
            screenKeySets[97][0] = 1;
            screenKeySets[97][1] = 64;
            screenKeySets[98][0] = 1;
            screenKeySets[98][1] = 64;
            screenKeySets[99][0] = 1;
            screenKeySets[99][1] = 64;
            screenKeySets[100][0] = 1;
            screenKeySets[100][1] = 64;
            screenKeySets[101][0] = 1;
            screenKeySets[102][0] = 1;
            screenKeySets[103][0] = 1;
            screenKeySets[104][0] = 24;
            screenKeySets[106][0] = 64;
            screenKeySets[108][0] = 1;
            screenKeySets[108][1] = 16;
            screenKeySets[109][0] = 1;
            screenKeySets[110][0] = 1;
            screenKeySets[111][0] = 1;
            screenKeySets[111][1] = 64;
            screenKeySets[112][0] = 65;
            screenKeySets[112][1] = 72;
            screenKeySets[113][1] = 64;
            screenKeySets[114][1] = 64;
            screenKeySets[115][0] = 1;
            screenKeySets[115][1] = 64;
            screenKeySets[116][1] = 64;
            screenKeySets[117][0] = 1;
            screenKeySets[117][1] = 64;
            screenKeySets[118][0] = 1;
            screenKeySets[118][1] = 64;
            screenKeySets[119][0] = 1;
            screenKeySets[119][1] = 64;
            screenKeySets[120][0] = 1;
            screenKeySets[120][1] = 64;
            screenKeySets[121][1] = -124;
            screenKeySets[122][0] = 1;
            screenKeySets[122][1] = 64;
            screenKeySets[123][0] = 1;
            screenKeySets[123][1] = 64;
            screenKeySets[124][0] = -128;
            screenKeySets[125][0] = -128;
            screenKeySets[126][0] = -128;
            screenKeySets[127][0] = 24;
            // The language saved, else the phone's; with neither, languageCode stays null for the
            // language screen to ask.
            loadRecord("la");
            if (languageIndex < 0) {
                chooseDeviceLanguage();
            } else {
                selectLanguage(languageIndex);
            }
            switchScreen(38, false);
            return;
        }
    }

    protected void pauseApp()
    {
        synchronized (lock)
        {
            pauseGame();
            return;
        }
    }

    static final void waitForLock()
    {
        // The body is empty, but taking the lock makes the caller wait until no other thread holds
        // lock.
        synchronized(lock)
        {
            return;
        }
    }

    static final void pauseOnHide()
    {
        synchronized(lock)
        {
            pauseGame();
        }
    }
    private static Display display;
    private static short[][] glyphRangeTables;
    private static int q;
    private static int dbEntryCount;
    private static int extraDbEntryCount;
    private static Image[] splashImages;
    private static volatile int lifecycleState;
    private static volatile boolean loadingFinished;
    private static byte[][] screenKeySets;
    private static int areaOffsetX;
    private static int areaOffsetY;
    private static boolean loadCycleStarted;
    private static boolean recomputeLoadSet;
    private static int w;
    private static int splashIndex;
    private static int splashChangeTime;
    private static int[] itemKeys;
    private static int screenStartTime;
    private static int lastPaintTime;
    private static boolean redrawRequested;
    private static boolean fullRedrawThisFrame;
    private static TextBox screenTextBox;
    private static int optionCount;
    private static boolean screenOnceActionDone;
    private static boolean screenThreadStartDone;
    private static boolean firstFrameDrawn;
    private static int U;
    private static boolean u_2;
    private static int ab;
    private static int[][] pigTrailY;
    private static int ac;
    private static int peakTurnScore;
    private static int chipBounceStartTime;
    private static int[] rankedScores;
    private static boolean Q_2;
    private static boolean forceFullRedraw;
    private static boolean skipPictureIntro;
    private static boolean dimBackgroundRequested;
    private static boolean drawingHintScreen;
    private static boolean showHintRow;

    /**
     * Called from the canvas paint path with the canvas size. Everything runs under the lock lock,
     * so the update step, the frame drawing and any other code locking lock never interleave. The
     * update step is skipped while isPaused() holds (lifecycleState == 2); only drawing continues in that state.
     */
    static final void paintFrame(Graphics graphics, int width, int height) {
        synchronized (lock) {
            // A canvas smaller than the 208 x 208 game area gets the "rotate your display" text
            // (font rotateMessageFont, not moved: rotateMessageScroll is 0) once the loader has set up the fonts.
            rotateMessage = (width < 208 || height < 208) && fontDescriptors[rotateMessageFont] != null ? getBuiltInText(4) : null;
            if (!(isPaused())) {
                // Runs before lastPaintTime is compared with screenDeadline, so the comparison uses the values left by the
                // previous paint, where lastPaintTime was sampled after this call.
                gameClock.tick();
                // lastPaintTime holds the gameClock.getGameTime() value taken on the previous paint. Once it reaches screenDeadline,
                // handleKey(50) runs on every update until screenDeadline moves past lastPaintTime again.
                if (lastPaintTime >= screenDeadline) {
                    handleKey(50);
                }
                // The low byte of this word goes to runAction on every update. The top byte goes to runAction
                // only once, the first time the block below runs with screenOnceActionDone still false.
                final int stateWord = readTableValue(0, currentScreen, 0);
                runAction(stateWord & 0xFF);
                // firstFrameDrawn is set only after a full frame has been drawn, so the one-time top-byte
                // action and thread start below wait until at least one redraw has happened.
                if (firstFrameDrawn) {
                    if (!screenOnceActionDone) {
                        screenOnceActionDone = true;
                        runAction(stateWord >>> 24);
                    }
                    if (!screenThreadStartDone) {
                        screenThreadStartDone = true;
                        // Bits 8..15 of the second word name a thread slot for startWorkerThread, the thread
                        // starter, to start once; 255 means none. screenThreadStartDone then stays true, so it is
                        // never retried on a later frame.
                        final int sound = readTableValue(0, currentScreen, 1) >> 8 & 0xFF;
                        if (sound != 255) {
                            startWorkerThread(sound);
                        }
                    }
                }
                if (screenTextBox != null) {
                    screenTextBox.scroll();
                    refreshScreenKeys();
                }
                // Each pair works the same way: the bits gathered in the second field are removed
                // from the first, and the second field is then emptied. Example: heldActionBits = 0b1011 and
                // releasedActionBits = 0b0010 give heldActionBits = 0b1001 and releasedActionBits = 0.
                heldActionBits &= ~releasedActionBits;
                releasedActionBits = 0L;
                heldKeyBits &= ~releasedKeyBits;
                releasedKeyBits = 0L;
                heldNegativeKeyBits &= ~releasedNegativeKeyBits;
                releasedNegativeKeyBits = 0L;
            }
            setClipRect(graphics, 0, 0, width, height);
            // Sampled after the update step. The next paint compares this value against screenDeadline before
            // calling gameClock.tick() again.
            lastPaintTime = gameClock.getGameTime();
            // A nonzero low byte in the second state word forces a redraw on every paint.
            // Otherwise a frame is drawn only when redrawRequested is set or isPaused() holds.
            final int redraw = ((readTableValue(0, currentScreen, 1) & 0xFF) != 0x0) ? 1 : 0;
            if ((redrawRequested || redraw != 0 || isPaused())) {
                redrawRequested = false;
                // fullRedrawThisFrame carries the fullRedrawRequested request into this one frame and is cleared again after the
                // switch, so a request made before the redraw lasts exactly one frame.
                fullRedrawThisFrame = fullRedrawRequested;
                fullRedrawRequested = false;
                paintGraphics = graphics;

                // Resets the areaStack stack to empty, then pushes the 208 x 208 drawing area twice.
                // areaWidth and areaHeight mirror the top entry, so later layout code reads the area size there.
                areaOffsetX = (areaOffsetY = (areaStackSize = 0));
                areaStack[areaStackSize++] = 208;
                areaWidth = 208;
                areaStack[areaStackSize++] = 208;
                areaHeight = 208;
                // In the isPaused() state the whole 208 x 208 area is cleared to black (colour 0)
                // before the state drawing, so no pixels from earlier frames remain.
                if (isPaused()) {
                    paintGraphics.setColor(0);
                    fillRectangle(paintGraphics, 0, 0, 208, 208);
                }
                // Dispatch on the state number currentScreen. Many states share one drawing routine and differ
                // only in the numeric argument and the trailing byte passed to it.
                switch (currentScreen) {
                    case 1: {
                        drawMenuList(-2, false, (byte)0);
                        break;
                    }
                    case 2: {
                        loadProgress[0] = 128;
                        loadProgress[1] = 128 * min(screenElapsedTime(), screenDeadline - screenStartTime) / (screenDeadline - screenStartTime);
                        drawProgressScreen(3);
                        break;
                    }
                    case 3: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 4: {
                        drawMenuList(146, false, (byte)0);
                        break;
                    }
                    case 5: {
                        drawBackgroundScreen(146, (byte)0);
                        break;
                    }
                    case 6: {
                        drawTextBoxScreen(146, (byte)0);
                        break;
                    }
                    case 7: {
                        drawMenuList(1, false, (byte)1);
                        break;
                    }
                    case 8: {
                        drawMenuList(146, false, (byte)1);
                        break;
                    }
                    case 9: {
                        drawMenuList(146, false, (byte)1);
                        break;
                    }
                    case 10: {
                        drawTextBoxScreen(146, (byte)1);
                        break;
                    }
                    case 11: {
                        drawMenuList(1, false, (byte)2);
                        break;
                    }
                    case 12: {
                        drawMenuList(146, false, (byte)2);
                        break;
                    }
                    case 13: {
                        drawBackgroundScreen(146, (byte)2);
                        break;
                    }
                    case 14: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 15: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 16: {
                        fillArea(21143);
                        // The height argument is areaHeight/8 - areaHeight/16. With areaHeight = 208 that is 26 - 13 = 13.
                        drawWrappedText(getText(103), 5, 5, (areaHeight >> 3) - (areaHeight >> 4), 3);
                        // Drawn at x = areaWidth/2 (104 when areaWidth = 208). The last argument is areaHeight/2 - areaHeight/16 =
                        // 104 - 13 = 91 for areaHeight = 208.
                        drawSprite(paintGraphics, 62, areaWidth >> 1, (areaHeight >> 1) - (areaHeight >> 4));
                        drawSoftKeys();
                        break;
                    }
                    case 17: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 18: {
                        drawMenuList(141, false, (byte)0);
                        break;
                    }
                    case 19: {
                        // In these three states, drawing happens only in the isPaused() state.
                        // Otherwise the frame keeps only what the earlier steps drew.
                        if (isPaused()) {
                            drawBackground((byte)0, -1, true);
                        }
                        break;
                    }
                    case 20: {
                        if (isPaused()) {
                            drawBackground((byte)1, -1, true);
                        }
                        break;
                    }
                    case 21: {
                        if (isPaused()) {
                            drawBackground((byte)2, -1, true);
                        }
                        break;
                    }
                    case 22: {
                        drawMenuList(148, false, (byte)0);
                        break;
                    }
                    case 23: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 24: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 25: {
                        drawMenuList(138, true, (byte)0);
                        break;
                    }
                    case 26: {
                        drawCharacterPickerScreen();
                        break;
                    }
                    case 27: {
                        requestRepaint(true);
                        drawCharacterPickerScreen();
                        drawTextBox();
                        break;
                    }
                    case 28: {
                        drawProgressScreen(4);
                        break;
                    }
                    case 29: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 30: {
                        drawPlayerScores(-1, rankingOrder[0]);
                        break;
                    }
                    case 31: {
                        drawAnnouncementScreen(0, (byte)0);
                        break;
                    }
                    case 32: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 33: {
                        // dimBackgroundRequested is set here and not cleared in this case. Cases 35, 71 and 103
                        // instead wrap their call, clearing drawingHintScreen right after, so that flag affects
                        // only that one draw.
                        dimBackgroundRequested = true;
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 34: {
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)0, firstNewAwardId());
                        break;
                    }
                    case 35: {
                        drawingHintScreen = true;
                        drawTextBoxScreen(-1, (byte)0);
                        drawingHintScreen = false;
                        break;
                    }
                    case 36: {
                        drawMessageScreen(-1, 104, (byte)0);
                        break;
                    }
                    case 37: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 39: {
                        showHintRow = true;
                        drawCharacterPicker(136, true);
                        showHintRow = false;
                        break;
                    }
                    case 40: {
                        drawMenuList(8, false, (byte)0);
                        break;
                    }
                    case 41: {
                        drawBackgroundScreen(8, (byte)0);
                        break;
                    }
                    case 42: {
                        drawTextBoxScreen(8, (byte)0);
                        break;
                    }
                    case 43: {
                        drawMessageScreen(-1, 98, (byte)0);
                        break;
                    }
                    case 44: {
                        drawBackgroundScreen(-2, (byte)0);
                        break;
                    }
                    case 45: {
                        drawTextBoxScreen(10, (byte)0);
                        break;
                    }
                    case 46: {
                        drawGameTableScreen();
                        break;
                    }
                    case 47: {
                        drawGameTableScreen();
                        break;
                    }
                    case 48: {
                        drawGameTableScreen();
                        break;
                    }
                    case 49: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 50: {
                        drawProgressScreen(-1);
                        break;
                    }
                    case 51: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 52: {
                        // Steps through images 0..3 in splashImages, moving at most one step per paint,
                        // once more than 3000 ms of screenElapsedTime() time have passed since the last change
                        // (splashChangeTime). Example: splashIndex = 1, splashChangeTime = 1000, now = 4500 gives shownInt = 2.
                        final int now = screenElapsedTime();
                        int shownInt = splashIndex;
                        if (now - splashChangeTime > 3000 && shownInt < 3) {
                            ++shownInt;
                        }
                        // Nothing is drawn when isFullRedraw() is false and the image index has not moved,
                        // so an unchanged slide is not repainted.
                        if (!(isFullRedraw()) && shownInt == splashIndex) {
                            break;
                        }
                        setClipRect(paintGraphics, 0, 0, 208, 208);
                        // 16777215 is 0xFFFFFF (white). Anchor 3 is HCENTER | VCENTER, which
                        // centres the image on the 208 x 208 area.
                        paintGraphics.setColor(16777215);
                        fillRectangle(paintGraphics, 0, 0, 208, 208);
                        paintGraphics.drawImage(splashImages[shownInt], 104, 104, Graphics.HCENTER | Graphics.VCENTER);
                        if (splashIndex != shownInt) {
                            splashIndex = shownInt;
                            splashChangeTime = now;
                            // the previous image is no longer needed
                            if (splashIndex > 0) {
                                // Only the slot before the new index is cleared. That assumes the
                                // index grows by exactly one per step, which the check above
                                // ensures. Index 3 is the last and is never cleared here.
                                splashImages[splashIndex - 1] = null;
                            }
                        }
                        break;
                    }
                    case 53: {
                        drawMessageScreen(141, 102, (byte)0);
                        break;
                    }
                    case 54: {
                        drawProgressScreen(5);
                        break;
                    }
                    case 55: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 56: {
                        drawProgressScreen(4);
                        break;
                    }
                    case 57: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 58: {
                        fillArea(11872);
                        break;
                    }
                    case 59: {
                        drawProgressScreen(-1);
                        break;
                    }
                    case 60: {
                        if (isFullRedraw()) {
                            fillArea(21143);
                            // Text is centred at areaWidth/2 and the panel is drawn between the two popArea()
                            // calls. The second block uses the fixed rectangle (25, 139, 159 x
                            // 38).
                            pushArea(0, 25, areaWidth, 155);
                            drawSprite(paintGraphics, 65, areaWidth >> 1, 0);
                            popArea();
                            pushArea(25, 139, 159, 38);
                            drawWrappedText(getText(54), 5, 5, 0, 17);
                            popArea();
                        }
                        break;
                    }
                    case 61: {
                        fillArea(11872);
                        break;
                    }
                    case 62: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 63: {
                        setClipRect(paintGraphics, 0, 0, 208, 208);
                        paintGraphics.setColor(16777215);
                        fillRectangle(paintGraphics, 0, 0, 208, 208);
                        // The system face, plain style, medium size. Each
                        // row gets its font height plus 2 pixels.
                        final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                        final int lineHeight = font.getHeight() + 2;
                        final int area = 208 - lineHeight;
                        // With languageCount == 0 the divisor becomes 1, so an empty menu causes no division
                        // by zero and the loop below draws no rows.
                        final int rowHeight = min(lineHeight, area / ((languageCount == 0) ? 1 : languageCount));
                        paintGraphics.setFont(font);
                        // Centres the languageCount rows inside the area above the bottom label line. Example:
                        // area = 192, languageCount = 4, rowHeight = 16 gives rowY = 96 - 32 = 64.
                        int rowY = (area >> 1) - (languageCount * rowHeight >> 1);
                        for (int i = 0; i < languageCount; ++i) {
                            final String entry = getLanguageName(i);
                            // The entry at index languageIndex gets a 0x444444 bar with white text. All other
                            // entries are drawn in 0x444444 on the white background.
                            if (languageIndex == i) {
                                paintGraphics.setColor(4473924);
                                fillRectangle(paintGraphics, 0, rowY, 208, rowHeight);
                                paintGraphics.setColor(16777215);
                            }
                            else {
                                paintGraphics.setColor(4473924);
                            }
                            // Anchor 17 is HCENTER | TOP. The text sits 1 pixel below the top of
                            // its row.
                            paintGraphics.drawString(entry, 104, rowY + 1, Graphics.HCENTER | Graphics.TOP);
                            rowY += rowHeight;
                        }
                        // The two corner labels are hidden in the isPaused() state, because the bar
                        // drawn after the switch replaces them.
                        if (!(isPaused())) {
                            paintGraphics.setColor(4473924);
                            final String leftLabel = getBuiltInText(1);
                            final String rightLabel = getBuiltInText(2);
                            // Anchor 36 is BOTTOM | LEFT and anchor 40 is BOTTOM | RIGHT, so the
                            // labels sit in the bottom corners with a 2-pixel margin.
                            paintGraphics.drawString(leftLabel, 2, 206, Graphics.BOTTOM | Graphics.LEFT);
                            paintGraphics.drawString(rightLabel, 206, 206, Graphics.BOTTOM | Graphics.RIGHT);
                        }
                        break;
                    }
                    case 64: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 65: {
                        drawMenuList(135, false, (byte)0);
                        break;
                    }
                    case 66: {
                        drawMessageScreen(-1, TextBox.getShownText(), (byte)0);
                        break;
                    }
                    case 67: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 68: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 69: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 70: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 71: {
                        drawingHintScreen = true;
                        drawTextBoxScreen(-1, (byte)2);
                        drawingHintScreen = false;
                        break;
                    }
                    case 72: {
                        drawAnnouncementScreen(3, (byte)2);
                        drawDustPuffs();
                        break;
                    }
                    case 73: {
                        drawTextBoxScreen(-1, (byte)2);
                        drawDustPuffs();
                        break;
                    }
                    case 74: {
                        drawPageTurn();
                        break;
                    }
                    case 75: {
                        drawLoveOrMoneyScreen();
                        break;
                    }
                    case 76: {
                        drawLoveOrMoneyScreen();
                        break;
                    }
                    case 77: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 78: {
                        drawAnnouncementScreen(4, (byte)2);
                        break;
                    }
                    case 79: {
                        drawPageTurn();
                        break;
                    }
                    case 80: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 81: {
                        drawPageTurn();
                        break;
                    }
                    case 82: {
                        if (isFullRedraw()) {
                            drawBackground((byte)2, -1, false);
                            drawStoryChoices();
                            drawStoryChoice(!isOnHintScreen());
                            drawStatsBarForStyle((byte)2);
                        }
                        break;
                    }
                    case 83: {
                        drawPageTurn();
                        break;
                    }
                    case 84: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 85: {
                        drawPageTurn();
                        break;
                    }
                    case 86: {
                        drawAnnouncementScreen(5, (byte)2);
                        break;
                    }
                    case 87: {
                        drawPageTurn();
                        break;
                    }
                    case 88: {
                        if (isFullRedraw()) {
                            drawBackground((byte)2, -1, false);
                        }
                        drawProgressBar(4);
                        break;
                    }
                    case 89: {
                        drawTextBoxScreen(-1, (byte)0);
                        break;
                    }
                    case 90: {
                        if (!(isFullRedraw()) && !forceFullRedraw) {
                            break;
                        }
                        // screenElapsedTime() is read once, so both uses of the 800 ms threshold below see the
                        // same time.
                        final int elapsed = screenElapsedTime();
                        drawBackground((byte)2, -1, false);
                        int code = 23;
                        int n13 = 0;
                        // When isPersonLeading(false) holds, the code becomes -1. The second argument is then
                        // 0 up to 800 ms and -1 after that. In all other cases the code stays 23
                        // with 0.
                        if (isPersonLeading(false)) {
                            code = -1;
                            n13 = ((elapsed <= 800) ? 0 : -1);
                        }
                        drawAwardIcon(false, (byte)code, n13, 0, 0);
                        drawDustPuffs();
                        // drawTextBox() runs only once more than 800 ms have passed, matching the -1 switch
                        // above.
                        if (elapsed > 800) {
                            drawTextBox();
                        }
                        drawStatsBarForStyle((byte)2);
                        drawSoftKeys();
                        break;
                    }
                    case 91: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 92: {
                        drawBackground((byte)2, -1, false);
                        drawLifePartSprite(false);
                        drawStatsBarForStyle((byte)2);
                        break;
                    }
                    case 93: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 94: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 95: {
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)2, stageMedalId());
                        break;
                    }
                    case 96: {
                        skipPictureIntro = true;
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)2, stageMedalId());
                        break;
                    }
                    case 97: {
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 98: {
                        dimBackgroundRequested = true;
                        // The byte passed is storyValue(10) + 4. If storyValue(n) returns 0..n-1, that gives a value
                        // from 4 to 13.
                        drawCharacterScreen((byte)2, (byte)(storyValue(10) + 4));
                        dimBackgroundRequested = false;
                        break;
                    }
                    case 99: {
                        skipPictureIntro = hasStoryFlag(4);
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)2, awardedCharacter());
                        break;
                    }
                    case 100: {
                        dimBackgroundRequested = true;
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 101: {
                        dimBackgroundRequested = true;
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 102: {
                        dimBackgroundRequested = true;
                        drawTextBoxScreen(-1, (byte)2);
                        break;
                    }
                    case 103: {
                        drawingHintScreen = true;
                        drawTextBoxScreen(-1, (byte)2);
                        drawingHintScreen = false;
                        drawDustPuffs();
                        break;
                    }
                    case 104: {
                        drawMessageScreen(-1, 99, (byte)2);
                        break;
                    }
                    case 105: {
                        drawProgressScreen(4);
                        break;
                    }
                    case 106: {
                        if (isFullRedraw()) {
                            drawBackground((byte)1, -1, false);
                            drawPigs();
                            drawGameHud(false);
                            drawTextBox();
                            drawYesNoChoice(!isOnHintScreen());
                            drawSoftKeys();
                        }
                        break;
                    }
                    case 107: {
                        drawProgressScreen(3);
                        break;
                    }
                    case 108: {
                        drawTextBoxScreen(-1, (byte)1);
                        break;
                    }
                    case 109: {
                        drawHelpPage(-1, (byte)1);
                        break;
                    }
                    case 110: {
                        drawTextBoxScreen(-1, (byte)1);
                        break;
                    }
                    case 111: {
                        if (isFullRedraw()) {
                            drawBackground((byte)1, -1, true);
                            // The timed intro is skipped when inStoryMatch or isOnHintScreen() holds. Only drawBackground((byte)1,
                            // -1, true) is drawn then.
                            if (!inStoryMatch && !isOnHintScreen()) {
                                final byte level = currentPlayer;
                                int fade = 0;
                                final int now;
                                // Three fades run on screenElapsedTime() time. The base layer fades during
                                // 0..500 ms. The first text appears at 200 ms and fades until 700
                                // ms. The second appears at 400 ms and fades until 900 ms. After
                                // that the text is drawn without a fade argument change.
                                if ((now = screenElapsedTime()) < 500) {
                                    fade = bounceOffset(now, 71);
                                    requestRepaint(true);
                                }
                                drawAwardIcon(false, playerCharacters[level], 0, fade, fade);
                                int showFirst;
                                // Before 200 ms the first text is not drawn. Later, fade is
                                // recomputed from the time offset, so each text's fade starts at
                                // its own appearance time.
                                if (now < 200) {
                                    showFirst = 0;
                                }
                                else if (now <= 700) {
                                    showFirst = 1;
                                    fade = bounceOffset(now - 200, 71);
                                    requestRepaint(true);
                                }
                                else {
                                    showFirst = 1;
                                }
                                if (showFirst != 0) {
                                    pushPackedArea(11822546030297135L, 0, fade);
                                    // Drawn at x = areaWidth/2 with anchor 17 (HCENTER | TOP). The level
                                    // shown is currentPlayer + 1, which turns the zero-based index into a
                                    // one-based one.
                                    drawText(2, formatTextWithNumber(playerLabelTextId(currentPlayer), 0, level + 1).toString(), areaWidth >> 1, 0, 17);
                                    popArea();
                                }
                                int showSecond;
                                if (now < 400) {
                                    showSecond = 0;
                                }
                                else if (now <= 900) {
                                    showSecond = 1;
                                    fade = bounceOffset(now - 400, 71);
                                    requestRepaint(true);
                                }
                                else {
                                    showSecond = 1;
                                }
                                if (showSecond != 0) {
                                    pushPackedArea(11822546030297135L, 0, fade);
                                    // The second line also adds 1 to roundNumber before formatting. fontLineHeight(2)
                                    // supplies its y position.
                                    drawText(0, formatTextWithNumber(15, 0, roundNumber + 1).toString(), areaWidth >> 1, fontLineHeight(2), 17);
                                    popArea();
                                }
                            }
                        }
                        break;
                    }
                    case 112: {
                        drawGameTableScreen();
                        break;
                    }
                    case 113: {
                        drawGameTableScreen();
                        break;
                    }
                    case 114: {
                        drawGameTableScreen();
                        break;
                    }
                    case 115: {
                        drawAnnouncementScreen(1, (byte)1);
                        break;
                    }
                    case 116: {
                        drawPlayerScores(-1, currentPlayer);
                        break;
                    }
                    case 117: {
                        dimBackgroundRequested = true;
                        drawMessageScreen(-1, 201, (byte)1);
                        break;
                    }
                    case 118: {
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)1, (byte)21);
                        break;
                    }
                    case 119: {
                        dimBackgroundRequested = true;
                        drawMessageScreen(-1, formatTextWithNumber(202, 0, 50).toString(), (byte)1);
                        break;
                    }
                    case 120: {
                        dimBackgroundRequested = true;
                        drawCharacterScreen((byte)1, (byte)22);
                        break;
                    }
                    case 121: {
                        drawMessageScreen(-1, -1, (byte)1);
                        break;
                    }
                    case 122: {
                        drawPlayerScores(-1, previousPlayer);
                        break;
                    }
                    case 123: {
                        drawAnnouncementScreen(2, (byte)1);
                        break;
                    }
                    case 124: {
                        drawPlayerScores(-1, currentPlayer);
                        break;
                    }
                    case 125: {
                        drawHelpPage(1, (byte)1);
                        break;
                    }
                    case 126: {
                        // With Q_2 set, previousPlayer is used instead of currentPlayer.
                        drawPlayerScores(1, Q_2 ? previousPlayer : currentPlayer);
                        break;
                    }
                    case 127: {
                        drawMessageScreen(-1, inStoryMatch ? 100 : 101, (byte)1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // testScreenStartTime is compared against gameClock.getGameTime() - 2500. The white "TST" screen stays while
                // gameClock.getGameTime() is no more than 2500 past testScreenStartTime. After that, testScreenStartTime is reset to 0 and the check
                // stops.
                if (testScreenStartTime > 0) {
                    if (testScreenStartTime >= gameClock.getGameTime() - 2500) {
                        paintGraphics.setColor(16777215);
                        paintGraphics.fillRect(0, 0, 208, 208);
                        paintGraphics.setColor(0);
                        paintGraphics.drawString("TST " + (a_6 != null), 104, 104, Graphics.HCENTER | Graphics.TOP);
                        requestRepaint(true);
                    }
                    else {
                        testScreenStartTime = 0;
                    }
                }
                // The Graphics held in paintGraphics is valid only during this paint, so it is cleared here.
                // Any drawing that uses paintGraphics outside the redraw block would then fail with a null
                // reference.
                paintGraphics = null;
                fullRedrawThisFrame = false;
                // From here on, the one-time actions in the update step are allowed.
                firstFrameDrawn = true;
            }
            // Runs on every paint, whether or not the frame body was redrawn.
            runPendingKey();
            if (isPaused()) {
                // In the isPaused() state a black bar is drawn over the bottom of the area. A 0xCCCCCC
                // line runs 2 pixels below its top, with two texts on it: getBuiltInText(0) centred and
                // getBuiltInText(3) at the bottom left.
                final int barHeight = max(44, 69);
                graphics.setColor(0);
                fillRectangle(graphics, 0, 208 - barHeight, 208, barHeight);
                graphics.setColor(13421772);
                graphics.drawLine(1, 208 - barHeight + 2, 206, 208 - barHeight + 2);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                graphics.drawString(getBuiltInText(0), 104, 208 - barHeight + 6, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString(getBuiltInText(3), 2, 206, Graphics.BOTTOM | Graphics.LEFT);
            }
            // When rotateMessage is set, the whole canvas is covered in 0x666666 and the text is drawn over
            // it. The vertical offset is rotateMessageScroll * 104, which is rotateMessageScroll half-screens of the 208-pixel area.
            if (rotateMessage != null) {
                graphics.setColor(6710886);
                fillRectangle(graphics, 0, 0, width, height);
                drawWrappedText(graphics, 0, -rotateMessageScroll * 208 / 2, width, height, rotateMessage, rotateMessageFont, rotateMessageFont, 6);
            }
            drawTextCheckResult(graphics, width, height);
        }
    }

    /**
     * The state in which updates are skipped and the bar is drawn. lifecycleState is volatile because the two
     * methods below switch it and paint reads it.
     */
    private static boolean isPaused() {
        return lifecycleState == 2;
    }

    /**
     * Acts only when moving lifecycleState from 2 to 1. heldActionBits is cleared and clearKeyState() runs even when lifecycleState is not 2. Both
     * methods repaint at the end so the state change is shown right away.
     */
    private static void resumeGame(final boolean flag) {
        heldActionBits = 0L;
        clearKeyState();
        if (lifecycleState == 2) {
            lifecycleState = 1;
            gameClock.resume();
            startWorkerThread(3);
            paused = false;
            // soundPlayers has one slot. A null slot is skipped, so the change of state still works before
            // it is filled.
            for (int i = 0; i < 1; ++i) {
                if (soundPlayers[i] != null) {
                    soundPlayers[i].resume();
                }
            }
            requestRepaint(true);
            ((Canvas) gameCanvas).repaint();
        }
    }

    /**
     * The reverse change, from 1 to 2, is ignored in any other state. heldActionBits is cleared only after
     * the check here, unlike in resumeGame(boolean), where it is cleared first.
     */
    private static void pauseGame() {
        if (lifecycleState == 1) {
            lifecycleState = 2;
            heldActionBits = 0L;
            clearKeyState();
            paused = true;
            for (int i = 0; i < 1; ++i) {
                if (soundPlayers[i] != null) {
                    soundPlayers[i].stop(true);
                }
            }
            requestRepaint(true);
            gameClock.pause();
            clearThreadSlot(3);
            ((Canvas) gameCanvas).repaint();
        }
    }

    /**
     * Exposes the same gameClock.getGameTime() value that paint stores in lastPaintTime and that the testScreenStartTime timeout is measured
     * against.
     */
    static final int getGameTime() {
        return gameClock.getGameTime();
    }
    private static byte[][] h_4;
    private static int pendingKey;
    private static int listSelection;
    private static boolean switchingScreen;
    private static int[] backChain;

    // Elapsed part of the current screen's time limit
    private static int screenElapsedTime() {
        return min(gameClock.getGameTime() - screenStartTime, screenDeadline - screenStartTime);
    }

    private static boolean sendSlotKey(int index) {
        int key;
        // -128 marks an empty slot with no key bound.
        if ((key = boundKeys[index]) == -128) {
            return false;
        }
        handleKey(key);
        return true;
    }

    private static void setFocusedItem(int value) {
        savedSelections[currentScreen] = value;
        requestRepaint(false);
    }

    private static int itemKeyAt(int index) {
        if (listItemCount <= index) {
            // Indices at or past listItemCount read as -128, the same empty marker.
            return -128;
        }
        return itemKeys[index];
    }

    static final void requestRepaint(boolean forceFlag) {
        redrawRequested = true;
        fullRedrawRequested = fullRedrawRequested || forceFlag;
    }

    private static boolean isFullRedraw() {
        if (!fullRedrawThisFrame && !isPaused()) {
            return false;
        }
        return true;
    }

    // Switches to another screen, keeping the back-chain in backChain up to date
    private static final void switchScreen(int nextState, boolean isQuickSwitch) {
        int oldState = currentScreen;
        if (!isQuickSwitch) {
            if (backChain[nextState] != 0) {
                // Returning to a screen already in the chain: unlink everything above it
                int next;
                // Walks up the back-chain from the current screen, clearing each link, and stops
                // at the target or at screen 0, which ends every chain.
                for (int current = oldState; current != nextState && current != 0; current = next) {
                    next = backChain[current];
                    backChain[current] = 0;
                }
            } else {
                // A first visit records the current screen as the one to return to; a revisit
                // keeps its existing link.
                backChain[nextState] = oldState;
            }
        } else {
            // A quick switch drops the current screen from the chain, so going back skips it.
            backChain[oldState] = 0;
        }
        // Stays true until the switch is complete, covering the teardown and setup below.
        switchingScreen = true;
        // The screen's word packs several byte fields: the top byte is sent once per screen, bits
        // 8 to 15 on leaving and bits 16 to 23 on entering.
        int node = readTableValue(0, currentScreen, 0);
        if (!screenOnceActionDone) {
            runAction(node >>> 24);
            screenOnceActionDone = true;
        }
        runAction(node >> 8 & 0xff);
        if (screenTextBox != null) {
            TextBox.hide();
        }
        screenTextBox = null;
        optionCount = 0;
        listSelection = 0;
        resetScreenState();
        r = 0;
        lastKeyTime = 0;
        currentScreen = nextState;
        screenOnceActionDone = false;
        firstFrameDrawn = false;
        screenThreadStartDone = false;
        runAction(readTableValue(0, currentScreen, 0) >> 16 & 0xff);

        // Create item list.
        int create;
        if ((create = readTableValue(0, currentScreen, 2) & 0xff) == 1) {
            TextBox menu = getScreenTextBox();
            screenTextBox = menu;
            int textId = readTableValue(0, currentScreen, 2) >> 16 & 0xff;
            menu.show(textId == 0 ? instance.getScreenText() : getText(textId + 156));
        } else if (create == 2) {
            optionCount = getItemCount();
            // A stored selection past the end of the list is clamped to the last item, for example
            // 7 items and a stored 9 gives 6.
            if ((listSelection = getSelection()) >= optionCount) {
                setSelection(listSelection = optionCount - 1);
            }
        }

        setUpScreenKeys();

        gameClock.tick();
        screenStartTime = gameClock.getGameTime();

        // Read the time limit.
        if (linkConditionHolds(findScreenLink(50) & 0xff)) {
            int timeLimit;
            // The upper 16 bits hold the limit; zero means no limit, so the deadline is set to the
            // largest int.
            if ((timeLimit = readTableValue(0, currentScreen, 1) >>> 16) > 0) {
                screenDeadline = screenStartTime + timeLimit;
            } else {
                screenDeadline = Integer.MAX_VALUE;
            }
        }

        switchingScreen = false;

        // A repaint is forced only when the screen really changed.
        requestRepaint(oldState != nextState);
    }

    private static final boolean pressSlotKey(int index) {
        if (boundKeys[index] != -128) {
            sendSlotKey(index);
            clearKeyState();
            return true;
        }
        return false;
    }

    private static boolean runPendingKey() {
        if (pendingKey != -1) {
            return handleKey(pendingKey);
        }
        return false;
    }

    private static boolean handleKey(int key) {
        pendingKey = -1;

        // Keep the selection inside the item list.
        if (optionCount > 0) {
            int previousIndex = listSelection;
            switch (currentScreen) {
            case 4:
            case 8:
            case 12:
            case 22:
            case 25:
            case 40:
                // Only these screens move the selection by key; the new index is kept within 0 to
                // optionCount-1.
                listSelection = moveSelection(listSelection, optionCount, true);
                break;

            default:
                break;
            }

            if (listSelection != previousIndex) {
                requestRepaint(false);
                setSelection(listSelection);
            }
        }

        if (screenTextBox != null && screenTextBox.activeKey() == key) {
            screenTextBox.nextPage();
            refreshScreenKeys();
            return true;
        }

        int previousState = currentScreen;
        int linkValue;
        if (!linkConditionHolds((linkValue = findScreenLink(key)) & 0xff)) {
            return false;
        }
        runAction(linkValue >> 8 & 0xff);
        // The link's upper bits are used only when the step stayed on the same screen.
        if (previousState == currentScreen) {
            return followLinkTarget(linkValue >> 16);
        }
        return false;
    }
	private static int C;
	private static int V;
	private static boolean s_2;
	private static boolean useAltLeftSoftKey;
	private static int volumeSnapshot;
	private static boolean hintsOnSnapshot;
	private static boolean cheatsEnabled;
	private static boolean A_2;
	private static byte a_30;
	private static boolean B_2;
	private static boolean C_2;
	private static boolean D_2;
	private static boolean E_2;
	private static boolean F_2;
	private static boolean forceMedal;
	private static boolean H_2;
	private static boolean I_2;
	private static byte forcedStoryRank;
	private static int throwStartTime;
	private static int[] o_3;
	private static int[][] pigTrailX;
	private static int[][] pigTrailFrames;
	private static int throwResultTime;
	private static byte selectedAction;
	private static String hudTitleText;
	private static String hudSubtitleText;
	private static String hudFooterText;
	private static byte r_4;
	private static int shownTurnScore;
	private static int helpPageIndex;
	private static boolean portraitPuffsStarted;
	private static byte s_4;
	private static int turnScoreBeforeLoss;
	private static int bankedScoreBeforeLoss;
	private static byte t_4;
	private static int commentTextId;
	private static boolean onlyComputerPlayers;
	private static int throwStrength;
	private static int computerThrowDelay;
	private static int stripSlideStartFrame;
	private static int screenTimeSample;
	private static boolean leaderPuffsStarted;
	private static boolean V_2;
	private static int ar;
	private static boolean snapShownStoryStats;
	private static int finalScore;
	private static byte[] scoreMultipliers;
	private static byte pickingPlayer;
	private static int pickerStepTick;
	private static boolean versusComputer;
	private static byte pickerCharacter;
	private static byte shownPickerCharacter;
	private static int pickerPictureDelay;
	private static int takenCharacters;
	private static int savedBoxFirstLine;
	private static boolean savedBoxTextAbove;
	private static boolean savedBoxTextBelow;
	private static boolean pendingSelectionReset;
	private static byte[] bounceOffsets;
	private static byte D_3;
	private static int pageTurnOffset;
	private static int previousPageTurnOffset;
	private static int stripScrollX;
	private static int tileRowScrollX;
	private static byte pageTurnDirection;
	private static byte incomingPageKind;
	private static byte outgoingPageKind;
	private static String incomingPageText;
	private static String outgoingPageText;
	private static byte H_3;
	private static int selectionChangeTick;
	private static boolean ao_2;
	private static int bd;
	private static boolean storyFinished;


	// Runs the state action with the given id
	private static final void runAction(int action) {
		switch (action) {
			case 1:
				// A failure in c_7 leaves linkNeedsExit unchanged, because the exception is swallowed
				// before the assignment completes.
				try {
					linkNeedsExit = c_7(gameLinkUrl) == 1;
				} catch (Exception ex) {
				}
				return;
			case 2:
				stopSoundAndClearQueue();
				return;
			case 3:
				playMenuMusic();
				return;
			case 4:
				loadResources(3, 1986);
				return;
			case 5:
				loadResources(6, 32);
				return;
			case 6:
				setSoundGroupEnabled(true, 1);
				return;
			case 7:
				setSoundGroupEnabled(false, 1);
				return;
			case 8:
				restartMusic();
				return;
			case 9: {
				int step = horizontalKeyStep();
				int kind = itemKeyAt(savedSelections[currentScreen]);
				if (step != 0 && kind == 32) {
					// Tabs wrap within 0..4: stepping forward from 4 gives 0, and stepping back
					// from 0 gives 4.
					int tab = groupVolumes[1] + step;
					if (tab >= 5) {
						tab = 0;
					}
					if (tab < 0) {
						tab = 4;
					}
					// Read before setVolume(tab) changes the state, so setSoundGroupEnabled(true, 1) only fires when moving
					// from off to a nonzero tab.
					boolean wasOn = isSoundOn();
					setVolume(tab);
					if (!wasOn && tab > 0) {
						setSoundGroupEnabled(true, 1);
						if (currentScreen == 18) {
							playMenuMusic();
						}
					}
					pendingKey = 52;
					heldActionBits = 0L;
					requestRepaint(false);
				}
				// requestRepaint(true) is called only when the flag really changes, not on every pass.
				boolean previous = useAltLeftSoftKey;
				useAltLeftSoftKey = kind == 32 || kind == 33 || kind == 34 || kind == 35;
				if (previous != useAltLeftSoftKey) {
					requestRepaint(true);
				}
				return;
			}
			case 10:
				loadResources(loadMask, 2048);
				return;
			case 11:
				loadResources(loadMask, 0);
				return;
			case 12:
				stopSoundAndClearQueue();
				recomputeLoadSet = true;
				return;
			case 13:
				setSelection(languageIndex);
				return;
			case 14:
				playMenuMusic();
				return;
			case 15:
				versusComputer = true;
				chosenPlayerCount = 2;
				playerCharacters[0] = 0;
				playerCharacters[1] = 23;
				return;
			case 16:
				if (versusComputer) {
					chosenPlayerCount = 1;
				}
				return;
			case 17: {
				int step = horizontalKeyStep();
				if (step != 0) {
					boolean forward = step > 0;
					if (setupRowSelection > 0) {
						int delta = forward ? 1 : -1;
						int row = getItemFlags(setupRowSelection);
						int max = unpackRangeField(row, 1);
						int min = unpackRangeField(row, 0);
						int value = unpackRangeField(row, 2);
						// An empty or inverted range (max <= min) skips the search but still
						// resets heldActionBits and calls clearKeyState() and requestRepaint(true).
						if (max > min) {
							boolean found;
							// Step until a selectable value is found or the range is left
							do {
								value += delta;
								// The cast to byte wraps values outside -128..127; for example 130
								// becomes -126, which the range check in case 1 then rejects.
								byte candidate = (byte) value;
								found = false;
								switch (setupRowSelection) {
									case 1:
										if (min <= candidate && candidate <= max) {
											chosenPlayerCount = candidate;
											found = true;
										}
										break;
									case 2:
										if (isBitSet(unlockedSetupOptions, candidate)) {
											chosenSetupOption = candidate;
											found = true;
										}
										break;
									case 3:
										if (isBitSet(unlockedModes, candidate)) {
											gameMode = candidate;
											found = true;
										}
										break;
									default:
										break;
								}
							} while (!found && (forward && value <= max || !forward && value >= min));
						}
						heldActionBits = 0L;
						clearKeyState();
						requestRepaint(true);
					}
				}
				return;
			}
			case 18:
				pickingPlayer = 0;
				pickerStepTick = frameNumber;
				versusComputer = false;
				// When chosenPlayerCount is 1, versusComputer is set and chosenPlayerCount becomes 2, so the two-entry path also used by
				// case 15 is taken.
				if (chosenPlayerCount == 1) {
					versusComputer = true;
					chosenPlayerCount++;
				} else {
					requestHint((byte) 0, currentScreen);
				}
				shownPickerCharacter = 0;
				pickerCharacter = 0;
				pickerPictureDelay = 4;
				takenCharacters = 0;
				return;
			case 19:
				if (!openWaitingHint()) {
					if (versusComputer) {
						if (pickingPlayer == 1) {
							updateCharacterPicker(23, 25, false);
						} else {
							updateCharacterPicker(0, 22, false);
						}
					} else {
						updateCharacterPicker(0, 25, false);
					}
					// Guards playerCharacters so that pickingPlayer only indexes entries below chosenPlayerCount.
					if (pickingPlayer < chosenPlayerCount) {
						playerCharacters[pickingPlayer] = pickerCharacter;
					}
				}
				return;
			case 20:
				// Pre-increment: if the next index would reach chosenPlayerCount, it is stepped back so pickingPlayer
				// stays the last valid index, and the state moves to 54.
				if (++pickingPlayer >= chosenPlayerCount) {
					pickingPlayer--;
					pendingKey = 54;
					break;
				}
				takenCharacters = (int) withBit(takenCharacters, pickerCharacter, true);
				stepPickedCharacter(1, 0, 25, false);
				pickerStepTick = frameNumber;
				if (versusComputer) {
					// Under versusComputer, each later entry starts at 23, matching the first value case 15
					// stores in playerCharacters[1].
					pickerCharacter = 23;
					shownPickerCharacter = 23;
				}
				return;
			case 21:
				shownPickerCharacter = 0;
				pickerCharacter = 0;
				return;
			case 22:
				if (versusComputer) {
					chosenPlayerCount = 1;
					shownPickerCharacter = 0;
					pickerCharacter = 0;
				}
				return;
			case 23:
				setUpMatch(false, chosenPlayerCount);
				currentPlayer = startingPlayer = (byte) randomBelow(playerCount);
				return;
			case 24:
				loadResources(18, 1);
				return;
			case 25:
				if (!onlyComputerPlayers) {
					gamesPlayed++;
				}
				resetThrow();
				// Unlocks are recorded only outside demo mode. Bits already present in earnedAwards or unlockedModes
				// are never set again in newAwards or newlyUnlockedModes, so each one is reported once.
				if (!s_2) {
					if (!isComputerPlayer(rankingOrder[0])) {
						if (roundNumber < 8 && (earnedAwards & 0x100000) == 0) {
							newAwards |= 0x100000;
						}
						if (scoreAtRank(0) - scoreAtRank(1) >= 25 && (earnedAwards & 0x80000) == 0) {
							newAwards |= 0x80000;
						}
					}
					if (!onlyComputerPlayers && gamesPlayed >= 10 && (earnedAwards & 0x2000000) == 0) {
						newAwards |= 0x2000000;
					}
					earnedAwards |= newAwards;
					if (!onlyComputerPlayers) {
						// Thresholds on gamesPlayed are 5, 12 and 20, mapping to bits 2, 4 and 8 of unlockedModes.
						if (gamesPlayed >= 5 && (unlockedModes & 2) == 0) {
							newlyUnlockedModes |= 2;
						}
						if (gamesPlayed >= 12 && (unlockedModes & 4) == 0) {
							newlyUnlockedModes |= 4;
						}
						if (gamesPlayed >= 20 && (unlockedModes & 8) == 0) {
							newlyUnlockedModes |= 8;
						}
						unlockedModes |= newlyUnlockedModes;
					}
				}
				finalScore = playerScores[0];
				// When rankingOrder[0] is 0, the value taken from playerScores[0] is doubled.
				if (rankingOrder[0] == 0) {
					finalScore <<= 1;
				}
				return;
			case 26:
				shakePhone(4, 100, 1000);
				V = 4;
				return;
			case 27:
				stopSoundAndClearQueue();
				playRisingJingle();
				return;
			case 28:
				// Pending bits in newAwards are consumed one per call before any bit in newlyUnlockedModes, so each call
				// reports a single unlock.
				if (newAwards != 0) {
					int bit = findBit(newAwards, 0, 26, 26, true);
					newAwards = (int) withBit(newAwards, bit, false);
				} else if (newlyUnlockedModes != 0) {
					int bit = findBit(newlyUnlockedModes, 0, 4, 4, true);
					newlyUnlockedModes = (byte) withBit(newlyUnlockedModes, bit, false);
				}
				restartMusic();
				return;
			case 29:
				requestHint((byte) 9, currentScreen);
				return;
			case 30:
				openWaitingHint();
				return;
			case 31:
				shownPickerCharacter = 0;
				pickerCharacter = 0;
				pickerPictureDelay = 4;
				return;
			case 32:
				updateCharacterPicker(0, 22, true);
				return;
			case 33:
				playMenuMusic();
				return;
			case 34:
				useAltLeftSoftKey = false;
				return;
			case 35:
				setSelection(0);
				return;
			case 36:
				// pendingHint == -1 marks no pending choice; it is reset here so the entry is applied only
				// once.
				if (hintsOn && pendingHint != -1) {
					// Packs pendingHint and aA as pendingHint * 3 + aA; for example pendingHint = 2 and aA = 1 give 7.
					readHintBits = withBit(readHintBits, pendingHint * 3 + aA, true);
					pendingHint = -1;
					aA = 0;
					pendingHintScreen = -1;
					heldActionBits = 0L;
					clearKeyState();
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
				splashImages = null;
				return;
			case 43:
				startWorkerThread(2);
				return;
			case 44:
				volumeSnapshot = groupVolumes[1];
				hintsOnSnapshot = hintsOn;
				return;
			case 45:
				if (loadResources(loadMask, 16)) {
					playMenuMusic();
				}
				return;
			case 46:
				if (loadResources(loadMask, 1)) {
					playMenuMusic();
				}
				return;
			case 47:
				hintsOn = !hintsOn;
				requestRepaint(true);
				return;
			case 48: {
				pageTurnOffset = 0;
				previousPageTurnOffset = 0;
				stripScrollX = 0;
				tileRowScrollX = 0;
				pageTurnDirection = 0;
				incomingPageKind = 0;
				outgoingPageKind = 0;
				incomingPageText = null;
				outgoingPageText = null;
				H_3 = -2;
				selectionChangeTick = 0;
				bounceOffsets = new byte[]{0, -2, -3, -2, 0, 1, 0};
				// Reads JAD or manifest properties; flags become true only for the exact text TRUE
				// after trimming, and a missing property counts as false.
				String cheats = instance.getAppProperty("Enable-Cheats");
				cheatsEnabled = cheats != null && "TRUE".equals(cheats.trim());
				A_2 = false;
				a_30 = -1;
				B_2 = false;
				C_2 = false;
				D_2 = false;
				E_2 = false;
				F_2 = false;
				forceMedal = false;
				H_2 = false;
				I_2 = false;
				forcedStoryRank = -1;
				String demo = instance.getAppProperty("Demo-Mode");
				s_2 = demo != null && "TRUE".equals(demo.trim());
				e_7 = instance.getAppProperty("Demo-URL");
				readGameLinkSettings();
				resetUnlockProgress();
				resetStory(true);
				V = -1;
				setUpNewTable();
				showStoryStatsAtOnce();
				pigTrailX = new int[2][2];
				pigTrailY = new int[2][2];
				pigTrailFrames = new int[2][2];
				return;
			}
			case 49:
				if (loadResources(64, 0)) {
					System.gc();
				}
				return;
			case 50:
				loadResources(6, 1);
				return;
			case 51:
				bd = -1;
				if (currentScreen == 69) {
					if (W != -1) {
						bd = W;
					}
				} else if (currentScreen == 105) {
					// W keeps storyValue(0) only while storyValue(9) is below 7; otherwise -1 marks it unset, and
					// case 69 then leaves bd at -1.
					if (storyValue(9) < 7) {
						W = storyValue(0);
					} else {
						W = -1;
					}
				}
				if (currentScreen == 88) {
					if (!isLifePartUnfinished() && !isLifeGraded() && isInLastLifePart()) {
						canContinueGame = false;
						applyChoiceToStat((byte) 1);
						applyChoiceToStat((byte) 2);
						applyChoiceToStat((byte) 3);
						// Integer.MAX_VALUE is passed as the third argument to addToStoryValue, as it is at
						// every other addToStoryValue call here.
						addToStoryValue(13, 1, Integer.MAX_VALUE);
						if (storyValue(13) == 1) {
							if (!isBitSet(unlockedSetupOptions, 2L)) {
								setStoryFlag(5, true);
							}
							unlockedSetupOptions |= 4;
						} else if (storyValue(13) == 3) {
							if (!isBitSet(unlockedSetupOptions, 1L)) {
								setStoryFlag(6, true);
							}
							unlockedSetupOptions |= 2;
						}
						setStoryFlag(7, storyValue13Copy < 5);
						setStoryValue(4, min(storyValue13Copy, 5));
						int grade = levelChoiceValue(storyValue(19), 5);
						setStoryValue(8, grade);
						int score1 = storyValue(1);
						int score2 = storyValue(2);
						int score3 = storyValue(3);
						// Ranks 0 to 3 are tried in order; if no rank has all three limits beaten,
						// slot 10 is not written by this loop.
						int rank = 0;
						// First rank whose three limits are all beaten
						do {
							int limit1 = rankLimitTableValue(grade, rank, 1);
							int limit2 = rankLimitTableValue(grade, rank, 2);
							int limit3 = rankLimitTableValue(grade, rank, 3);
							if (score1 > limit1 && score2 > limit2 && score3 > limit3) {
								setStoryValue(10, rankLimitTableValue(grade, rank, 0));
								break;
							}
						} while (++rank <= 3);
						// When forcedStoryRank is set, it overrides the rank just written to slot 10, and is
						// then cleared to -1.
						if (forcedStoryRank != -1) {
							setStoryValue(10, forcedStoryRank);
							forcedStoryRank = -1;
						}
						int bonus = 4 + storyValue(10);
						// The first time, the bonus is always recorded. After that it is recorded
						// again only when E_2 is set, and E_2 is consumed here.
						if (isCharacterUnlocked(bonus)) {
							boolean forced = E_2;
							E_2 = false;
							if (forced) {
								setStoryFlag(4, true);
								earnedAwards |= 1 << bonus;
							}
						} else {
							setStoryFlag(4, true);
							earnedAwards |= 1 << bonus;
						}
						updateStatMaximum((byte) 12, score1);
						updateStatMaximum((byte) 13, score2);
						updateStatMaximum((byte) 14, score3);
						finalScore = score1 + score2 + score3;
						finalScore = finalScore * max(1, storyValue(16) + 1);
						finalScore = finalScore * scoreMultipliers[4 + storyValue(10)];
						storyFinished = true;
					}
				} else if (currentScreen == 67) {
					storyFinished = false;
					resetStory(false);
				}
				queueStopSound();
				return;
			case 52:
				if (screenElapsedTime() > 3000) {
					pendingKey = 54;
				}
				return;
			case 53:
				setSoundGroupEnabled(!isSoundOn(), 1);
				if (isSoundOn() && currentScreen == 18) {
					playMenuMusic();
				}
				requestRepaint(false);
				return;
			case 54:
				instance.changeLanguage(languageIndex);
				return;
			case 55: {
				int offset = directionStep(directionKeyBits());
				if (offset != 0) {
					selectLanguage(languageIndex + offset);
					clearKeyState();
					heldActionBits = 0L;
					requestRepaint(true);
				}
				return;
			}
			case 56:
				pendingSelectionReset = true;
				return;
			case 57:
				applyPendingSelectionReset();
				return;
			case 58:
				r_4 = 1;
				queueStopSound();
				pendingSelectionReset = true;
				if (currentScreen == 86 || currentScreen == 78) {
					snapShownStoryStats = true;
				}
				return;
			case 59:
				r_4 = 0;
				playStoryMusic();
				return;
			case 60:
				applyPendingSelectionReset();
				return;
			case 61:
				setUpMatch(true, 1);
				return;
			case 62: {
				ao_2 = false;
				int state = currentScreen;
				boolean first = storyValue(19) == 0;
				outgoingPageText = null;
				incomingPageText = null;
				H_3 = -2;
				if (state == 74) {
					outgoingPageKind = 0;
					incomingPageKind = 4;
					H_3 = 2;
				} else if (state == 79) {
					outgoingPageKind = 0;
					incomingPageKind = 1;
					incomingPageText = storyTextPart((byte) 1);
					H_3 = 2;
				} else if (state == 81) {
					outgoingPageKind = 1;
					incomingPageKind = 2;
					outgoingPageText = storyTextPart((byte) 1);
				} else if (state == 83) {
					outgoingPageKind = 2;
					incomingPageKind = 1;
					incomingPageText = storyTextPart((byte) 4);
				} else if (state == 85) {
					outgoingPageKind = 1;
					incomingPageKind = 0;
					outgoingPageText = storyTextPart((byte) 4);
					H_3 = 1;
				} else if (state == 87) {
					outgoingPageKind = 0;
					incomingPageKind = 0;
					H_3 = 2;
				}
				pageTurnDirection = first ? (byte) 1 : (byte) -1;
				return;
			}
			case 63:
				requestRepaint(true);
				if (screenElapsedTime() > 2500) {
					pendingKey = 54;
				}
				return;
			case 64:
				if (screenElapsedTime() > 600) {
					requestHint((byte) 5, currentScreen);
					openWaitingHint();
				}
				return;
			case 65:
				if (!proceedIfQuitting()) {
					requestHint((byte) 2, currentScreen);
					if (!openWaitingHint()) {
						D_3 = stepTwoWayChoice(D_3, 0, 1);
					}
				}
				return;
			case 66:
				return;
			case 67:
				pendingKey = 54;
				return;
			case 68:
				if (!proceedIfQuitting()) {
					requestHint((byte) 3, currentScreen);
					openWaitingHint();
				}
				return;
			case 69:
				if (!proceedIfQuitting()) {
					requestHint((byte) 4, currentScreen);
					if (!openWaitingHint()) {
						setStoryValue(19, stepTwoWayChoice((byte) storyValue(19), 0, 1));
					}
				}
				return;
			case 70:
				if (!proceedIfQuitting()) {
					openWaitingHint();
				}
				return;
			case 71:
				proceedIfQuitting();
				return;
			case 72: {
				V_2 = true;
				addToStoryValue(1, levelChoiceValue(storyValue(19), 0), Integer.MAX_VALUE);
				addToStoryValue(2, levelChoiceValue(storyValue(19), 1), Integer.MAX_VALUE);
				V_2 = false;
				if (!isLifePartUnfinished() && !isInLastLifePart()) {
					applyChoiceToStat((byte) 1);
					applyChoiceToStat((byte) 2);
					applyChoiceToStat((byte) 3);
					if (!s_2) {
						// If any score is at or below its limit, the medal is skipped unless forceMedal
						// is set; forceMedal is consumed either way.
						if (storyValue(1) <= medalRuleValue(0) || storyValue(2) <= medalRuleValue(1) || storyValue(3) <= medalRuleValue(2)) {
							boolean forced = forceMedal;
							forceMedal = false;
							if (!forced) {
								return;
							}
						}
						byte medal = stageMedalId();
						setStoryFlag(2, true);
						boolean show;
						if (isCharacterUnlocked(medal)) {
							show = H_2;
							H_2 = false;
						} else {
							show = true;
						}
						setStoryFlag(3, show);
						earnedAwards |= 1 << medal;
						addToStoryValue(16, scoreMultipliers[medal], Integer.MAX_VALUE);
						addToStoryValue(1, medalRuleValue(3), Integer.MAX_VALUE);
						addToStoryValue(2, medalRuleValue(4), Integer.MAX_VALUE);
						addToStoryValue(3, medalRuleValue(5), Integer.MAX_VALUE);
					}
				}
				return;
			}
			case 73:
				canContinueGame = true;
				setStoryValue(0, 0);
				loadResources(2 | lifePartResourceMask(true), 5);
				return;
			case 74:
				loadResources(2 | lifePartResourceMask(false), 8);
				return;
			case 75:
				if (loadResources(2 | lifePartResourceMask(true), 0)) {
					int slot = D_3 == 0 ? 1 : 2;
					setStoryValue(18, 0);
					if (throwLosesTotal()) {
						int value = storyValue(slot);
						int kept;
						int lost;
						if (value < 0) {
							// A negative value is doubled, and the difference passed to abs. A
							// non-negative value is halved; for example 7 keeps 3 and loses 4.
							kept = value << 1;
							lost = abs(kept - value);
						} else {
							kept = value / 2;
							lost = value - kept;
						}
						setStoryValue(slot, kept);
						setStoryValue(18, lost);
						setStoryValue(17, 0);
					} else if (!throwLosesTurn()) {
						addToStoryValue(slot, playerScores[0], Integer.MAX_VALUE);
						setStoryValue(17, playerScores[0]);
					} else {
						setStoryValue(17, 0);
					}
					setMessageTexts(null, null, null);
					playStoryMusic();
				}
				return;
			case 76:
				if (loadResources(2 | lifePartResourceMask(false), 5)) {
					playStoryMusic();
				}
				return;
			case 77:
				playStoryMusic();
				return;
			case 78:
				playStoryMusic();
				return;
			case 79:
				setStoryFlag(1, false);
				requestHint((byte) 1, currentScreen);
				return;
			case 80: {
				int state = currentScreen;
				int screen = 0;
				if (state == 72) {
					screen = 0;
					showStoryStatsAtOnce();
					if (storyValue(0) > 0) {
						stripSlideStartFrame = frameNumber;
					}
					if (storyValue(0) == 0) {
						startDustPuffs((byte) 0, 104, 161, 999);
					}
				} else if (state == 78) {
					screen = 2;
				} else if (state == 75) {
					restartFocusAnimation();
					screen = 1;
				} else if (state == 80) {
					screen = 3;
				} else if (state == 82) {
					restartFocusAnimation();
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
				setStoryValue(9, screen);
				return;
			}
			case 81:
				stopSoundAndClearQueue();
				playRisingJingle();
				screenTimeSample = 0;
				return;
			case 82:
				screenTimeSample = screenElapsedTime();
				return;
			case 83:
				if (r_4 != 1) {
					restartMusic();
				}
				screenTimeSample = 0;
				return;
			case 84:
				setStoryFlag(2, false);
				return;
			case 85:
				setStoryFlag(3, false);
				return;
			case 86:
				applyChoiceEffects();
				return;
			case 87:
				setStoryValue(8, levelChoiceValue(storyValue(19), 5));
				return;
			case 88:
				proceedIfQuitting();
				return;
			case 89:
				if (screenElapsedTime() > 1200) {
					pendingKey = 54;
				}
				return;
			case 90:
				setStoryValue(7, 0);
				setStoryValue(6, randomBelow(2));
				addToStoryValue(0, 1, 3);
				setStoryValue(5, nextLevelRuleValue(storyValue(nextLevelRuleValue(2) == 0 ? 1 : 2) > nextLevelRuleValue(3) ? 1 : 0));
				return;
			case 91:
				requestHint((byte) 6, currentScreen);
				openWaitingHint();
				return;
			case 92:
				screenTimeSample = 0;
				return;
			case 93:
				screenTimeSample = screenElapsedTime();
				return;
			case 94:
				screenTimeSample = 0;
				return;
			case 95:
				stopSoundAndClearQueue();
				playFallingJingle();
				return;
			case 96:
				if (hasStoryFlag(4)) {
					setStoryFlag(4, false);
				} else if (hasStoryFlag(5)) {
					setStoryFlag(5, false);
				} else if (hasStoryFlag(6)) {
					setStoryFlag(6, false);
				}
				requestRepaint(true);
				return;
			case 97:
				canContinueGame = !isLifeGraded() && !storyFinished;
				loadResources(6, 5);
				return;
			case 98: {
				TextBox current = getScreenTextBox();
				if (current != null) {
					savedBoxFirstLine = TextBox.firstLine;
					savedBoxTextAbove = TextBox.hasTextAbove();
					savedBoxTextBelow = TextBox.hasTextBelow();
				}
				return;
			}
			case 99:
				savedBoxFirstLine = 0;
				savedBoxTextAbove = false;
				savedBoxTextBelow = false;
				return;
			case 100:
				s_4 = 0;
				t_4 = 0;
				return;
			case 101:
				requestHint((byte) 19, currentScreen);
				if (!openWaitingHint()) {
					t_4 = s_4 = stepTwoWayChoice(s_4, 0, 1);
				}
				return;
			case 102:
				addToStoryValue(4, -1, Integer.MAX_VALUE);
				currentTurnScore = turnScoreBeforeLoss;
				playerScores[currentPlayer] = bankedScoreBeforeLoss;
				prepareNextThrow(true);
				return;
			case 103:
				pendingKey = s_4 == 0 ? 59 : 58;
				return;
			case 104:
				leaderPuffsStarted = false;
				pendingHint = -1;
				return;
			case 105:
				if (isPersonLeading(false) && !leaderPuffsStarted && screenElapsedTime() > 800) {
					startPortraitDustPuffs();
					leaderPuffsStarted = true;
				}
				return;
			case 106:
				canContinueGame = false;
				return;
			case 107:
				ar = gameClock.getGameTime();
				snapShownStoryStats = false;
				return;
			case 108:
				storyFinished = true;
				return;
			case 109:
				if (loadResources(34, 0)) {
					playClassicMusic();
				}
				return;
			case 110:
				helpPageIndex = 0;
				return;
			case 111: {
				int step = horizontalKeyStep();
				if (step != 0) {
					helpPageIndex = wrapStep(0, 12, helpPageIndex, step);
					heldActionBits = 0L;
					clearKeyState();
					requestRepaint(true);
				}
				return;
			}
			case 112:
				requestHint((byte) 10, 111);
				return;
			case 113:
				return;
			case 114:
				// && binds tighter than ||, so this reads as inStoryMatch or (isComputerPlayer(currentPlayer) and more than 2000 ms
				// elapsed).
				if (!openWaitingHint() && (inStoryMatch || isComputerPlayer(currentPlayer) && screenElapsedTime() > 2000)) {
					pendingKey = 60;
				}
				return;
			case 115:
				r_4 = 2;
				return;
			case 116:
				r_4 = 1;
				queueStopSound();
				pendingSelectionReset = true;
				Q_2 = false;
				if (currentScreen == 122) {
					Q_2 = true;
				}
				return;
			case 117:
				r_4 = 0;
				playClassicMusic();
				Q_2 = false;
				return;
			case 118:
				applyPendingSelectionReset();
				return;
			case 119:
				r_4 = 0;
				setMessageTexts(null, null, null);
				Q_2 = false;
				return;
			case 120:
				turnDecision = 3;
				N_2 = true;
				landPigs(false);
				playMenuClick();
				return;
			case 121:
				startTurn(true);
				return;
			case 122:
				prepareNextThrow(true);
				return;
			case 123:
				heldActionBits = 0L;
				clearKeyState();
				requestHint((byte) 11, currentScreen);
				requestHint((byte) 12, currentScreen);
				requestHint((byte) 17, currentScreen);
				requestHint((byte) 18, currentScreen);
				requestHint((byte) 20, currentScreen);
				computerThrowDelay = 500 + randomBelow(1000);
				return;
			case 124:
				if (!openWaitingHint()) {
					animateThrowPhase((byte) 0);
					// The extra 1200 shifts the curve. With elapsed + 1200 = 2048, the value
					// shifted by 3 is 256, so throwStrength = 512 - abs(sine(256, 512)) before squaring.
					int elapsed = screenElapsedTime() + 1200;
					int previous = throwStrength;
					throwStrength = 512 - abs(sine(elapsed >> 3, 512));
					// throwStrength * throwStrength >> 9 squares the value while keeping it in the 0..512 range; for
					// example 256 becomes 128.
					throwStrength = min(throwStrength * throwStrength >> 9, 512);
					// While the value is rising, anything above 448 snaps to 512.
					if (previous < throwStrength && throwStrength > 448) {
						throwStrength = 512;
					}
					if (isComputerPlayer(currentPlayer)) {
						if (turnDecision == 3 || screenElapsedTime() > computerThrowDelay) {
							setMessageTexts(null, null, null);
							pendingKey = 60;
						}
					}
				}
				return;
			case 125:
				heldActionBits = 0L;
				clearKeyState();
				setMessageTexts(null, null, null);
				rollPigThrow();
				if (!inStoryMatch && !isComputerPlayer(currentPlayer) && !s_2) {
					if (countPigsInPosition(pigThrowCode, (byte) 4) == 2 && !pigsTouching(pigThrowCode) && (earnedAwards & 0x200000) == 0) {
						newAwards |= 0x200000;
					}
					earnedAwards |= newAwards;
				}
				portraitPuffsStarted = false;
				return;
			case 126:
				if (turnDecision == 3 || animateThrowPhase((byte) 1)) {
					landPigs(turnDecision != 3);
					scoreThrow(turnDecision != 3);
					applyThrowResult();
					commentTextId = -1;
					pendingKey = 54;
				}
				return;
			case 127:
				if (!proceedIfQuitting() && (isGameMode((byte) 1) || isComputerPlayer(currentPlayer) && turnDecision == 3 || screenElapsedTime() > 900 && shownTurnScore == currentTurnScore)) {
					pendingKey = 54;
				}
				return;
			case 128:
				return;
			case 129:
				requestHint((byte) 13, currentScreen);
				requestHint((byte) 14, currentScreen);
				requestHint((byte) 15, currentScreen);
				requestHint((byte) 16, currentScreen);
				requestHint((byte) 21, currentScreen);
				if (t_4 != 0) {
					pickRandomHint(true);
				}
				heldActionBits = 0L;
				clearKeyState();
				return;
			case 130:
				if (!openWaitingHint()) {
					int elapsed = screenElapsedTime();
					if (!isGameOver()) {
						if (!isComputerPlayer(currentPlayer)) {
							if (t_4 == 0) {
								// t_4 is set to -1 so that the jump to state 61 happens only once.
								pendingKey = 61;
								t_4 = -1;
								break;
							}
							int step = horizontalKeyStep();
							// selectedAction moves only within 0 to turnActionCount()-1; a step that would leave that
							// range is ignored.
							if (step != 0 && (step < 0 && selectedAction > 0 || step > 0 && selectedAction < turnActionCount() - 1)) {
								selectedAction += step;
								restartFocusAnimation();
							}
						} else if (turnMustEnd()) {
							if (elapsed > 500) {
								pendingKey = 54;
							}
						} else if (turnDecision == 0) {
							decideComputerMove();
							selectedAction = (byte) (turnDecision == 1 ? 0 : 1);
							restartFocusAnimation();
						} else if (turnDecision != 3) {
							if (elapsed > 400) {
								queueChosenAction();
							}
						} else {
							playComputerThrows();
							pendingKey = 54;
						}
					} else {
						pendingKey = 54;
					}
					if (isGameMode((byte) 1)) {
						requestRepaint(true);
					}
				}
				return;
			case 131:
				queueChosenAction();
				return;
			case 132: {
				int elapsed = screenElapsedTime();
				if (!throwLosesTurn() && !throwLosesTotal()) {
					// The three strings are cleared in turn at 100, 400 and 700 ms, each with a
					// redraw, and the state moves on after 1200 ms.
					if (elapsed > 100 && hudTitleText != null) {
						hudTitleText = null;
						requestRepaint(true);
					}
					if (elapsed > 400 && hudSubtitleText != null) {
						hudSubtitleText = null;
						requestRepaint(true);
					}
					if (elapsed > 700 && hudFooterText != null) {
						hudFooterText = null;
						requestRepaint(true);
					}
					if (elapsed > 1200) {
						pendingKey = 54;
					}
					return;
				}
				if (elapsed > 100) {
					setMessageTexts(null, null, null);
					pendingKey = 54;
				}
				break;
			}
			case 133:
				commentTextId = -1;
				if (!isGameMode((byte) 1)) {
					if (!inStoryMatch && throwLosesTotal()) {
						setMessageTexts(formatTextWithNumber(19, 0, currentTurnScore).toString(), null, formatTextWithNumber(21, 0, 0).toString());
						break;
					}
					setMessageTexts(null, formatTextWithNumber(inStoryMatch ? 20 : 19, 0, currentTurnScore).toString(), null);
				}
				return;
			case 134: {
				int elapsed = screenElapsedTime();
				if (animateThrowPhase((byte) 2) && (isGameMode((byte) 1) || elapsed > 1500)) {
					setMessageTexts(null, null, null);
					if (elapsed > 1900) {
						pendingKey = 54;
					}
				}
				return;
			}
			case 135:
				if (currentScreen == 116 && screenElapsedTime() > 500) {
					pendingKey = 54;
				}
				return;
			case 136:
				bankAndPassTurn();
				return;
			case 137:
				stopSoundAndClearQueue();
				playRisingJingle();
				return;
			case 138:
				stopSoundAndClearQueue();
				playRisingJingle();
				return;
			case 139:
				// Repeats the sequence until isGameOver() reports completion; if isGameOver never becomes true,
				// this loop never ends.
				do {
					startTurn(false);
					simulateThrow();
					if (!turnMustEnd()) {
						playComputerThrows();
					}
					bankAndPassTurn();
				} while (!isGameOver());
				setMessageTexts(null, null, null);
				break;
			default:
				break;
		}
	}
    private static byte[] rankedRoundWins;
    private static int[] eventTreeData;
    private static boolean rainySky;
    private static int[] shownStoryStats;

    private static void scoreThrow(boolean announce) {
        String heading = null;
        // scoring is false in mode 1, where results use the texts 22 and 23 and add no points.
        boolean scoring = !isGameMode((byte) 1);
        byte points = 0;
        incrementStat((byte) 11);
        String text;
        if (pigsTouching(pigThrowCode)) {
            points = -2;
            text = getText(scoring ? 50 : 22);
            incrementStat((byte) 10);
        } else if (pigsOnOppositeSides()) {
            points = -1;
            text = getText(scoring ? 51 : 22);
            incrementStat((byte) 9);
        } else if (countPigsInPosition(pigThrowCode, (byte) 2) == 2 || countPigsInPosition(pigThrowCode, (byte) 1) == 2) {
            if (scoring) {
                points = 1;
            }
            text = getText(scoring ? 52 : 23);
            incrementStat((byte) 0);
        } else {
            // Both pieces read the same position table; an equal pair counts four times the single
            // value, through positionPoints(byte, boolean).
            byte first = pigPosition(0, pigThrowCode);
            byte second = pigPosition(1, pigThrowCode);
            boolean same = first == second;
            byte current = pigThrowCode;
            byte firstAgain = pigPosition(0, current);
            byte secondAgain = pigPosition(1, current);
            if (firstAgain == secondAgain) {
                incrementStat(positionStatIndex(firstAgain, true));
            } else {
                // Positions 1 and 2 have no counter of their own when the pieces differ.
                if (firstAgain != 2 && firstAgain != 1) {
                    incrementStat(positionStatIndex(firstAgain, false));
                }
                if (secondAgain != 2 && secondAgain != 1) {
                    incrementStat(positionStatIndex(secondAgain, false));
                }
            }
            if (scoring) {
                points = positionPoints(first, same);
                if (!same) {
                    points += positionPoints(second, false);
                }
            }
            if (scoring) {
                if (same) {
                    heading = getText(53);
                    text = positionName(second);
                } else {
                    setTextBuffer(positionName(first));
                    if (positionPoints(first, false) > 0 && positionPoints(second, false) > 0) {
                        textBuffer.append(' ');
                        textBuffer.append(getText(35));
                    }
                    if (positionPoints(second, false) > 0) {
                        heading = textBuffer.toString();
                        text = positionName(second);
                    } else {
                        text = textBuffer.toString();
                    }
                }
            } else {
                text = getText(23);
            }
        }
        // The points for this throw are kept in throwScore; applyThrowResult later treats -2 as losing the whole banked
        // score and -1 as losing the turn.
        throwScore += points;
        if (announce) {
            if (throwScore > 0) {
                if (throwScore == 1) {
                    setTextBuffer(getText(17));
                } else {
                    formatTextWithNumber(18, 0, throwScore);
                }
            } else {
                setTextBuffer(null);
            }
            setMessageTexts(heading, text, textBuffer.toString());
            return;
        }
        if (!scoring) {
            setMessageTexts(null, text, null);
        }
    }

    private static String positionName(byte position) {
        if (position != 1 && position != 2) {
            return getText(position + 55);
        }
        return "";
    }

    private static byte positionPoints(byte position, boolean doubled) {
        return (byte) (pigPositionPoints[position] * (doubled ? 4 : 1));
    }

    private static byte positionStatIndex(byte position, boolean doubled) {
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

    private static void incrementStat(byte counter) {
        statCounters[counter]++;
    }

    private static void updateStatMaximum(byte counter, int value) {
        // Keeps the running maximum for that counter; smaller values leave it unchanged.
        if (value > statCounters[counter]) {
            statCounters[counter] = value;
        }
    }

    private static void setUpMatch(boolean flag, int players) {
        inStoryMatch = flag;
        currentPlayer = 0;
        previousPlayer = 0;
        roundNumber = 0;
        playerCount = (byte) players;
        byte computerCount = 0;
        playersInGameBits = 0;
        for (int index = 0; index < 4; index++) {
            playerScores[index] = 0;
        }
        int player = 0;
        do {
            if (!flag) {
                boolean computer;
                if (computer = isComputerCharacter(playerCharacters[player], (byte) 4)) {
                    computerCount++;
                }
                computerPlayerBits = (byte) withBit(computerPlayerBits, player, computer);
            }
            // The player's bit is set in both playersInGameBits and playersYetToPlayBits, so every seated player starts as still
            // in the game.
            playersYetToPlayBits = (byte) withBit((playersInGameBits = (byte) withBit(playersInGameBits, player, true)), player, true);
            roundWins[player] = 0;
            player++;
        } while (player < playerCount);
        roundWinner = -2;
        round100Reached = 127;
        firstPlayerAt100 = -1;
        onlyComputerPlayers = false;
        if (flag) {
            computerPlayerBits = 0;
        } else {
            setUpNewTable();
            if (playerCount == computerCount) {
                onlyComputerPlayers = true;
            }
        }
        r_4 = 0;
        commentTextId = -1;
        t_4 = -1;
        Q_2 = false;
    }

    private static boolean isComputerPlayer(byte player) {
        if (!inStoryMatch && isBitSet(computerPlayerBits, player)) {
            return true;
        }
        return false;
    }

    private static int scoreAtRank(int rank) {
        return playerScores[rankingOrder[rank]];
    }

    // Sorts the players into ranking order in rankingOrder, rankedScores and rankedRoundWins.
    private static final void rankPlayers(boolean scoreOnly) {
        // Outside the inStoryMatch mode the arrays are rebuilt from scratch on every call; slot 0..3 start
        // as the identity order, so players beyond playerCount keep their own index and are never moved by
        // the bubble sort below.
        if (!inStoryMatch) {
            byte slot = 0;
            do {
                rankingOrder[slot] = slot;
                rankedScores[slot] = playerScores[slot];
                rankedRoundWins[slot] = roundWins[slot];
            } while (++slot < 4);
            int alive = playersInGameBits;
            // Bubble sort over the first playerCount entries: each pass carries the preferred player
            // toward index 0, so rankingOrder[0] ends up as the leader and scoreAtRank(0) reads the leader's score.
            for (byte pass = 0; pass < playerCount; pass++) {
                for (int index = playerCount - 1; index > pass; index--) {
                    // Default ordering is by score, higher first; equal scores never swap, so ties
                    // keep the lower player index in front.
                    boolean swap = rankedScores[index - 1] < rankedScores[index];
                    if (!scoreOnly) {
                        if (isGameMode((byte) 1)) {
                            // In mode 1 the order ignores score: a player whose bit is set in
                            // alive moves ahead of one whose bit is clear.
                            swap = !isBitSet(alive, index - 1) && isBitSet(alive, index);
                        } else if (isGameMode((byte) 2)) {
                            // In mode 2 the order is by the count in rankedRoundWins, higher first.
                            swap = rankedRoundWins[index - 1] < rankedRoundWins[index];
                        } else if (isGameMode((byte) 3) && round100Reached != 127 && rankedScores[index - 1] == rankedScores[index]) {
                            int previousTurn = 0;
                            int currentTurn = 0;
                            int player = firstPlayerAt100;
                            // Walks the seating order starting at firstPlayerAt100, recording at which step
                            // each of the two compared players comes up.
                            for (int turn = 0; turn < playerCount; turn++) {
                                if (player == rankingOrder[index - 1]) {
                                    previousTurn = turn;
                                } else if (player == rankingOrder[index]) {
                                    currentTurn = turn;
                                }
                                player = (player + 1) % playerCount;
                            }
                            // The player who comes up earlier in that walk after firstPlayerAt100 ends up in
                            // front.
                            swap = previousTurn > currentTurn;
                        }
                    }
                    if (swap) {
                        byte player = rankingOrder[index - 1];
                        rankingOrder[index - 1] = rankingOrder[index];
                        rankingOrder[index] = player;
                        int score = rankedScores[index - 1];
                        rankedScores[index - 1] = rankedScores[index];
                        rankedScores[index] = score;
                        byte wins = rankedRoundWins[index - 1];
                        rankedRoundWins[index - 1] = rankedRoundWins[index];
                        rankedRoundWins[index] = wins;
                        // The alive bits are tied to ranking slots, not to players, so they must
                        // be swapped alongside rankingOrder; otherwise later comparisons in mode 1 would
                        // read another player's flag.
                        boolean previousAlive = isBitSet(alive, index - 1);
                        byte moved = (byte) withBit(alive, index - 1, isBitSet(alive, index));
                        alive = (byte) withBit(moved, index, previousAlive);
                    }
                }
            }
        }
    }

    private static int turnActionCount() {
        if (inStoryMatch) {
            return 2;
        }
        return 3;
    }

    private static void setMessageTexts(String heading, String text, String detail) {
        hudTitleText = heading;
        hudSubtitleText = text;
        hudFooterText = detail;
    }

    private static boolean proceedIfQuitting() {
        if (r_4 == 2) {
            pendingKey = 63;
            return true;
        }
        return false;
    }

    private static boolean throwLosesTotal() {
        if (throwScore == -2) {
            return true;
        }
        return false;
    }

    private static boolean throwLosesTurn() {
        if (throwScore == -1) {
            return true;
        }
        return false;
    }

    private static boolean isGameMode(byte mode) {
        if (inStoryMatch) {
            return false;
        }
        if (gameMode == mode) {
            return true;
        }
        return false;
    }

    private static boolean isGameOver() {
        if (isGameMode((byte) 0)) {
            if (scoreAtRank(0) >= 100) {
                return true;
            }
            return false;
        }
        if (isGameMode((byte) 1)) {
            if (playersYetToPlayBits == 0 && countBits(playersInGameBits) <= 1) {
                return true;
            }
            return false;
        }
        if (isGameMode((byte) 2)) {
            if (roundWins[rankingOrder[0]] >= 6) {
                return true;
            }
            return false;
        }
        if (isGameMode((byte) 3)) {
            if (roundNumber > round100Reached) {
                return true;
            }
            return false;
        }
        if (inStoryMatch) {
            return false;
        }
        return false;
    }

    private static void startTurn(boolean flag) {
        playersYetToPlayBits = (byte) withBit(playersYetToPlayBits, currentPlayer, false);
        throwsThisTurn = 0;
        currentTurnScore = 0;
        peakTurnScore = 0;
        throwScore = 0;
        selectedAction = 0;
        turnDecision = 0;
        N_2 = false;
        pigThrowCode = -1;
        putPigsInHand(flag);
        resetThrow();
        shownTurnScore = 0;
        roundWinner = -2;
        pickRandomHint(false);
    }

    private static void pickRandomHint(boolean afterThrow) {
        if (isComputerPlayer(currentPlayer)) {
            return;
        }
        // About one time in five it picks an entry in commentTextId: before a throw from 209..221, after a -1
        // or -2 throw from 222..227.
        if (randomBelow(100) < 20) {
            if (afterThrow) {
                if (!throwLosesTurn() && !throwLosesTotal()) {
                    commentTextId = -1;
                    return;
                }
                commentTextId = 222 + randomBelow(6);
                return;
            }
            commentTextId = 209 + randomBelow(13);
            return;
        }
        commentTextId = -1;
    }

    private static void prepareNextThrow(boolean flag) {
        setMessageTexts(null, null, null);
        throwsThisTurn++;
        throwScore = 0;
        turnDecision = 0;
        resetThrow();
        putPigsInHand(flag);
        shownTurnScore = currentTurnScore;
        pickRandomHint(false);
    }

    private static void applyThrowResult() {
        // A -2 result also clears the banked score. The values before the loss go into turnScoreBeforeLoss and bankedScoreBeforeLoss,
        // and in mode 1 the player's bit in playersInGameBits is cleared.
        throwResultTime = gameClock.getGameTime();
        if (throwLosesTotal()) {
            turnScoreBeforeLoss = currentTurnScore;
            bankedScoreBeforeLoss = playerScores[currentPlayer];
            currentTurnScore = 0;
            playerScores[currentPlayer] = 0;
            applyEliminationRule();
            return;
        }
        if (throwLosesTurn()) {
            turnScoreBeforeLoss = currentTurnScore;
            bankedScoreBeforeLoss = playerScores[currentPlayer];
            currentTurnScore = 0;
            applyEliminationRule();
            return;
        }
        // peakTurnScore mirrors the running turn score after a throw that scores.
        peakTurnScore = currentTurnScore += throwScore;
    }

    private static void applyEliminationRule() {
        if (isGameMode((byte) 1)) {
            playersInGameBits = (byte) withBit(playersInGameBits, currentPlayer, false);
        }
    }

    // Banks the turn score and passes the turn to the next player still in the game.
    private static void bankAndPassTurn() {
        // The bank check in this branch runs only outside inStoryMatch, when s_2 is clear and currentPlayer is not
        // excluded by isComputerPlayer(byte).
        if (!inStoryMatch && !isComputerPlayer(currentPlayer) && !s_2) {
            // A turn score of 50 or more sets bit 0x400000 in newAwards once; the earnedAwards test stops it from
            // being set again after it has already been merged.
            if (currentTurnScore >= 50 && (earnedAwards & 0x400000) == 0) {
                newAwards |= 0x400000;
            }
            earnedAwards |= newAwards;
            playClassicMusic();
        }
        // The turn score is added to the player's total before the turn moves on, so the ranking
        // refresh below sees the new total.
        playerScores[currentPlayer] += currentTurnScore;
        currentTurnScore = 0;
        // In mode 2 the refresh ranks by score alone; in the other modes it uses the mode's own
        // rule.
        rankPlayers(isGameMode((byte) 2));
        // The first player to reach 100 in mode 3 fixes firstPlayerAt100 and the round number round100Reached; round100Reached == 127
        // marks that this has not happened yet.
        if (isGameMode((byte) 3) && playerScores[currentPlayer] >= 100 && round100Reached == 127) {
            firstPlayerAt100 = currentPlayer;
            round100Reached = roundNumber;
        }
        previousPlayer = currentPlayer;
        int step = 0;
        // Moves to the next seat, wrapping to 0. In mode 1 seats with a clear bit in playersInGameBits are
        // skipped; the step counter stops after playerCount moves, so if no seat qualifies, currentPlayer ends one
        // seat further on.
        do {
            if (++currentPlayer >= playerCount) {
                currentPlayer = 0;
            }
            if (!isGameMode((byte) 1) || isBitSet(playersInGameBits, currentPlayer)) {
                break;
            }
            step++;
        } while (step < playerCount);
        // A round ends when play comes back to the starting seat: startingPlayer normally, or in mode 3 the
        // seat firstPlayerAt100 once it has been set.
        boolean roundOver = isGameMode((byte) 3) ? currentPlayer == (firstPlayerAt100 == -1 ? startingPlayer : firstPlayerAt100) : currentPlayer == startingPlayer;
        if (roundOver) {
            if (isGameMode((byte) 2)) {
                // In mode 2 a strictly higher top score takes the round and adds one to that
                // player's count in roundWins; a tie for first sets roundWinner to -1 and awards nothing.
                if (scoreAtRank(0) > scoreAtRank(1)) {
                    roundWinner = rankingOrder[0];
                    roundWins[rankingOrder[0]]++;
                } else {
                    roundWinner = -1;
                }
                // Ranks by the count first, so rankingOrder[0] is the overall leader, who starts the next
                // round; it then re-ranks by score before the scores are cleared.
                rankPlayers(false);
                currentPlayer = startingPlayer = rankingOrder[0];
                rankPlayers(true);
                int index = 0;
                do {
                    playerScores[index] = 0;
                    index++;
                } while (index < playerCount);
            }
            roundNumber++;
        }
        shownTurnScore = currentTurnScore;
    }

    private static boolean turnMustEnd() {
        if (!throwLosesTotal() && !throwLosesTurn() && !isGameMode((byte) 1) && !(isGameMode((byte) 0) && playerScores[currentPlayer] + currentTurnScore >= 100)) {
            return false;
        }
        return true;
    }

    // Computer decision: turnDecision becomes 1 to throw again or 2 to bank.
    private static void decideComputerMove() {
        // Decides for the computer player at currentPlayer. total is the banked score plus the turn score,
        // kept as a byte. Example: banked 30 and turn 14 give total 44.
        turnDecision = 0;
        int leaderScore = scoreAtRank(0);
        int turnScore = currentTurnScore;
        byte total = (byte) (playerScores[currentPlayer] + turnScore);
        byte throwCount = (byte) (throwsThisTurn + 1);
        int style;
        // Values 23 and 25 in playerCharacters pick styles 0 and 1; any other value falls back to style 2, the
        // most demanding thresholds.
        switch (playerCharacters[currentPlayer]) {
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
        boolean canBank = !isGameMode((byte) 2);
        if (!canBank) {
            int next = (currentPlayer + 1) % playerCount;
            // In mode 2, a player who is the last to act before the round returns to startingPlayer and
            // already leads banks at once, except in style 0.
            if (total > leaderScore && next == startingPlayer && style > 0) {
                turnDecision = 2;
            }
        }
        boolean chase = isGameMode((byte) 3);
        boolean beatsRival = false;
        int rivalScore = 0;
        if (chase) {
            byte current = currentPlayer;
            int index = 0;
            // rivalScore is the score of the best-ranked player other than the current one; if no
            // other player exists, MIN_VALUE lets any total beat it.
            while (index < playerCount && rankingOrder[index] == current) {
                index++;
            }
            rivalScore = index < playerCount ? playerScores[rankingOrder[index]] : Integer.MIN_VALUE;
        }
        if (turnDecision == 0) {
            // turnMustEnd forces a bank after a -1 or -2 result, in mode 1, or in mode 0 once the total
            // would reach 100.
            if (turnMustEnd()) {
                turnDecision = 2;
            } else {
                switch (style) {
                    case 0:
                        if (!canBank) {
                            canBank = total > leaderScore;
                        }
                        if (canBank && (turnScore >= 10 || throwCount >= 3)) {
                            turnDecision = 2;
                            break;
                        }
                        turnDecision = 1;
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
                            turnDecision = 2;
                            break;
                        }
                        // Banks if it would draw level with or pass a leader who is still at or
                        // below 85, and at least 10 points are at stake.
                        if (canBank && leaderScore <= 85 && total >= leaderScore && turnScore >= 10) {
                            turnDecision = 2;
                            break;
                        }
                        if (canBank && turnScore >= 15 && total <= 90) {
                            turnDecision = 2;
                            break;
                        }
                        turnDecision = 1;
                        break;
                    case 2:
                        if (!canBank) {
                            canBank = total > 100 || total > leaderScore + 16;
                        }
                        if (chase) {
                            beatsRival = total > 100 && total > rivalScore + 16;
                        }
                        if (beatsRival) {
                            turnDecision = 2;
                            break;
                        }
                        // Style 2 banks only while both the leader and the total are under the 85
                        // and 90 limits; past those limits it always throws again unless
                        // beatsRival already caused a bank.
                        if (leaderScore < 85 && total < 90) {
                            if (canBank && turnScore >= 15 && throwCount == 1) {
                                turnDecision = 2;
                                break;
                            }
                            if (canBank && turnScore >= 20) {
                                turnDecision = 2;
                                break;
                            }
                            turnDecision = 1;
                            break;
                        }
                        turnDecision = 1;
                        break;
                    default:
                        break;
                }
            }
        }
        // Any value other than 1 or 2 falls back to banking, so a caller never sees turnDecision == 0 after
        // this.
        if (turnDecision != 2 && turnDecision != 1) {
            turnDecision = 2;
        }
    }

    private static void playComputerThrows() {
        // Keeps throwing while decideComputerMove asks for another throw; each loop resets the throw, runs simulateThrow, and
        // adds or loses the turn score.
        while (true) {
            decideComputerMove();
            if (turnDecision != 1) {
                break;
            }
            prepareNextThrow(false);
            simulateThrow();
        }
        shownTurnScore = currentTurnScore;
    }

    private static void simulateThrow() {
        throwStrength = randomBelow(513);
        rollPigThrow();
        scoreThrow(false);
        applyThrowResult();
    }

    private static void queueChosenAction() {
        switch (selectedAction) {
            case 0:
                pendingKey = 60;
                return;
            case 1:
                pendingKey = 61;
                return;
            case 2:
                pendingKey = 62;
                break;
            default:
                break;
        }
    }

    private static int displayedScore(boolean animated) {
        if (animated) {
            int target;
            // The displayed value shownTurnScore moves a quarter of the way toward the target per frame, by at
            // least one, and never past the target.
            if ((target = max(currentTurnScore, 0)) != shownTurnScore && currentScreen == 48 && screenElapsedTime() > 900) {
                int difference;
                int step;
                if ((difference = target - shownTurnScore) < 0) {
                    // Example: with shownTurnScore at 40 and the target at 20, difference is -20 and step is
                    // min(-5, -1).
                    step = min(difference / 4, -1);
                } else {
                    step = max(difference >> 2, 1);
                }
                shownTurnScore = clamp(shownTurnScore + step, 0, max(shownTurnScore, target));
                requestRepaint(true);
            }
            return shownTurnScore;
        }
        return max(scoreAtRank(0), 0);
    }

    private static boolean isComputerTurnNotSkipped() {
        if (isComputerPlayer(currentPlayer) && turnDecision != 3) {
            return true;
        }
        return false;
    }

    private static boolean onlyComputersRemain() {
        if (onlyComputerPlayers) {
            return false;
        }
        byte player = 0;
        do {
            if (!isComputerPlayer(player) && isBitSet(playersInGameBits, player)) {
                return false;
            }
        } while (++player < playerCount);
        return true;
    }

    private static void resetStory(boolean keepChoice) {
        if (storyValues == null) {
            storyValues = new int[20];
        }
        setStoryFlag(1, true);
        setStoryFlag(2, false);
        setStoryFlag(3, false);
        setStoryFlag(4, false);
        setStoryFlag(5, false);
        setStoryFlag(6, false);
        setStoryFlag(7, false);
        setStoryValue(0, 0);
        setStoryValue(1, 0);
        setStoryValue(2, 0);
        setStoryValue(3, 0);
        setStoryValue(4, min(storyValue(13), 5));
        int choice = 0;
        int pair = 0;
        if (!keepChoice) {
            choice = storyValue(15);
            // The chosen index also fixes slot 15 as (choice + 1) mod 4 and slot 5 as choice / 2.
            // Example: choice 5 gives slot 15 = 2 and pair 2.
            setStoryValue(15, (choice + 1) % 4);
            pair = choice / 2;
            setStoryValue(5, pair);
            setStoryValue(1, eventTreeData[pair << 1]);
            setStoryValue(2, eventTreeData[(pair << 1) + 1]);
        }
        setStoryValue(6, choice % 2);
        setStoryValue(7, 0);
        setStoryValue(8, 0);
        setStoryValue(9, 0);
        setStoryValue(10, -1);
        setStoryValue(11, 0);
        setStoryValue(12, 0);
        setStoryValue(14, 0);
        setStoryValue(16, 0);
        setStoryValue(17, 0);
        setStoryValue(18, 0);
        pageTurnOffset = 0;
        previousPageTurnOffset = 0;
        stripScrollX = 0;
        tileRowScrollX = 0;
        pageTurnDirection = 0;
        H_3 = -2;
        showStoryStatsAtOnce();
        rainySky = false;
        int index = 0;
        do {
            shownStoryStats[index] = 0;
        } while (++index < 3);
        setUpNewTable();
        D_3 = 0;
        setStoryValue(19, (byte) pair);
    }

    private static boolean hasStoryFlag(int bit) {
        return isBitSet(storyFlags, bit);
    }

    private static void setStoryFlag(int bit, boolean set) {
        storyFlags = withBit(storyFlags, bit, set);
    }

    private static boolean storyValueEquals(int index, int value) {
        if (storyValues[index] == value) {
            return true;
        }
        return false;
    }

    private static int storyValue(int index) {
        if (index == 15) {
            return storyValue15Copy;
        }
        if (index == 13) {
            return storyValue13Copy;
        }
        return storyValues[index];
    }

    private static void setStoryValue(int index, int value) {
        if (index == 5) {
            // Writing slot 5 first copies its old value into slot 14. Slots 13 and 15 are also
            // mirrored in storyValue13Copy and storyValue15Copy, which storyValue(int) reads in place of the array.
            storyValues[14] = storyValues[5];
        } else if (index == 15) {
            storyValue15Copy = value;
        } else if (index == 13) {
            storyValue13Copy = value;
        }
        storyValues[index] = value;
    }

    private static int addToStoryValue(int index, int delta, int limit) {
        if (index != 13) {
            storyValues[index] = min(storyValues[index] + delta, limit);
        } else {
            storyValues[index] = min(storyValue13Copy + delta, limit);
        }
        int value = V_2 ? 84 : -1;
        if (index == 1) {
            requestHint((byte) 7, value);
        } else if (index == 2) {
            requestHint((byte) 8, value);
        } else if (index == 15) {
            storyValue15Copy = storyValues[index];
        } else if (index == 13) {
            storyValue13Copy = storyValues[index];
        }
        return storyValues[index];
    }

    private static void applyChoiceEffects() {
        applyChoiceToStat((byte) 1);
        applyChoiceToStat((byte) 2);
        applyChoiceToStat((byte) 3);
        setStoryValue(6, levelChoiceValue(storyValue(19), 5));
        addToStoryValue(7, 1, 2);
    }

    // Offset of a level's block in eventTreeData.
    private static int levelDataOffset(int level) {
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

    private static void applyChoiceToStat(byte index) {
        addToStoryValue(index, levelChoiceValue(storyValue(19), 2 + (index - 1)), Integer.MAX_VALUE);
    }

    private static int nextLevelRuleValue(int index) {
        // The rows of 4 ints start at offset 84 in the level's block, picked by slot 8.
        return eventTreeData[levelDataOffset(storyValue(5)) + 84 + (storyValue(8) << 2) + index];
    }

    private static int rankLimitTableValue(int group, int row, int column) {
        return eventTreeData[levelDataOffset(storyValue(5)) + 84 + group * 12 + (row << 2) + column];
    }

    private static int medalRuleValue(int index) {
        return eventTreeData[levelDataOffset(storyValue(5)) + 100 + index];
    }

    private static int levelChoiceValue(int row, int column) {
        int level = storyValue(5);
        int side = storyValue(6);
        // The first 24 ints of a level's block hold two sides of 2 rows by 6 columns, picked by
        // slot 6.
        return eventTreeData[levelDataOffset(level) + side * 12 + row * 6 + column];
    }

    private static boolean isLifePartUnfinished() {
        if (A_2) {
            return F_2;
        }
        if (storyValue(7) < 2) {
            return true;
        }
        return false;
    }

    private static boolean isInLastLifePart() {
        if (A_2) {
            return C_2;
        }
        return storyValueEquals(0, 3);
    }

    private static byte stageMedalId() {
        return (byte) (12 + storyValue(5));
    }
    private static int[] pigX;
    private static int[] pigY;
    private static boolean pigsInFlight;
    private static int randomSeed;
    private static boolean skyFadeActive;
    private static int skyFadeStartTime;
    private static boolean textBoxNeedsRebuild;
    private static boolean softKeysDeferred;
    private static int tableOffsetYFixed;

    /**
     * Draws a value at the left edge or the right edge, minus 1 or 10 pixels of margin, and
     * returns the y of the next 8-pixel row so calls can be chained.
     */
    private static int drawPanelEdgeSegment(boolean leftSide, int value, int y, int frame) {
        Graphics gfx;
        drawVerticalLine(gfx = paintGraphics, leftSide ? 0 : areaWidth - 1, min(value, y - 1), y);
        drawSpriteFrame(gfx, 47, leftSide ? 0 : areaWidth - 10, y, frame + (leftSide ? 0 : 4));
        return y + 8;
    }

    private static String e_7(int index) {
        return getText(index + 231);
    }

    private static String helpPageText() {
        return getText(169 + topicSelection);
    }

    /**
     * Checks the flags in a fixed order, so when several bits of newAwards are set the earliest one wins;
     * -1 means none is set.
     */
    private static byte firstNewAwardId() {
        if ((newAwards & 0x80000) != 0) {
            return 19;
        }
        if ((newAwards & 0x100000) != 0) {
            return 20;
        }
        if ((newAwards & 0x2000000) != 0) {
            return 25;
        }
        return -1;
    }

    private static String awardText(int index) {
        int textId = 162;
        setTextBuffer(getText(textId));
        replacePlaceholder(textBuffer, 0, getText(index + 237));
        replacePlaceholder(textBuffer, 1, getText(206 + index % 3));
        return textBuffer.toString();
    }

    private static String praisedMessageText(String s, int index) {
        int textId = 161;
        setTextBuffer(getText(textId));
        // The text is filled in only when screenTimeSample exceeds 2000; otherwise both slots are blanked and
        // textBoxNeedsRebuild is set.
        if (screenTimeSample > 2000) {
            replacePlaceholder(textBuffer, 0, s);
            replacePlaceholder(textBuffer, 1, getText(206 + index % 3));
        } else {
            replacePlaceholder(textBuffer, 0, "");
            replacePlaceholder(textBuffer, 1, "");
            requestRepaint(true);
            textBoxNeedsRebuild = true;
        }
        return textBuffer.toString();
    }

    private static String newPigsText(int index) {
        return formatTextWithValue(204, 0, getText(index + 91)).toString();
    }

    private static String storyUnlockText() {
        if (hasStoryFlag(4)) {
            return awardText(awardedCharacter());
        }
        if (hasStoryFlag(5)) {
            return newPigsText(2);
        }
        if (hasStoryFlag(6)) {
            return newPigsText(1);
        }
        return null;
    }

    private static void applyPendingSelectionReset() {
        if (pendingSelectionReset) {
            setSelection(0);
        }
        pendingSelectionReset = false;
    }

    private static final void drawScrollArrow(boolean z) {
        drawSpriteFrame(paintGraphics, 15, 0, 0, z ? 0 : 1);
    }

    /**
     * Channel 0 is the middle byte, 1 the high byte and 2 the low byte of the colour; any other
     * channel gives 0.
     */
    private static int unpackRangeField(int color, int channel) {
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

    private static void drawStoryScene(String s) {
        Graphics gfx = paintGraphics;
        int first = easeShownStat(1, false);
        int second = easeShownStat(2, false);
        boolean alternate = false;
        if (first < 0 || second < 0) {
            alternate = true;
        }
        // start a cross-fade of the sky colours whenever the mode flips
        if (alternate != rainySky) {
            skyFadeStartTime = gameClock.getGameTime();
            skyFadeActive = true;
            rainySky = alternate;
        }
        // The two colour pairs must match the literals used in the cross-fade below, or the fade
        // would start from the wrong sky.
        int top = alternate ? 5334931 : 2384865;
        int bottom = alternate ? 8099235 : 5748199;
        if (skyFadeActive) {
            int blend;
            // blend is elapsed milliseconds scaled to 0..256 over a 2000 ms fade, e.g. 1000 ms
            // gives (1000 << 8) / 2000 = 128; once it reaches 256 the fade ends and skyFadeActive is
            // cleared.
            if ((blend = (gameClock.getGameTime() - skyFadeStartTime << 8) / 2000) < 256) {
                // rainySky already holds the new mode, so the old pair of colours is the starting
                // point and the new pair is the target.
                if (rainySky) {
                    top = blendColors(2384865, top, blend);
                    bottom = blendColors(5748199, bottom, blend);
                } else {
                    top = blendColors(5334931, top, blend);
                    bottom = blendColors(8099235, bottom, blend);
                }
            } else {
                skyFadeActive = false;
            }
        }
        drawVerticalGradient(paintGraphics, top, bottom, 0, 169);
        int elapsed;
        int offset;
        // During the first 18 ticks after stripSlideStartFrame the strip slides into place; the offset shrinks from
        // 15 toward 0 as elapsed goes from 0 to 18.
        if ((elapsed = frameNumber - stripSlideStartFrame) <= 18) {
            requestRepaint(true);
            offset = 15 - cosine((elapsed << 9) / 18, 15);
        } else {
            offset = 0;
        }
        pushPackedArea(558359379999L, 0, 2 + offset);
        int x = stripScrollX;
        int frame = storyValue(5);
        int sinceStart;
        if ((sinceStart = frameNumber - stripSlideStartFrame) <= 9) {
            frame = storyValue(14);
            // The call is made only on the last tick of the opening window, so it happens once per
            // start.
            if (sinceStart == 9 && storyValue(0) > 0) {
                startDustPuffs((byte) 0, 104, 161, 999);
            }
        }
        // Pulling a positive start back by one full 181-pixel pair makes sure the left edge is
        // covered before the loop tiles right.
        if (x > 0) {
            x -= 181;
        }
        // Images 53 and 54 alternate, 90 and 91 pixels wide, so each pair advances x by 181 until
        // the screen width areaWidth is covered.
        do {
            drawSpriteFrame(gfx, 53, x, 0, frame);
            x += 90;
            drawSpriteFrame(gfx, 54, x, 0, frame);
            x += 91;
        } while (x < areaWidth);
        popArea();
        pushArea(0, 156, 208, 16);
        tileSpriteOverArea(55, 0, tileRowScrollX, 0);
        popArea();
        pushArea(0, 172, 208, 36);
        fillArea(7192671);
        popArea();
        if (isOnHintScreen() && pendingHintScreen != 70) {
            drawStatsBar();
        }
        if (dimBackgroundRequested && !isOnHintScreen()) {
            darkenArea(paintGraphics);
            dimBackgroundRequested = false;
        }
        // Rain is drawn while the alternate sky is active and also during either fade, so it can
        // ramp in and out.
        if (alternate || skyFadeActive) {
            Graphics rainGfx = paintGraphics;
            if (r_4 != 1) {
                int drops = 30;
                if (skyFadeActive) {
                    // fade runs 0..1024 over the same 2000 ms window; when fading back to the
                    // plain sky it is inverted so the rain thins out rather than thickening.
                    int fade = (gameClock.getGameTime() - skyFadeStartTime << 10) / 2000;
                    if (!rainySky) {
                        fade = 1024 - fade;
                    }
                    // The fade is clamped to 0..1023 before scaling, so drops stays between 0 and
                    // 29 during a fade, e.g. fade 512 gives 512 * 30 >> 10 = 15.
                    drops = clamp(fade, 0, 1023) * 30 >> 10;
                }
                randomSeed = 23666;
                rainGfx.setColor(8099235);
                for (int drop = 0; drop < drops; drop++) {
                    // Each drop gets its own phase from its index shifted by 4, and the % 512
                    // keeps the argument for e within one cycle.
                    int dropX = nextSeededRandom(areaWidth) + sine(((drop << 4) + frameNumber << 3) % 512, 16);
                    // The modulo wraps drops back to the top so they fall continuously as frameNumber grows.
                    int dropY = (nextSeededRandom(areaHeight) + (frameNumber << 4)) % (areaHeight - nextSeededRandom(32));
                    drawVerticalLine(rainGfx, dropX, dropY, dropY + nextSeededRandom(16));
                }
                requestRepaint(true);
            }
        }
        drawMessageBox(s, false);
        if (!softKeysDeferred) {
            drawSoftKeys();
        }
    }

    /**
     * Returns a value that rises over each 1000 ms cycle, e.g. time 500 gives cosine(128, size / 2)
     * subtracted from size / 2.
     */
    private static int easeOverOneSecond(int time, int unused, int size) {
        return (size >> 1) - cosine(256 * (time % 1000) / 1000, size >> 1);
    }

    private static void drawPigs() {
        drawPigShadow(0);
        drawPigShadow(1);
        drawPig(0);
        drawPig(1);
    }

    private static void drawPigShadow(int index) {
        Graphics gfx = paintGraphics;
        pushArea(pigX[index] + 6, 130 + (tableOffsetYFixed >> 10), 52, 28);
        // The arc scales with pigY relative to 95, so a pigY of 95 fills the whole clip width and
        // height.
        int arcW = pigY[index] * areaWidth / 95;
        int arcH = pigY[index] * areaHeight / 95;
        gfx.setColor(1080381);
        gfx.fillArc(areaWidth - arcW >> 1, 0, arcW, arcH, 0, 360);
        popArea();
    }

    private static void drawPig(int index) {
        Graphics gfx = paintGraphics;
        if (pigsInFlight) {
            drawSpriteFrame(gfx, 38, pigTrailX[index][0], pigTrailY[index][0], pigTrailFrames[index][0]);
            drawSpriteFrame(gfx, 39, pigTrailX[index][1], pigTrailY[index][1], pigTrailFrames[index][1]);
        }
        drawSpriteFrame(gfx, 37, pigX[index], pigY[index], pigFrames[index]);
    }

    private static void drawGameHud(boolean held) {
        int state;
        if ((state = currentScreen) != 47 && (state != 48 || screenElapsedTime() > 700)) {
            if (isGameMode((byte) 1)) {
                return;
            }
            Graphics gfx = paintGraphics;
            long clip = 34363211792L;
            pushPackedArea(clip, 0, 0);
            drawSpriteFrame(gfx, 59, 0, 0, shownTurnScore != currentTurnScore && screenElapsedTime() > 1000 ? 2 : 0);
            popArea();
            if (!inStoryMatch) {
                long headerClip = 43628655753363472L;
                pushPackedArea(headerClip, 0, 0);
                drawSpriteFrame(gfx, 59, 0, 0, 1);
            } else {
                long iconClip = 34902931477102607L;
                pushPackedArea(iconClip, 0, 0);
                int icons = storyValue(4);
                for (int idx = 0; idx < icons; idx++) {
                    drawSprite(gfx, 64, areaWidth - (idx << 4), 0);
                }
            }
            popArea();
            pushPackedArea(1407374888927245L, 0, 0);
            if (inStoryMatch) {
                int textId = D_3 == 0 ? 45 : 46;
                setTextBuffer(getText(textId));
            } else {
                formatTextWithNumber(playerLabelTextId(currentPlayer), 0, currentPlayer + 1);
            }
            drawAnchoredLine(5, textBuffer.toString(), 6);
            popArea();
            long scoreClip = 2251838473568277L;
            pushPackedArea(scoreClip, 0, 0);
            int textX = 0 + drawTextOn(2, gfx, formatGroupedNumber(displayedScore(true)).toString(), 0, 0, 20);
            if (!isGameMode((byte) 2) && !inStoryMatch) {
                int textId = 33;
                setTextBuffer(getText(textId)).append(playerScores[currentPlayer] + currentTurnScore).append(getText(34));
                drawTextOn(4, gfx, textBuffer.toString(), textX, areaHeight >> 2, 20);
            }
            popArea();
            if (!inStoryMatch) {
                pushPackedArea(34058472187363341L, 0, 0);
                drawAnchoredLine(5, getText(32), 10);
                popArea();
                pushPackedArea(34058510841872405L, 0, 0);
                drawAnchoredLine(2, formatGroupedNumber(displayedScore(false)).toString(), 10);
                popArea();
            }
            // Without held the slot row is drawn only in state 112, and only when neither of these
            // conditions holds.
            if (!held && (currentScreen != 112 || turnMustEnd() || isComputerPlayer(currentPlayer) && N_2)) {
                return;
            }
            int count = turnActionCount();
            // Centres count slots of 39 pixels, less the 3-pixel gap after the last one, around x
            // 57; e.g. 3 slots start at 57 - 57 = 0.
            int slotX = 57 - (count * 39 - 3 >> 1);
            // In this mode only the selected slot is drawn, at a fixed x, and slotX does not
            // advance.
            if (isComputerPlayer(currentPlayer)) {
                slotX = 39;
            }
            for (byte slot = 0; slot < count; slot++) {
                if (!isComputerPlayer(currentPlayer) || slot == selectedAction) {
                    pushArea(slotX + 47, 142, 36, 36);
                    drawIconBox(slot + 11, animationFrame(slot == selectedAction && !held && !isOnHintScreen(), true, frameNumber - selectionChangeTick >> 1, spriteLayerCount(slot + 11) - 1),
                            !isComputerPlayer(currentPlayer) && slot == selectedAction && !isOnHintScreen());
                    popArea();
                    if (slot == selectedAction) {
                        pushArea(slotX + 26, 178, 78, 13);
                        drawAnchoredLine(5, getText(slot + 36), 33);
                        popArea();
                    }
                }
                if (!isComputerPlayer(currentPlayer)) {
                    slotX += 39;
                }
            }
            return;
        }
    }

    private static void drawLoveOrMoneyChoice(boolean z) {
        boolean firstSelected = D_3 == 0;
        drawOptionButton(46, 57, 1, focusAnimationFrame(7, !firstSelected && z), !firstSelected, z, 0);
        drawOptionButton(45, 56, 0, focusAnimationFrame(3, firstSelected && z), firstSelected, z, 0);
    }

    private static void drawStoryChoice(boolean z) {
        boolean firstSelected = storyValue(19) == 0;
        drawOptionButton(47, 10, 0, focusAnimationFrame(7, firstSelected && z), firstSelected, z, 0);
        drawOptionButton(48, 10, 1, 8 + focusAnimationFrame(7, !firstSelected), !firstSelected, z, 0);
    }

    private static boolean drawOptionButton(int textId, int icon, int column, int frame, boolean selected, boolean focused, int extra) {
        pushPackedArea(13631696L, 0, 6);
        pushArea(66 + column * 41, 155, 36, 36);
        drawIconBox(icon, frame, selected && focused);
        popArea();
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
            pushArea(left, 159, right - left, 26);
            drawWrappedText(getText(textId), 5, 5, 0, (column == 0 ? 8 : 4) | 2);
            popArea();
        }
        popArea();
        return false;
    }

    private static void drawYesNoChoice(boolean z) {
        int option = 0;
        int slotX = 20;
        do {
            pushArea(slotX + 47, 142, 36, 36);
            drawIconBox(option == 0 ? 12 : 11, animationFrame(option == s_4, true, frameNumber - selectionChangeTick >> 1, spriteLayerCount(option == 0 ? 12 : 11) - 1), option == s_4 && z);
            popArea();
            if (option == s_4 && z) {
                pushArea(slotX + 26, 178, 78, 13);
                drawAnchoredLine(5, getText(option == 0 ? 114 : 113), 33);
                popArea();
            }
            slotX += 39;
        } while (++option < 2);
    }

    private static int openingBounceOffset() {
        int result = 0;
        if (screenElapsedTime() <= 500 && currentScreen != 116) {
            result = 0 + bounceOffset(screenElapsedTime(), 71);
            requestRepaint(true);
        }
        return result;
    }

    private static int playerLabelTextId(int index) {
        if (isComputerPlayer((byte) index)) {
            return 14;
        }
        return 13;
    }

    private static void drawTitledPanel(int textId) {
        Graphics gfx = paintGraphics;
        pushArea(0, 12, areaWidth, areaHeight - 24);
        drawVerticalGradient(gfx, 3679524, 4928049, 0, areaHeight);
        int barH = areaHeight >> 2;
        gfx.setColor(14465554);
        fillRectangle(gfx, 3, 0, 2, areaHeight >> 1);
        fillRectangle(gfx, areaWidth - 3 - 2 - 1, 0, 2, areaHeight >> 1);
        gfx.setColor(16776126);
        fillRectangle(gfx, 3, (areaHeight >> 1) - (barH >> 1), 2, barH);
        fillRectangle(gfx, areaWidth - 3 - 2 - 1, (areaHeight >> 1) - (barH >> 1), 2, barH);
        gfx.setColor(16773120);
        fillRectangle(gfx, 3, areaHeight >> 1, 2, (areaHeight >> 1) + 1);
        fillRectangle(gfx, areaWidth - 3 - 2 - 1, areaHeight >> 1, 2, (areaHeight >> 1) + 1);
        popArea();
        drawShadowedFrame(9, 12, 16777215, 3153180, 0);
        tileTopAndBottomEdges(9, 27, 1, 4);
        drawCornerTiles(27, 0, 2, 3, 5);
        drawLineInRect(10696109253197845L, getText(textId), 2, 3);
    }

    private static int bounceOffset(int time, int step) {
        // The index is clamped to 0..6, so bounceOffsets needs at least seven entries and large times hold
        // on the last one.
        return bounceOffsets[clamp(time / step, 0, 6)];
    }

    private static void drawQuittingNotice() {
        if (r_4 == 2) {
            drawAnchoredLine(0, getText(2), 3);
        }
    }

    private static void drawLightBeam(int x, int width, int color) {
        Graphics gfx = paintGraphics;
        int half = width >> 1;
        gfx.setColor(color);
        int apexX = areaWidth >> 1;
        // The apex sits below the clip height, at areaHeight * 10 / 8, so the triangle narrows off the
        // bottom edge.
        int apexY = areaHeight * 10 >> 3;
        int argb;
        // a colour equal to w takes w's alpha as well
        if (((argb = gfx.getColor() | 0xff000000) & 0xffffff) == (w & 0xffffff)) {
            argb = w;
        }
        DirectUtils.getDirectGraphics(gfx).fillTriangle(apexX, apexY, x - half, 0, x + half, 0, argb);
    }

    private static void drawMessageBox(String s, boolean z) {
        Graphics gfx = paintGraphics;
        if (s != null) {
            if (z) {
                long fillClip = 13631501L;
                pushPackedArea(fillClip, 0, 0);
                fillArea(681008);
                popArea();
                long patternClip = 55848206365L;
                pushPackedArea(patternClip, 0, 0);
                tileSpriteOverArea(24, 0, 0, 0);
                popArea();
            }
            long boxClip = 6192458088316977L;
            pushPackedArea(boxClip, 0, 0);
            if (z) {
                drawSpriteFrame(gfx, 23, 0, 0, 0);
                pushArea(6, 0, areaWidth - 12, areaHeight);
                tileSpriteOverArea(22, 0, 0, 0);
                popArea();
                drawSpriteFrame(gfx, 23, areaWidth - 6, 0, 1);
            }
            long textClip = 8162795809275946L;
            pushPackedArea(textClip, 0, 0);
            boolean showHint = showHintRow;
            boolean prompt = s_2 && currentScreen == 1;
            // An empty string draws only image 36, raised above the hint row when the prompt
            // shows.
            if (s.equals("")) {
                if (prompt) {
                    drawSprite(gfx, 36, areaWidth >> 1, areaHeight - fontLineHeight(5) - 10);
                } else {
                    drawSprite(gfx, 36, areaWidth >> 1, areaHeight >> 1);
                }
            } else if (showHint) {
                drawWrappedText(gfx, 0, 0, areaWidth, areaHeight - fontLineHeight(5), s, 2, 2, 33);
            } else {
                drawWrappedText(gfx, 0, 0, areaWidth, areaHeight, s, 2, 2, 3);
            }
            if (showHint) {
                int textId = 12;
                setTextBuffer(getText(textId));
                insertNumberInText(0, awardCount(false));
                insertNumberInText(1, awardCount(true));
                drawWrappedText(gfx, 0, 0, areaWidth, areaHeight, textBuffer.toString(), 5, 5, 33);
            } else if (prompt) {
                drawAnchoredLine(5, getText(263), 33);
            }
            popArea();
            popArea();
        }
    }

    private static int awardCount(boolean z) {
        if (z) {
            return 23;
        }
        // Index 25 takes one extra unit off the value.
        return countBits(earnedAwards) - (isCharacterUnlocked(25) ? 3 : 2);
    }

    private static void drawSoftKeys() {
        long clip = 820352385041L;
        pushPackedArea(clip, 0, 0);
        int inset = currentScreen == 16 ? 5 : 0;
        long leftClip = 845245274456081L;
        pushPackedArea(leftClip, 0, 0);
        int leftLabel;
        // -128 marks an empty label; the left soft key falls back to entry 5 and the right to
        // entry 3, and a key stays blank if both are -128.
        if ((leftLabel = boundKeys[0]) == -128) {
            leftLabel = boundKeys[5];
        }
        String s = leftLabel == -128 ? null : getLabelText(leftLabel);
        // useAltLeftSoftKey overrides the left label whatever boundKeys holds.
        if (useAltLeftSoftKey) {
            s = getText(129);
        }
        drawAnchoredLine(inset, s, 6);
        popArea();
        long rightClip = 33777817549602833L;
        pushPackedArea(rightClip, 0, 0);
        int rightLabel;
        if ((rightLabel = boundKeys[1]) == -128) {
            rightLabel = boundKeys[3];
        }
        drawAnchoredLine(inset, rightLabel == -128 ? null : getLabelText(rightLabel), 10);
        popArea();
        popArea();
    }

    private static void drawProgressBar(int textId) {
        boolean framed = currentScreen != 15 && currentScreen != 59;
        if (framed && textId != -1) {
            pushArea(0, 81, areaWidth, 13);
            drawAnchoredLine(5, getText(textId), 3);
            popArea();
        }
        long clip = 9570557239296009L;
        pushPackedArea(clip, 0, 0);
        int value = loadProgress[1];
        int max;
        // A zero maximum is treated as a full bar, which also avoids dividing by zero.
        if ((max = loadProgress[0]) == 0) {
            value = 1;
            max = 1;
        }
        boolean full = value == max;
        // A partial bar starts at one eighth of the width and covers the other seven eighths in
        // proportion, capped at areaWidth; e.g. areaWidth 80, value 1, max 2 gives 10 + (80 * 7 / 2 >> 3) = 45.
        int fillW = full ? areaWidth : min(areaWidth, (areaWidth >> 3) + (areaWidth * value * 7 / max >> 3));
        if (framed) {
            Graphics gfx = paintGraphics;
            int left = max(0, fillW - 4);
            int right = areaWidth - 4;
            drawSpriteFrame(gfx, 29, 0, 0, 0);
            pushArea(2, 0, left, areaHeight);
            tileSpriteOverArea(28, 0, 0, 0);
            popArea();
            pushArea(left + 2, 0, right - left, areaHeight);
            tileSpriteOverArea(28, 1, 0, 0);
            popArea();
            drawSpriteFrame(gfx, 29, areaWidth - 2, 0, full ? 1 : 3);
        } else {
            Graphics gfx;
            fillColouredRect(gfx = paintGraphics, 1, 1, areaWidth - 1, areaHeight - 1, 0);
            fillColouredRect(gfx, 0, 0, fillW - 1, areaHeight - 1, 16777215);
            if (fillW == areaWidth) {
                requestRepaint(true);
            }
        }
        popArea();
    }

    private static void drawAwardIcon(boolean z, byte icon, int frame, int frameOffset, int iconOffset) {
        Graphics gfx = paintGraphics;
        if (frame >= 0) {
            pushPackedArea(z ? 18014785061191739L : 18577657705201723L, 0, frameOffset);
            drawSpriteFrame(gfx, 21, 0, 0, frame);
            popArea();
        }
        // 127 is treated like a negative icon and nothing is drawn; an icon that fails the isCharacterUnlocked
        // check falls back to frame 26.
        if (icon >= 0 && icon != 127) {
            pushPackedArea(z ? 16325845007859796L : 16888717651869780L, 0, iconOffset);
            drawSpriteFrame(paintGraphics, 14, 0, 0, isCharacterUnlocked(icon) ? icon : 26);
            popArea();
        }
    }

    private static void drawIconBox(int image, int frame, boolean z) {
        Graphics gfx = paintGraphics;
        drawSelectableBox(z);
        drawSpriteFrame(gfx, image, areaWidth >> 1, areaHeight >> 1, frame);
    }

    private static void drawSelectableBox(boolean z) {
        int corner = 19;
        int pattern = 33;
        int color = -1;
        if (z) {
            corner = 18;
            // A selected box uses corner 18 and a plain colour fill instead of pattern 33.
            pattern = -1;
            color = 12529193;
        }
        pushArea(0, 6, areaWidth, areaHeight - 12);
        if (pattern == -1) {
            fillArea(color);
        } else {
            tileSpriteOverArea(pattern, 0, 0, 0);
        }
        popArea();
        drawShadowedFrame(5, 6, 16777215, -1, 0);
        tileTopAndBottomEdges(5, corner, 1, 4);
        drawCornerTiles(corner, 0, 2, 3, 5);
    }

    private static void fillGradientPanel(int unused, int topColor, int bottomColor) {
        pushArea(0, 5, areaWidth, areaHeight - 10);
        drawVerticalGradient(paintGraphics, topColor, bottomColor, 0, areaHeight);
        popArea();
    }

    private static void tileTopAndBottomEdges(int inset, int tile, int topFrame, int bottomFrame) {
        Graphics gfx = paintGraphics;
        int tileH = spriteCellHeight(tile);
        int tileW = spriteCellWidth(tile);
        pushArea(inset, 0, areaWidth - (inset << 1), areaHeight);
        int x = 0;
        // Tiles along the top and bottom edges until x passes the clip width, so at least one tile
        // is always drawn.
        do {
            drawSpriteFrame(gfx, tile, x, 0, topFrame);
            drawSpriteFrame(gfx, tile, x, areaHeight - tileH, bottomFrame);
        } while ((x += tileW) <= areaWidth);
        popArea();
    }

    /**
     * Draws one tile in each corner, aligned by the tile's own width and height.
     */
    private static void drawCornerTiles(int tile, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        Graphics gfx = paintGraphics;
        int tileW = spriteCellWidth(tile);
        int tileH = spriteCellHeight(tile);
        drawSpriteFrame(gfx, tile, 0, 0, topLeft);
        drawSpriteFrame(gfx, tile, areaWidth - tileW, 0, topRight);
        drawSpriteFrame(gfx, tile, 0, areaHeight - tileH, bottomLeft);
        drawSpriteFrame(gfx, tile, areaWidth - tileW, areaHeight - tileH, bottomRight);
    }
    private static boolean statsRising;
    private static boolean statsFalling;
    private static boolean pickerSteppedLeft;
    private static int menuScrollTop;
    private static boolean scrollUpArrowShown;
    private static boolean scrollDownArrowShown;
    private static int shadeOverlayOffsetY;
    private static boolean skipStatsRowOnce;
    private static int drawnMenuSelection;
    private static boolean drawnScrollUpArrow;
    private static boolean drawnScrollDownArrow;
    private static int drawnMenuScrollTop;
    private static String gameLinkName;

    // Draws a rounded border in up to three nested colours; -1 skips a ring.
    private static void drawRoundedBorder(int x, int y, int edgeColor, int innerColor, int deepColor)
    {
        Graphics gfx = paintGraphics;
        if (innerColor != -1)
        {
            gfx.setColor(innerColor);
            drawHorizontalLine(gfx, 5, 1, areaWidth - 5 - 1);
            drawHorizontalLine(gfx, 5, areaHeight - 2, areaWidth - 5 - 1);
            drawVerticalLine(gfx, 1, 5, areaHeight - 5);
            drawVerticalLine(gfx, areaWidth - 2, 5, areaHeight - 5);
        }
        if (deepColor != -1)
        {
            gfx.setColor(deepColor);
            drawHorizontalLine(gfx, 5, 2, areaWidth - 5 - 1);
            drawHorizontalLine(gfx, 5, areaHeight - 3, areaWidth - 5 - 1);
            drawVerticalLine(gfx, 2, 5, areaHeight - 5);
            drawVerticalLine(gfx, areaWidth - 3, 5, areaHeight - 5);
        }
        gfx.setColor(edgeColor);
        drawHorizontalLine(gfx, 5, 0, areaWidth - 5 - 1);
        drawHorizontalLine(gfx, 5, areaHeight - 1, areaWidth - 5 - 1);
        drawVerticalLine(gfx, 0, 5, areaHeight - 5);
        drawVerticalLine(gfx, areaWidth - 1, 5, areaHeight - 5);
    }

    // Draws a frame inset by the given corner sizes, with a black shadow on the right and bottom.
    private static void drawShadowedFrame(int insetX, int insetY, int borderColor, int shadowColor, int unused)
    {
        Graphics gfx = paintGraphics;
        if (shadowColor != -1)
        {
            gfx.setColor(shadowColor);
            drawHorizontalLine(gfx, insetX, 1, areaWidth - insetX - 1);
            drawHorizontalLine(gfx, insetX, areaHeight - 3, areaWidth - insetX - 1);
            drawVerticalLine(gfx, 1, insetY, areaHeight - insetY);
            drawVerticalLine(gfx, areaWidth - 3, insetY, areaHeight - insetY);
        }
        gfx.setColor(borderColor);
        drawHorizontalLine(gfx, insetX, 0, areaWidth - insetX - 1);
        drawHorizontalLine(gfx, insetX, areaHeight - 2, areaWidth - insetX - 1);
        drawVerticalLine(gfx, 0, insetY, areaHeight - insetY);
        drawVerticalLine(gfx, areaWidth - 2, insetY, areaHeight - insetY);
        gfx.setColor(0);
        drawVerticalLine(gfx, areaWidth - 1, insetY, areaHeight - insetY);
        drawHorizontalLine(gfx, insetX, areaHeight - 1, areaWidth - insetX - 1);
    }

    private static void drawStatsBar()
    {
        Graphics gfx = paintGraphics;
        pushPackedArea(13631501L, 0, 0);
        tileSpriteOverArea(42, 0, 0, 0);
        drawSpriteFrame(gfx, 42, 26, 0, 1);
        drawSpriteFrame(gfx, 42, 176, 0, 2);
        popArea();
        pushPackedArea(9007199264178195L, 0, 0);
        pushArea(6, 0, areaWidth - 12, areaHeight);
        tileSpriteOverArea(43, 1, 0, 0);
        popArea();
        drawSpriteFrame(gfx, 43, 0, 0, 0);
        drawSpriteFrame(gfx, 43, areaWidth - 6, 0, 2);
        // The slot row is skipped for one call only; skipStatsRowOnce is cleared below whichever branch ran.
        if (!skipStatsRowOnce)
        {
            pushPackedArea(12384916163002379L, 0, 0);
            int slot = 0;
            do
            {
                // Each of the three slots is offset 40 pixels further across the same base layout.
                pushPackedArea(12384916157759499L, slot * 40, 0);
                int value = easeShownStat(slot + 1, true);
                // A negative value selects icon 32 and text style 3; zero or positive selects icon
                // 31 and style 4.
                int icon = value < 0 ? 32 : 31;
                int iconWidth = spriteCellWidth(icon);
                formatGroupedNumber(value);
                int textWidth = stringWidth(3, textBuffer.toString());
                // Centres icon, a 3-pixel gap and text as one group: for areaWidth = 176, iconWidth = 10
                // and textWidth = 40, left = 88 - 26 = 62.
                int left = (areaWidth >> 1) - (iconWidth + textWidth + 3 >> 1);
                drawSpriteFrame(gfx, icon, left, 0, slot);
                drawText(value < 0 ? 3 : 4, textBuffer.toString(), left + (iconWidth + 3), 0, 20);
                popArea();
            } while (++slot < 3);
            popArea();
        }
        skipStatsRowOnce = false;
        popArea();
    }

    // Moves the shown value a quarter of the way toward its current target on each call.
    private static int easeShownStat(int slot, boolean remember)
    {
        int value = storyValues[slot];
        // shownStoryStats is indexed by slot - 1, so slot must be 1 or more; drawStatsBar passes slots 1 to 3.
        int step = levelChoiceValue(storyValue(19), 2 + (slot - 1));
        boolean idle = !isLifePartUnfinished() && !isInLastLifePart();
        // The condition is worked out on every call, but statsRising is only overwritten when remember is
        // true, so other callers can read the same value without changing it.
        boolean raise = !idle && currentScreen == 86 || !idle && currentScreen == 88 || currentScreen == 89
                || !idle && currentScreen == 87 || currentScreen == 93 || statsRising && currentScreen == 104;
        if (remember)
        {
            statsRising = raise;
        }
        if (raise)
        {
            value += step;
        }
        else
        {
            // Only checked when the value is not being raised, so statsFalling keeps its old value on calls
            // that raise.
            boolean lower = !isLifePartUnfinished() && !isInLastLifePart()
                    && (currentScreen == 84 || currentScreen == 83 || currentScreen == 85 || statsFalling && currentScreen == 104 || currentScreen == 103 && (pendingHint == 7 || pendingHint == 8));
            if (remember)
            {
                statsFalling = lower;
            }
            if (lower)
            {
                value -= step;
            }
        }
        // This drain is applied on top of any raise or lower for the same state codes.
        if (hasStoryFlag(2) && (currentScreen == 83 || currentScreen == 84 || currentScreen == 85))
        {
            value -= medalRuleValue(3 + (slot - 1));
        }
        int shown = shownStoryStats[slot - 1];
        // While snapShownStoryStats is set the shown value jumps straight to the target instead of easing toward
        // it.
        if (snapShownStoryStats)
        {
            shown = value;
            shownStoryStats[slot - 1] = value;
        }
        int diff = value - shown;
        if (diff != 0)
        {
            int delta;
            if (diff < 0)
            {
                // Rounds toward zero but forces at least one step, so the shown value never stalls
                // short of the target: diff = -3 gives -3 / 4 = 0, raised to -1.
                delta = min(diff / 4, -1);
            }
            else
            {
                // The shift rounds down but the step is forced to at least 1: diff = 5 gives 5 >>
                // 2 = 1, diff = 2 gives 0, raised to 1.
                delta = max(diff >> 2, 1);
            }
            shownStoryStats[slot - 1] = shown + delta;
            // Called only when the shown value moved, so a frame that is already settled does not
            // trigger this.
            requestRepaint(true);
        }
        return shownStoryStats[slot - 1];
    }

    private static void drawStoryChoices()
    {
        q(false);
        drawStoryChoicePanel(false, storyTextPart((byte) 3), levelChoiceValue(1, 0), levelChoiceValue(1, 1));
        drawStoryChoicePanel(true, storyTextPart((byte) 2), levelChoiceValue(0, 0), levelChoiceValue(0, 1));
    }

    private static void drawStoryChoicePanel(boolean left, String caption, int price1, int price2)
    {
        Graphics gfx = paintGraphics;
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
        pushPackedArea(titleLayout, (areaWidth >> 1) - (rectX(titleLayout) + (rectWidth(titleLayout) >> 1)), titleY);
        pushArea(left ? 12 : 0, 0, areaWidth - 12, areaHeight);
        pushArea(left ? 0 : 1, 8, areaWidth - 1, areaHeight - 16);
        drawVerticalGradient(gfx, 3679523, 4928049, 0, areaHeight);
        popArea();
        if (left)
        {
            tileTopAndBottomEdges(6, 51, 2, 6);
            drawCornerTiles(51, 2, 1, 6, 5);
        }
        else
        {
            tileTopAndBottomEdges(6, 51, 3, 6);
            drawCornerTiles(51, 0, 3, 4, 6);
        }
        gfx.setColor(3153180);
        if (left)
        {
            // Each call returns the x it reached, which seeds the next segment; areaHeight << 2 >> 4 is areaHeight *
            // 4 / 16, a quarter of the height.
            int end = drawPanelEdgeSegment(false, drawPanelEdgeSegment(false, drawPanelEdgeSegment(false, 8, areaHeight << 2 >> 4, 1), areaHeight * 7 >> 4, 0), areaHeight * 12 >> 4, 2);
            int bottom = areaHeight - 8;
            // The end point is capped at bottom - 1 so the closing line always spans at least one
            // pixel.
            drawVerticalLine(gfx, areaWidth - 1, min(end, bottom - 1), bottom);
        }
        else
        {
            int end = drawPanelEdgeSegment(true, drawPanelEdgeSegment(true, drawPanelEdgeSegment(true, 8, areaHeight * 6 >> 4, 3), areaHeight << 3 >> 4, 0), areaHeight * 13 >> 4, 1);
            int bottom = areaHeight - 8;
            drawVerticalLine(gfx, 0, min(end, bottom - 1), bottom);
        }
        popArea();
        drawSpriteFrame(gfx, 46, badgeX, 0, frame);
        pushPackedArea(iconLayout, 0, 0);
        drawSpriteFrame(gfx, 45, 0, 0, frame);
        popArea();
        drawWrappedTextInRect(captionLayout, caption, 5, 5, 3);
        pushPackedArea(priceLayout, 0, 0);
        int priceX = areaWidth >> 2;
        // A zero price is not drawn; when only one price shows, it moves an extra eighth of the
        // width to the right.
        if (price1 != 0)
        {
            if (price2 == 0)
            {
                priceX += areaWidth >> 3;
            }
            // The next x moves past the drawn price text plus one pixel, so the icon drawn after
            // it sits just behind the digits.
            priceX += drawText(5, formatGroupedNumber(price1).toString(), priceX, areaHeight, 36) + 1;
            drawSpriteFrame(gfx, 44, priceX, 3, 0);
        }
        if (price2 != 0)
        {
            int secondX;
            if (price1 == 0)
            {
                secondX = priceX + (areaWidth >> 3);
            }
            else
            {
                // With both prices shown, the second starts a quarter of the width after the end
                // of the first.
                secondX = priceX + (areaWidth >> 2);
            }
            drawSpriteFrame(gfx, 44, secondX + drawText(5, formatGroupedNumber(price2).toString(), secondX, areaHeight, 36), 3, 1);
        }
        popArea();
        popArea();
    }

    private static void q(boolean compact)
    {
        Graphics gfx = paintGraphics;
        drawSpriteFrame(gfx, 50, 94, 29, 0);
        drawSpriteFrame(gfx, 49, 94, 41, 1);
        if (compact)
        {
            pushArea(94, 177, 20, -3);
            tileSpriteOverArea(49, 1, 0, 0);
            popArea();
            drawSpriteFrame(gfx, 49, 94, 172, 0);
        }
        else
        {
            pushArea(94, 149, 20, 25);
            tileSpriteOverArea(49, 1, 0, 0);
            popArea();
            drawSpriteFrame(gfx, 49, 94, 84, 0);
            drawSpriteFrame(gfx, 49, 94, 89, 1);
            drawSpriteFrame(gfx, 49, 94, 144, 0);
        }
        drawSpriteFrame(gfx, 48, 38, 174, 0);
        drawSpriteFrame(gfx, 48, 104, 174, 1);
    }

    private static void drawLifePartSprite(boolean shifted)
    {
        int count = storyValue(0);
        int level = count;
        // Holds the sprite one level lower for the first 9 ticks after stripSlideStartFrame while state 72 runs, as
        // long as count is above zero.
        if (count > 0 && currentScreen == 72 && frameNumber - stripSlideStartFrame < 9)
        {
            level--;
        }
        // Each level owns 9 frames: 8 for the loop and index 8 for the still pose.
        int spriteFrame = level * 9;
        if ((currentScreen == 78 && screenElapsedTime() > 500 || currentScreen == 79) && storyValue(17) <= 0)
        {
            spriteFrame += 8;
        }
        else if (!isOnHintScreen())
        {
            // Loops frames 0 to 7, moving one frame every two ticks.
            spriteFrame += (frameNumber >> 1) % 8;
            requestRepaint(true);
        }
        int offset = 0;
        if (shifted)
        {
            if (H_3 == 1)
            {
                // When H_3 is 1 the sprite is offset by whole 208-pixel pages, so pageTurnDirection = 2 and pageTurnOffset =
                // 10 give -406.
                offset = -pageTurnDirection * 208 + pageTurnOffset;
            }
            else
            {
                offset = pageTurnOffset;
            }
        }
        drawSpriteFrame(paintGraphics, 58, offset + 85, 133, spriteFrame);
    }

    private static void drawShadeOverlay()
    {
        pushPackedArea(13631696L, 0, shadeOverlayOffsetY);
        tileSpriteOverArea(33, 0, 0, 0);
        popArea();
        shadeOverlayOffsetY = 0;
    }

    private static void restartFocusAnimation()
    {
        // Restarts the tick count that animationFrame(boolean, boolean, int, int) reads through frameNumber - selectionChangeTick.
        selectionChangeTick = frameNumber;
        requestRepaint(true);
        heldActionBits = 0L;
        clearKeyState();
    }

    // Animation frame for an elapsed tick count: looping or clamped to the last frame.
    private static int animationFrame(boolean active, boolean loop, int ticks, int lastFrame)
    {
        if (!active)
        {
            return 0;
        }
        if (loop)
        {
            requestRepaint(true);
            // Looping wraps the count: ticks = 10 and lastFrame = 7 give frame 2.
            return ticks % (lastFrame + 1);
        }
        if (ticks <= lastFrame)
        {
            requestRepaint(true);
            return ticks;
        }
        // Once a non-looping run passes its last frame it falls back to frame 0 and no longer
        // calls requestRepaint(true).
        return 0;
    }

    private static long drawArrow(byte frame, int x, int y)
    {
        drawSpriteFrame(paintGraphics, 20, x, y, frame);
        return packRect(x, y, 7, 7);
    }

    private static void drawCharacterPicker(int mode, boolean unused)
    {
        if (isFullRedraw() || forceFullRedraw)
        {
            drawBackground((byte) 0, mode, false);
            pushPackedArea(13631696L, 0, 0);
            int fade = 0;
            int age = frameNumber - pickerStepTick;
            // bounceOffsets is read only for ages 0 to 6, so it needs at least 7 entries; later ages keep
            // fade at 0.
            if (age < 7)
            {
                fade = bounceOffsets[age];
            }
            drawAwardIcon(true, pickerPictureDelay <= 0 ? pickerCharacter : (byte) -1, 0, fade, fade);
            pushPackedArea(5911408304980004L, 0, 0);
            drawIconBox(10, animationFrame(pickerSteppedLeft, false, frameNumber - selectionChangeTick, 7), true);
            popArea();
            pushPackedArea(41940205323943972L, 0, 0);
            // The second animation is offset to frames 8 to 15 and runs when pickerSteppedLeft is false, the
            // first when it is true, so only one of them advances.
            drawIconBox(10, 8 + animationFrame(!pickerSteppedLeft, false, frameNumber - selectionChangeTick, 7), true);
            popArea();
            popArea();
            boolean hasTitle = false;
            pushPackedArea(2533914752909350L, 0, 0);
            String title = currentScreen == 26 ? getText(11) : null;
            if (title != null)
            {
                drawWrappedText(title, 5, 5, 0, 17);
                hasTitle = true;
                fontLineHeight(5);
            }
            byte type = shownPickerCharacter;
            String name;
            if (isCharacterUnlocked(type))
            {
                name = getText(type + 237);
            }
            else
            {
                // Unknown names are shown masked, keeping their spaces.
                String full = getText(type + 237);
                // At most 13 characters are masked, whatever the length of the full name.
                int length = min(full.length(), 13);
                setTextBuffer(null);
                for (int pos = 0; pos < length; pos++)
                {
                    textBuffer.append(full.charAt(pos) == ' ' ? ' ' : '?');
                }
                name = textBuffer.toString();
            }
            if (name != null)
            {
                // The alignment flag changes when a title was drawn above, so the name goes in a
                // different spot.
                drawWrappedText(name, 2, 2, 0, 1 | (hasTitle ? 32 : 16));
            }
            popArea();
            drawDustPuffs();
        }
    }

    // Draws the scrolling menu list, four rows at a time, with scroll arrows.
    private static void drawMenuList(int mode, boolean tall, byte style)
    {
        boolean selectionChanged = drawnMenuSelection != getSelection();
        boolean scrollChanged = menuScrollTop != drawnMenuScrollTop;
        // Redraws the background when the list changes, or when a scroll arrow appears that was
        // not showing last time.
        if (isFullRedraw() || selectionChanged || !scrollDownArrowShown && drawnScrollDownArrow || !scrollUpArrowShown && drawnScrollUpArrow || scrollChanged)
        {
            drawBackground(style, mode, false);
            drawnScrollUpArrow = scrollUpArrowShown;
            drawnScrollDownArrow = scrollDownArrowShown;
            drawnMenuScrollTop = menuScrollTop;
        }
        if (isFullRedraw() || selectionChanged || scrollChanged)
        {
            pushPackedArea(9570372555702407L, 0, 0);
            int selected = getSelection();
            int count = getItemCount();
            // Moves the window so the selection stays among the four visible rows: selected = 6
            // with menuScrollTop = 0 gives menuScrollTop = 3.
            if (selected < menuScrollTop)
            {
                menuScrollTop = selected;
            }
            if (selected >= menuScrollTop + 4)
            {
                menuScrollTop = selected - 4 + 1;
            }
            // Near the end the window backs up to show the last four rows, but never goes below 0
            // for lists shorter than four.
            if (menuScrollTop + 4 > count)
            {
                menuScrollTop = max(0, count - 4);
            }
            // Shows fewer than four rows when the list is shorter.
            int visible = min(4, getItemCount());
            for (int row = 0; row < visible; row++)
            {
                int index = row + menuScrollTop;
                Graphics gfx = paintGraphics;
                if (tall)
                {
                    pushPackedArea(9570372555702305L, 0, row * 33 + 1);
                }
                else
                {
                    pushPackedArea(9570372555702300L, 0, row * 29 + 9);
                }
                boolean isSelected = index == getSelection();
                int flags = getItemFlags(index);
                String label;
                switch (currentScreen)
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
                        String[] itemNames = new String[languageCount];
                        for (int item = 0; item < languageCount; item++)
                        {
                            itemNames[item] = getLanguageName(item);
                        }
                        label = itemNames[index];
                        break;
                    }
                    case 25:
                        switch (index)
                        {
                            case 0:
                                label = getText(87);
                                break;
                            case 1:
                                label = formatTextWithNumber(88, 0, chosenPlayerCount).toString();
                                break;
                            case 2:
                                label = formatTextWithValue(89, 0, getText(91 + chosenSetupOption)).toString();
                                break;
                            case 3:
                                label = formatTextWithValue(90, 0, getText(94 + gameMode)).toString();
                                break;
                            default:
                                label = null;
                                break;
                        }
                        break;
                    case 40:
                        label = getText(index + 155);
                        break;
                    default:
                        label = getLabelText(itemKeys[index]);
                        break;
                }
                drawSelectableBox(isSelected);
                if (tall)
                {
                    pushPackedArea(14073985065811992L, 0, 0);
                    drawWrappedText(gfx, 0, 0, areaWidth, areaHeight, label, 5, 5, 3);
                    popArea();
                    // The top four bits of flags give the row kind: 3 is an adjustable value with
                    // arrows, 2 is pips, 1 is a two-state marker.
                    if ((flags & 0xf0000000) == 0x30000000)
                    {
                        boolean canDecrease = canStepSetupValue(true, index, flags);
                        boolean canIncrease = canStepSetupValue(false, index, flags);
                        // With neither direction open, index 0 gets no arrows at all, while other
                        // rows get icon 60 on both sides.
                        if (!canDecrease && !canIncrease)
                        {
                            if (index != 0)
                            {
                                pushPackedArea(10133365450407949L, 0, 0);
                                drawSprite(gfx, 60, areaWidth - 10, 0);
                                popArea();
                                pushPackedArea(44754787585818637L, 0, 0);
                                drawSprite(gfx, 60, 0, 0);
                                popArea();
                            }
                        }
                        else
                        {
                            if (canDecrease)
                            {
                                pushPackedArea(10133365450407949L, 0, 0);
                                drawArrow((byte) 0, (areaWidth >> 1) - 3, (areaHeight >> 1) - 3);
                                popArea();
                            }
                            if (canIncrease)
                            {
                                pushPackedArea(44754787585818637L, 0, 0);
                                drawArrow((byte) 2, (areaWidth >> 1) - 3, (areaHeight >> 1) - 3);
                                popArea();
                            }
                        }
                    }
                }
                else
                {
                    // When s_2 is set on screen 1 the list starts with one extra row, so the icon
                    // lookup is shifted back one.
                    int entry = index - (s_2 && currentScreen == 1 ? 1 : 0);
                    int screen = currentScreen;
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
                    else if (screen == 4 || screen == 5 || screen == 8 || screen == 9 || currentScreen == 12 || currentScreen == 13)
                    {
                        icon = entry == 0 ? 8 : entry == 1 ? 7 : entry == 2 ? 10 : 5;
                    }
                    else if (screen == 7 || screen == 20)
                    {
                        if (inStoryMatch && entry > 0)
                        {
                            // With inStoryMatch set, every entry after the first skips one icon position.
                            entry++;
                        }
                        icon = entry == 0 ? inStoryMatch ? 7 : 8 : entry == 2 ? 0 : entry == 3 ? 9 : entry == 4 ? 2 : entry == 5 ? 4 : 5;
                    }
                    else if (currentScreen == 11 || currentScreen == 21)
                    {
                        icon = entry == 0 ? 7 : entry == 1 ? 9 : entry == 2 ? 2 : entry == 3 ? 4 : 5;
                    }
                    else if (currentScreen == 65)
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
                        pushPackedArea(11822202425901070L, 0, 0);
                        drawSpriteFrame(gfx, 17, 0, 0, icon);
                        popArea();
                    }
                    // A label equal to string 151 is shown as the value in gameLinkName.
                    if (label.equals(getText(151)))
                    {
                        label = gameLinkName;
                    }
                    pushPackedArea(17170226989039629L, 0, 0);
                    int textX = drawText(5, label, 0, areaHeight >> 1, 6);
                    if ((flags & 0xf0000000) == 0x20000000)
                    {
                        // Up to four pips, filled according to the low bits of the flags.
                        textX += 4;
                        int pipY = (areaHeight >> 1) - 4;
                        // The low 12 bits give how many of the four pips are filled; any value of
                        // 4 or more fills all of them.
                        int filled = flags & 0xfff;
                        int pipX = textX;
                        for (int pip = 0; pip < 4; pip++)
                        {
                            drawSpriteFrame(gfx, 8, pipX, pipY, pip < filled ? 1 : 0);
                            pipX += 4;
                        }
                    }
                    else if ((flags & 0xf0000000) == 0x10000000)
                    {
                        textX += 4;
                        // The lowest flag bit picks frame 0 or 1 of icon 9.
                        drawSpriteFrame(gfx, 9, textX, (areaHeight >> 1) - 4, flags & 1);
                    }
                    popArea();
                }
                popArea();
            }
            popArea();
            // The arrows mark more rows above or below the window; scrollUpArrowShown and scrollDownArrowShown are set anew
            // here, and the check above compares them with drawnScrollUpArrow and drawnScrollDownArrow to trigger a background
            // redraw.
            scrollUpArrowShown = false;
            scrollDownArrowShown = false;
            if (menuScrollTop > 0)
            {
                scrollUpArrowShown = true;
                pushPackedArea(49539819240357903L, 0, tall ? 1 : 9);
                drawScrollArrow(true);
                popArea();
            }
            if (menuScrollTop < getItemCount() - 4)
            {
                scrollDownArrowShown = true;
                pushPackedArea(49540330341466127L, 0, tall ? -2 : -11);
                drawScrollArrow(false);
                popArea();
            }
        }
        // Saving the selection here lets the next call find out whether it changed.
        drawnMenuSelection = getSelection();
    }
    private static byte[] helpPageThrows;
    private static int[] chipPiles;
    private static int tableOffsetYTarget;

    private static void drawBackground(byte mode, int textId, boolean redraw) {
        if (redraw) {
            softKeysDeferred = true;
        }
        int bannerIndex;
        String text = null;
        switch (textId) {
            case -4:
                if (isComputerCharacter(playerCharacters[pickingPlayer], (byte) 4)) {
                    bannerIndex = 14;
                } else {
                    bannerIndex = 13;
                }
                // Case -4 builds the text from banner 14 or 13 depending on whether playerCharacters[pickingPlayer]
                // passes check 4, formatting it with level pickingPlayer + 1.
                text = formatTextWithNumber(bannerIndex, 0, min(pickingPlayer + 1, chosenPlayerCount)).toString();
                break;
            case -2:
                // -2 forces an empty text; -1 leaves text null.
                text = "";
                break;
            case -1:
                break;
            default:
                text = getText(textId);
                break;
        }
        switch (mode) {
            case 0: {
                fillArea(11872);

                int phase = gameClock.getGameTime() >> 3;
                int leftX = -(areaWidth * 3 >> 4);
                int radiusX = areaWidth * 3 >> 3;
                int radiusY = areaWidth * 3 >> 4;
                int leftY = areaWidth * 13 >> 4;
                int x1 = leftX + sine(phase, radiusX);
                int y1 = leftY + cosine(phase, radiusY);
                requestRepaint(true);
                drawLightBeam(x1, y1, 21143);
                // The second circle sits above the first. Its height shrinks with y1 >> 3, so
                // lower positions lift less.
                drawLightBeam(x1, y1 - ((areaWidth * 6 >> 4) - (y1 >> 3)), 1209290);
                // Offsets the right-hand figure's phase so the two do not move in step.
                phase += 3000;
                int rightX = areaWidth * 19 >> 4;
                int rightY = areaWidth * 13 >> 4;
                int x2 = rightX + sine(phase, radiusX);
                int y2 = rightY + cosine(phase, radiusY);
                drawLightBeam(x2, y2, 21143);
                drawLightBeam(x2, y2 - ((areaWidth * 6 >> 4) - (y2 >> 3)), 1209290);

                Graphics gfx = paintGraphics;
                int time = gameClock.getGameTime();
                for (int layer = 6; layer > 0; layer--) {
                    // Offsetting by layer squared times 137 desynchronises the six layers.
                    int t = time + layer * layer * 137;
                    // Layers fall over a 3000 ms period adjusted per layer; e.g. layer 1 gets 3000
                    // + 750 = 3750 ms, and layer 6 gets 3000 - 187 = 2813 ms.
                    int period = 3000 - (3000 * (layer - 5) >> 4);
                    int cycles = t / period;
                    int rem = t - cycles * period;
                    // Vertical position is a linear fall from -areaHeight/8 plus a quadratic rem squared >>
                    // 14 term, giving acceleration within each period.
                    drawSpriteFrame(gfx, 16, cycles * areaWidth * 17 / (layer * 13) % areaWidth,
                            -(areaHeight >> 3) + ((areaHeight << 1) * rem / period + rem * rem >> 14), (layer + frameNumber) % 16);
                }
                // dimBackgroundRequested is a one-shot request; it is cleared right after the extra draw.
                if (dimBackgroundRequested) {
                    darkenArea(paintGraphics);
                    dimBackgroundRequested = false;
                }
                drawMessageBox(text, true);
                // When redraw is requested, drawSoftKeys() is deferred to the end of the method, after drawShadeOverlay(),
                // so it runs once.
                if (!softKeysDeferred) {
                    drawSoftKeys();
                }
                break;
            }
            case 1: {
                Graphics gfx = paintGraphics;
                // Eases tableOffsetYFixed a quarter of the way toward tableOffsetYTarget each frame, then drops 10 fractional
                // bits to get the pixel offset; e.g. tableOffsetYFixed=0, tableOffsetYTarget=40960 gives tableOffsetYFixed=10240 and offset 10.
                int hudYPos = (tableOffsetYFixed += (tableOffsetYTarget - tableOffsetYFixed) >> 2) >> 10;
                pushArea(0, 0, areaWidth, hudYPos + 10);
                drawVerticalGradient(gfx, 205072, 273686, 0, areaHeight);
                popArea();

                pushPackedArea(42963304500L, 0, hudYPos);
                tileSpriteOverArea(34, 0, 0, 0);
                int centerX = (areaWidth * 6 >> 7);
                drawSpriteFrame(gfx, 34, centerX, 0, 1);
                drawSpriteFrame(gfx, 34, areaWidth - centerX - 7, 0, 1);
                popArea();

                pushArea(0, hudYPos + 62, areaWidth, areaHeight - 62);
                fillArea(681008);
                bannerIndex = (areaHeight * 15 >> 4);
                int width = clamp(bannerIndex * 5 / 3, (areaWidth << 3) / 9, 99999);
                int midX = areaWidth >> 1;
                int midY = areaHeight >> 1;
                gfx.setColor(1080381);
                fillEllipse(gfx, midX - (width >> 1), midY - (bannerIndex >> 1), width, bannerIndex);
                int innerWidth = width * 7 >> 3;
                int innerHeight = bannerIndex * 7 >> 3;
                gfx.setColor(1612622);
                fillEllipse(gfx, midX - (innerWidth >> 1), midY - (innerHeight >> 1) - 4, innerWidth, innerHeight);
                drawSprite(gfx, 35, areaWidth >> 1, areaHeight * 7 >> 4);
                popArea();

                int screen = currentScreen;
                if (screen != 122 && screen != 116) {
                    gfx.setColor(475936);

                    int now = gameClock.getGameTime();
                    int sprite = 41;
                    if (inStoryMatch && D_3 == 0) {
                        sprite = 40;
                    }

                    int spriteHeight = spriteCellHeight(sprite) / 7;
                    // Bounce runs 0..1024 over 250 ms since chipBounceStartTime and is then folded into a triangle:
                    // 0..511 and back, doubled to 0..1022.
                    int bounce = clamp((now - chipBounceStartTime << 10) / 250, 0, 1024);
                    if (bounce > 511) {
                        bounce = 1024 - bounce;
                    }
                    bounce <<= 1;
                    // Progress grows 1024 per 600 ms for sprite 41 and per 2000 ms for sprite 40.
                    int progress = (now - throwResultTime << 10) / (sprite == 41 ? 600 : 2000);
                    int falling = 0;
                    // Falling starts only when currentTurnScore is below peakTurnScore and more than 800 ms have passed
                    // since throwResultTime.
                    if ((currentTurnScore < peakTurnScore) && ((now - throwResultTime) > 800)) {
                        falling = 1;
                    }

                    int enemyBudget = peakTurnScore;
                    int enemyHealthScale = peakTurnScore - throwScore;
                    int enemyIdx = 0;
                    // A do-while loop, so chipPiles must hold at least one cell.
                    do {
                        // randomSeed is reset to enemyIdx squared before each group of nextSeededRandom(int) calls, so each
                        // cell reproduces the same pseudo-random offsets every frame.
                        randomSeed = enemyIdx * enemyIdx;
                        // Fade falls from 1024 to 0 as progress rises, and the per-cell random
                        // term nextSeededRandom(512) varies how fast each cell fades.
                        int fade = clamp(1024 - ((progress * (1024 + nextSeededRandom(512))) >> 10), 0, 1024);
                        // Each cell packs x (bits 0-9), y (bits 10-19) and type (bits 20-22)
                        int cell = chipPiles[enemyIdx];
                        // Scales the 10-bit x field by 208/256, so a raw 1023 becomes 831.
                        int baseX = (cell & 0x3ff) * 208 >> 8;
                        // Scales the 10-bit y field by 146/256 and places it below the 62-pixel
                        // header, shifted by the sliding HUD offset.
                        int enemyTop = 62 + (((cell & 0xffc00) >> 10) * 146 >> 8) + hudYPos;
                        // The 3-bit type field times 5 gives a base of 0 to 35, which is then
                        // scaled by a percentage below.
                        int enemyType = ((cell & 0x700000) >> 20) * 5;
                        // While fade is still positive the stack height uses peakTurnScore - throwScore; once fade
                        // reaches 0 it uses the full peakTurnScore.
                        int currentHp = fade > 0 ? enemyType * enemyHealthScale / 100 : enemyType * enemyBudget / 100;
                        randomSeed = enemyIdx * enemyIdx;
                        int enemyX = 0;
                        int dropY = 0;
                        int spread = 0;
                        if (screen == 114 && falling == 0) {
                            int run = (screenElapsedTime() << 10) / (300 + nextSeededRandom(300));
                            enemyX = areaWidth * run >> 10;
                            spread = clamp(2, 1, 99);
                            if ((frameNumber % 3 == enemyIdx % 3) && currentHp > 0 && run < 1024) {
                                startDustPuffs((byte) 0, baseX + enemyX, enemyTop, 1);
                            }
                        }
                        if (falling != 0) {
                            // Drop counts from throwResultTime + 800, the moment falling began, so dropY starts
                            // at 0.
                            int drop = (now - (throwResultTime + 800) << 10) / (300 + nextSeededRandom(800));
                            dropY = areaHeight * drop >> 10;
                        }

                        if (currentHp > 0 && falling == 0) {
                            fillEllipse(gfx, baseX - 8 + 9 + enemyX, enemyTop - 4 - (spriteHeight >> 1) - 2, 16, 8);
                        }

                        randomSeed = enemyIdx * enemyIdx;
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
                                    drawSpriteFrame(gfx, sprite, baseX + enemyX - spread * offset,
                                            enemyTop - accumulatedY - (((16 + nextSeededRandom(16)) >> 3) * bounce >> 10) - dropY, j + 1);
                                    stacked += j;
                                    break;
                                }
                            }
                            if (stacked >= currentHp) {
                                break;
                            }
                        }

                        randomSeed = enemyIdx * enemyIdx;
                        // Rank is how many pieces the scaled currentTurnScore exceeds the reduced total
                        // by; those are drawn flying upward while fade is between 0 and 1024
                        // exclusive.
                        int currentDef = enemyType * currentTurnScore / 100;
                        int maxDef = enemyType * enemyHealthScale / 100;
                        int rank = currentDef - maxDef;
                        if (rank > 0 && fade > 0 && fade < 1024) {
                            int topY = currentDef * spriteHeight;
                            for (int n = 0; n < rank; n++) {
                                int jitter = -2 + nextSeededRandom(4);
                                if (sprite == 40) {
                                    jitter += sine(((frameNumber << 4) + nextSeededRandom(512)) % 512, 4);
                                }
                                drawSpriteFrame(gfx, sprite, baseX + jitter,
                                        enemyTop - topY - ((((areaHeight >> 1) + nextSeededRandom(areaHeight >> 1)) * fade) >> 10), nextSeededRandom(3));
                            }
                            // When the reduced total is zero, a flat shadow grows from 8 to 16
                            // pixels as fade drops toward 0.
                            if (maxDef == 0) {
                                int size = 8 + ((8 * (1024 - fade)) >> 10);
                                fillEllipse(gfx, baseX - (size >> 1) + 9, enemyTop - (size >> 2) - (spriteHeight >> 1), size,
                                        size >> 1);
                            }
                        }
                    } while (++enemyIdx < chipPiles.length);
                }
                if (dimBackgroundRequested) {
                    darkenArea(paintGraphics);
                    dimBackgroundRequested = false;
                }
                drawMessageBox(text, false);
                if (!softKeysDeferred) {
                    drawSoftKeys();
                }
                break;
            }
            case 2:
                drawStoryScene(text);
                break;
            default:
                break;
        }
        if (redraw) {
            drawShadeOverlay();
            drawSoftKeys();
        }
        // Always cleared on exit, so redraw state never leaks into the next call.
        softKeysDeferred = false;
    }

    private static void drawStatsBarForStyle(byte mode) {
        switch (mode) {
            case 2:
                if (!((isOnHintScreen() && pendingHintScreen != 70) || currentScreen == 104 || currentScreen == 14)) {
                    drawStatsBar();
                }
                break;
            default:
                break;
        }
    }

    private static void drawBackgroundScreen(int textId, byte mode) {
        if (isFullRedraw()) {
            drawBackground(mode, textId, false);
        }
    }

    private static void drawTextBoxScreen(int textId, byte mode) {
        // Full redraw is skipped for mode 2 and when isOnHintScreen() is true.
        boolean flag = mode != 2 && !isOnHintScreen();
        if (isFullRedraw() || forceFullRedraw) {
            drawBackground(mode, textId, flag);
            drawTextBox();
            drawStatsBarForStyle(mode);
        }
    }

    private static void drawMessageScreen(int textId, int messageId, byte mode) {
        drawMessageScreen(textId, getText(messageId), mode);
    }

    private static void drawMessageScreen(int textId, String message, byte mode) {
        if (isFullRedraw()) {
            drawBackground(mode, textId, true);
            if (!isOnHintScreen()) {
                // A null message skips the dialog box and only calls drawTextBox().
                if (message == null) {
                    drawTextBox();
                } else {
                    // Box height is the wrapped text height in a 150-wide area plus 36 pixels of
                    // padding, centred around y = 100.
                    int boxHeight = layoutTextLines(150, 177, message, 5, 5) + 36;
                    pushArea(29, 100 - (boxHeight >> 1), 150, boxHeight);
                    drawMessagePanel((byte) 0);
                    popArea();

                    pushPackedArea(12384989177118877L, 0, 0);
                    drawWrappedText(paintGraphics, 0, 0, areaWidth, areaHeight, message, 5, 5, 3);
                    popArea();
                }
            }
            drawStatsBarForStyle(mode);
        }
    }

    private static void drawProgressScreen(int next) {
        if (isFullRedraw()) {
            fillArea(21143);
            if (currentScreen != 59 && currentScreen != 17 && currentScreen != 15) {
                if (isInResourceMask(2, false)) {
                    Graphics gfx = paintGraphics;
                    randomSeed = 7332;

                    // Equivalent to areaWidth << 2, so with nextSeededRandom(240) the x spans up to about 0.94 of the
                    // width times 4 in 10-bit fixed point.
                    int stepX = areaWidth << 10 >> 8;
                    int stepY = (areaHeight << 10) / 6;

                    for (int row = 0; row < 6; row++) {
                        drawSpriteFrame(gfx, 16, (stepX * nextSeededRandom(240) >> 10), (stepY * row >> 10), row % 16);
                    }
                }
            }
        }
        drawProgressBar(next);
    }

    private static void drawGameTableScreen() {
        if (isFullRedraw()) {
            drawBackground((byte) 1, -1, false);
            drawPigs();
            drawDustPuffs();
            drawGameHud(false);
            if (((currentScreen == 46) || ((currentScreen == 47) && screenElapsedTime() < 200)) && !isOnHintScreen()) {
                Graphics gfx = paintGraphics;

                pushPackedArea(1407598222508139L, 0, 0);

                int barHeight = areaHeight - 4;
                // throwStrength is a 9-bit fraction of the bar: throwStrength = 256 fills half, 512 fills it completely.
                int filled = (throwStrength * barHeight) >> 9;
                int full = filled == barHeight ? 1 : 0;
                // The colour blend ratio is 0..256 across the bar's fill.
                int ratio = (filled << 8) / barHeight;
                int fillColor = blendColors(12529193, 16746513, ratio);
                int edgeColor = blendColors(16746885, 16764057, ratio);
                int shadeColor = blendColors(15946573, 16755302, ratio);
                drawSpriteFrame(gfx, 29, 0, 0, filled == barHeight ? 5 : 7);
                pushArea(0, barHeight + 2 - filled, 9, filled);

                fillColouredRect(gfx, 0, 0, areaWidth, areaHeight, fillColor);
                gfx.setColor(16777215);
                drawVerticalLine(gfx, 0, 0, areaHeight);
                drawVerticalLine(gfx, areaWidth - 2, 0, areaHeight);
                gfx.setColor(0);
                drawVerticalLine(gfx, areaWidth - 1, 0, areaHeight);
                gfx.setColor(edgeColor);
                drawVerticalLine(gfx, 2, 0, areaHeight);
                gfx.setColor(shadeColor);
                drawVerticalLine(gfx, 3, 0, areaHeight);
                popArea();

                pushArea(0, 2, 9, barHeight - filled);
                tileSpriteOrColumn(28, 3, true, 0, 0);
                popArea();

                drawSpriteFrame(gfx, 29, 0, areaHeight - 2, 4);
                gfx.setColor(fillColor);
                if (full != 0) {
                    drawHorizontalLine(gfx, 1, 1, 6);
                }
                popArea();
            }

            int screen = currentScreen;
            if (screen != 47) {
                int sliding = (screen == 48 || screen == 114) ? 1 : 0;
                int elapsed = screenElapsedTime();
                int hudYPos = 0;
                int hasTitle = hudTitleText != null ? 1 : 0;
                // Title, subtitle and footer slide in at staggered times of 0, 200 and 400 ms
                // after entry when on screen 48 or 114.
                if (sliding != 0 && elapsed <= 500) {
                    hudYPos = 0 + bounceOffset(elapsed, 100);
                    requestRepaint(true);
                }
                if (hasTitle != 0) {
                    pushPackedArea(8444373865136170L, 0, hudYPos);
                    drawWrappedText(hudTitleText, 2, 2, 0, 17);
                    popArea();
                }
                int hasSubtitle = hudSubtitleText != null ? 1 : 0;
                if (hasSubtitle != 0) {
                    // The subtitle stays hidden for the first 200 ms of the slide.
                    hasSubtitle = sliding != 0 && elapsed <= 200 ? 0 : 1;
                }
                if (sliding != 0 && elapsed <= 700) {
                    hudYPos += bounceOffset(elapsed - 200, 100);
                    requestRepaint(true);
                }
                if (hasSubtitle != 0) {
                    pushPackedArea(8444373865136170L, 0, fontLineHeight(2) + hudYPos);
                    drawWrappedText(hudSubtitleText, 2, 2, 0, 17);
                    popArea();
                }
                int hasFooter = hudFooterText != null ? 1 : 0;
                if (hasFooter != 0) {
                    // The footer stays hidden for the first 400 ms of the slide.
                    hasFooter = sliding != 0 && elapsed <= 400 ? 0 : 1;
                }
                if (sliding != 0) {
                    hudYPos += bounceOffset(elapsed - 400, 100);
                    requestRepaint(true);
                }
                if (hasFooter != 0) {
                    pushPackedArea(8444554253762577L, 0, hudYPos);
                    drawWrappedText(hudFooterText, 0, 0, 0, 3);
                    popArea();
                }

                // A negative commentTextId means no hint text.
                if (commentTextId >= 0 && !isOnHintScreen()) {
                    pushPackedArea(6193158167986202L, 0, 0);
                    drawWrappedText(getText(commentTextId), 5, 5, 0, 33);
                    popArea();
                }
            }

            drawQuittingNotice();
            if (isOnHintScreen()) {
                drawShadeOverlay();
            }
        }
    }

    private static void drawHelpPage(int textId, byte mode) {
        if (isFullRedraw()) {
            drawBackground((byte) 1, textId, true);

            Graphics gfx = paintGraphics;
            int top = openingBounceOffset();

            pushPackedArea(5910983111803037L, 0, top);

            drawTitledPanel(41);

            drawLineInRect(8725874611453969L, getText(61 + helpPageIndex), 0, 3);
            pushPackedArea(10696272461955146L, 0, 0);

            fillGradientPanel(5, 3679524, 4928049);

            tileTopAndBottomEdges(5, 26, 1, 4);

            drawRoundedBorder(5, 5, 9068379, 3153180, -1);

            drawCornerTiles(26, 0, 2, 3, 5);

            byte type = helpPageThrows[helpPageIndex];
            byte firstIcon = pigPosition(0, type);
            byte secondIcon = pigPosition(1, type);
            int colorOffset = (pigsTouching(type) ? 16 : 0);

            int centerX = areaWidth >> 1;
            // Icon value 7 means no second icon; the single icon is then centred instead of placed
            // 66 pixels left.
            if (secondIcon == 7) {
                centerX -= 32;
            } else {
                centerX -= 66;
            }
            // Icon 4 is drawn 5 pixels lower than the others.
            drawSpriteFrame(gfx, 37, centerX + colorOffset, (firstIcon == 4 ? 5 : 0) + 2, firstIcon);
            if (secondIcon != 7) {
                centerX += 66;
                drawSpriteFrame(gfx, 37, centerX - colorOffset, (secondIcon == 4 ? 5 : 0) + 2, secondIcon);
            }
            popArea();
            drawWrappedTextInRect(8726265453477914L, getText(74 + helpPageIndex), 5, 5, 3);
            popArea();
            drawArrow((byte) 0, 29, top + 89);
            drawArrow((byte) 2, 172, top + 89);
        }
    }

    private static void drawPlayerScores(int textId, int selected) {
        if (isFullRedraw()) {
            drawBackground((byte) 1, textId, true);
            // Scores are kept as stored only on screens 122, 116 or 30 or when Q_2 is set;
            // otherwise the selected slot shows the stored score plus currentTurnScore.
            int keepScores = currentScreen != 122 && !Q_2 && currentScreen != 116 && currentScreen != 30 ? 0 : 1;

            pushPackedArea(5910983111803037L, 0, openingBounceOffset());

            drawTitledPanel(isGameMode((byte) 2) ? 39 : 40);
            int slot = 0;
            do {
                // Four slots in a 2x2 grid, 71 pixels apart horizontally and 54 vertically.
                pushPackedArea(9288850329763894L, (slot & 1) * 71, (slot >> 1) * 54);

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
                fillGradientPanel(5, i11, i9);
                tileTopAndBottomEdges(5, rectY, 1, 4);
                drawRoundedBorder(5, 5, i5, i6, i7);
                drawCornerTiles(rectY, 0, 2, 3, 5);
                // drawShadeOverlay() is called for a filled slot that fails isBitSet(playersInGameBits, slot) in mode 1.
                if (isGameMode((byte) 1) && !isBitSet(playersInGameBits, slot) && slot < playerCount) {
                    drawShadeOverlay();
                }
                // Slots at or beyond playerCount draw only the frame, with no text.
                if (slot < playerCount) {
                    drawLineInRect(10696268162334733L, formatTextWithNumber(playerLabelTextId(slot), 0, slot + 1).toString(), 5, 3);
                    pushPackedArea(12103690289872917L, 0, 0);

                    int score = playerScores[slot] + (keepScores == 0 && slot == selected ? currentTurnScore : 0);
                    if (isGameMode((byte) 2)) {
                        formatGroupedNumber(roundWins[slot]);
                    } else if (isGameMode((byte) 1)) {
                        setTextBuffer(getText(isBitSet(playersInGameBits, slot) ? 24 : 25));
                    } else {
                        formatGroupedNumber(score);
                    }

                    // Arrow markers surround the score of slot rankingOrder[0] when it is positive outside
                    // mode 1.
                    if (slot == rankingOrder[0] && !isGameMode((byte) 1) && score > 0) {
                        Graphics hintGraphics = paintGraphics;
                        int textWidth = stringWidth(2, textBuffer.toString());
                        drawSpriteFrame(hintGraphics, 31, (areaWidth >> 1) - (textWidth >> 1) - 8 - 2, (areaHeight >> 1) - 5, 2);
                        drawSpriteFrame(hintGraphics, 31, (areaWidth >> 1) + (textWidth >> 1) + 2, (areaHeight >> 1) - 5, 2);
                    }

                    drawAnchoredLine(2, textBuffer.toString(), 3);
                    popArea();
                }
                popArea();
            } while (++slot < 4);
            popArea();
        }
    }

    private static void drawLoveOrMoneyScreen() {
        if (isFullRedraw()) {
            drawBackground((byte) 2, -1, false);
            if ((currentScreen != 76 ? 1 : 0) != 0) {
                drawTextBox();
            }

            drawLoveOrMoneyChoice(!isOnHintScreen());
            drawStatsBarForStyle((byte) 2);
        }
    }

    private static int focusAnimationFrame(int value, boolean z) {
        // The phase passed on is half the frames elapsed since selectionChangeTick.
        return animationFrame(z, true, frameNumber - selectionChangeTick >> 1, value);
    }

    private static boolean imagesLoaded;
    private static int A;
    private static boolean drawingBookPage;
    private static boolean gameLinkEnabled;
    private static int pendingLoadTasks;
    private static int currentLoadFlags;
    private static boolean eventTreeLoaded;
    private static int requestedResourceMask;

    private static void drawAnnouncementScreen(int screen, byte state) {
        if (isFullRedraw()) {
            drawBackground(state, -1, screen != 3 && screen != 4 && screen != 5 && screen != 0);
            int elapsed = screenElapsedTime();
            if (screen == 4 || screen == 5) {
                elapsed = gameClock.getGameTime() - ar;
            }
            int first = Integer.MAX_VALUE;
            int second = Integer.MAX_VALUE;
            int third = Integer.MAX_VALUE;
            boolean softkeys = false;
            boolean drawIcon = false;
            int textY = 0;
            byte icon = 0;
            int special = 0;
            if (screen == 0 && countBits(playersInGameBits) != 0) {
                pushPackedArea(13631696L, 0, 0);
            } else {
                pushArea(0, 21, areaWidth, 137);
            }
            switch (screen) {
                case 0:
                    darkenArea(paintGraphics);
                    if (countBits(playersInGameBits) == 0) {
                        setTextBuffer(getText(31));
                    } else {
                        icon = rankingOrder[0];
                        formatTextWithValue(30, 0, formatTextWithNumber(playerLabelTextId(icon), 0, icon + 1).toString());
                        drawIcon = true;
                        textY = 29;
                    }
                    drawWrappedText(textBuffer.toString(), 2, 2, textY, 3);
                    break;
                case 1: {
                    String name = formatTextWithNumber(playerLabelTextId(rankingOrder[0]), 0, rankingOrder[0] + 1).toString();
                    if (roundWinner == -2) {
                        formatTextWithValue(28, 0, name);
                        insertNumberInText(1, scoreAtRank(0));
                    } else if (roundWinner == -1) {
                        setTextBuffer(getText(27));
                    } else {
                        formatTextWithValue(26, 0, name);
                    }
                    drawWrappedText(textBuffer.toString(), 2, 0, 0, 3);
                    break;
                }
                case 2:
                    formatTextWithValue(29, 0, formatTextWithNumber(playerLabelTextId(rankingOrder[0]), 0, rankingOrder[0] + 1).toString());
                    insertNumberInText(1, 100);
                    insertNumberInText(2, scoreAtRank(0));
                    drawWrappedText(textBuffer.toString(), 2, 0, 0, 3);
                    break;
                case 3:
                    // The text bounces in over the first 500 ms of the screen.
                    if (screen == 3 && elapsed <= 500) {
                        textY = bounceOffset(elapsed, 71);
                        requestRepaint(true);
                    }
                    softkeys = true;
                    drawWrappedText(getText(268 + storyValue(0)), 2, 2, textY, 3);
                    break;
                case 4:
                    special = storyValue(18);
                    if (D_3 == 0) {
                        first = special != 0 ? special : storyValue(17);
                    } else {
                        second = special != 0 ? special : storyValue(17);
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
                    first = levelChoiceValue(storyValue(19), 2);
                    second = levelChoiceValue(storyValue(19), 3);
                    third = levelChoiceValue(storyValue(19), 4);
                    if (hasStoryFlag(2)) {
                        first += medalRuleValue(3);
                        second += medalRuleValue(4);
                        third += medalRuleValue(5);
                    }
                }
                // Integer.MAX_VALUE marks a line that this screen never set. On screen 5, lines
                // whose value is zero are hidden as well.
                boolean showFirst = (showZero || first != 0) && first != Integer.MAX_VALUE;
                boolean showSecond = (showZero || second != 0) && second != Integer.MAX_VALUE;
                boolean showThird = (showZero || third != 0) && third != Integer.MAX_VALUE;
                int height = fontLineHeight(5);
                if (showFirst) {
                    height += fontLineHeight(2);
                }
                if (showSecond) {
                    height += fontLineHeight(2);
                }
                if (showThird) {
                    height += fontLineHeight(2);
                }
                // The block of title plus visible score lines is centred vertically: half the
                // screen height minus half the block height.
                int y = (areaHeight >> 1) - (height >> 1);
                drawText(5, getText(special == 0 ? 105 : 106), areaWidth >> 1, y, 17);
                y += fontLineHeight(5);
                // Each score line gets its own 500 ms slide window (500–1000, 1000–1500,
                // 1500–2000), so the lines appear one after another.
                int start = 500;
                int end = 1000;
                if (elapsed <= 500) {
                    requestRepaint(true);
                }
                if (showFirst) {
                    formatTextWithNumber(107, 0, first);
                    if (showSecond || showThird) {
                        textBuffer.append(' ');
                        textBuffer.append(getText(35));
                    }
                    drawSlidingTextLine(start, end, elapsed, y, 2);
                    y += fontLineHeight(2);
                    start += 500;
                    end += 500;
                }
                if (showSecond) {
                    formatTextWithNumber(108, 0, second);
                    if (showThird) {
                        textBuffer.append(' ');
                        textBuffer.append(getText(35));
                    }
                    drawSlidingTextLine(start, end, elapsed, y, 2);
                    y += fontLineHeight(2);
                    start += 500;
                    end += 500;
                }
                if (showThird) {
                    formatTextWithNumber(109, 0, third);
                    drawSlidingTextLine(start, end, elapsed, y, 2);
                }
            }
            popArea();
            if (softkeys) {
                drawLifePartSprite(false);
            }
            if (drawIcon) {
                // Half the screen height minus 131. For example, a screen 320 high gives 160 - 131
                // = 29.
                int pos = (areaHeight >> 1) - 59 - 72;
                drawAwardIcon(false, playerCharacters[icon], 0, pos, pos);
            }
            drawStatsBarForStyle(state);
        }
    }

    // Draws the current text line, sliding it in while elapsed lies between start and end
    private static void drawSlidingTextLine(int start, int end, int elapsed, int y, int font) {
        if (elapsed < start) {
            return;
        }
        if (elapsed <= end) {
            // The drop offset comes from bounceOffset, using a seventh of the window length. For a 500 ms
            // window that is 500 / 7 = 71, matching the first-screen call to bounceOffset.
            y += bounceOffset(elapsed - start, (end - start) / 7);
            requestRepaint(true);
        }
        drawText(2, textBuffer.toString(), areaWidth >> 1, y, 17);
    }

    private static void startPortraitDustPuffs() {
        startDustPuffs((byte) 0, 83, 86, 2);
        startDustPuffs((byte) 0, 120, 86, 2);
    }

    private static void drawCharacterScreen(byte state, byte picture) {
        if (isFullRedraw() || forceFullRedraw) {
            if (isOnHintScreen()) {
                return;
            }
            int elapsed = screenElapsedTime();
            drawBackground(state, -1, false);
            if (picture >= 0) {
                int offset = 0;
                if (!skipPictureIntro) {
                    // For the first 800 ms the picture is drawn with offset -1000 so that it stays
                    // hidden. After that, startPortraitDustPuffs runs once, guarded by portraitPuffsStarted, and skipPictureIntro skips this intro.
                    if (elapsed <= 800) {
                        offset = -1000;
                        portraitPuffsStarted = false;
                    } else if (!portraitPuffsStarted) {
                        startPortraitDustPuffs();
                        portraitPuffsStarted = true;
                    }
                }
                if (elapsed <= 800) {
                    requestRepaint(true);
                }
                drawAwardIcon(false, picture, elapsed <= 400 && !skipPictureIntro ? -1 : 0, 0, offset);
                drawDustPuffs();
            }
            // The overlay from drawTextBox is drawn once 400 ms have passed, or at once for no picture,
            // picture 127, or when the intro is skipped.
            if (elapsed > 400 || picture == -1 || picture == 127 || skipPictureIntro) {
                drawTextBox();
            }
            drawStatsBarForStyle(state);
        }
        // skipPictureIntro skips the intro for one call only.
        skipPictureIntro = false;
    }

    private static void drawPageTurn() {
        if (isFullRedraw()) {
            drawStoryScene(null);
            if (H_3 != -2) {
                drawLifePartSprite(H_3 != 0);
            }
            // The arriving page is drawn one page width (208) off to the side of pageTurnDirection, and the
            // leaving page is drawn at the scroll offset pageTurnOffset.
            drawBookPage(incomingPageKind, true, -pageTurnDirection * 208 + pageTurnOffset, incomingPageText);
            drawBookPage(outgoingPageKind, false, pageTurnOffset, outgoingPageText);
            drawQuittingNotice();
            drawStatsBar();
            // Scroll between pages in the direction of pageTurnDirection
            if (pageTurnDirection != 0) {
                int elapsed = screenElapsedTime();
                // The page turn lasts 1000 ms. stripScrollX and tileRowScrollX scroll on in the same direction, wrapping
                // at 182 and 45.
                if (elapsed <= 1000) {
                    previousPageTurnOffset = pageTurnOffset;
                    int step = easeOverOneSecond(elapsed, 1000, 208) * pageTurnDirection;
                    if (pageTurnDirection < 0) {
                        pageTurnOffset = clamp(step, -208, previousPageTurnOffset);
                    } else {
                        pageTurnOffset = clamp(step, previousPageTurnOffset, 208);
                    }
                    stripScrollX = (stripScrollX + easeOverOneSecond(elapsed, 1000, 6) * pageTurnDirection) % 182;
                    tileRowScrollX = (tileRowScrollX + easeOverOneSecond(elapsed, 1000, 13) * pageTurnDirection) % 45;
                    requestRepaint(true);
                    return;
                }
                // After the turn finishes, the offsets and direction reset and state 54 is
                // entered.
                pageTurnOffset = 0;
                previousPageTurnOffset = 0;
                pageTurnDirection = 0;
                pendingKey = 54;
            }
        }
    }

    private static void drawBookPage(byte kind, boolean leftPage, int x, String text) {
        drawingBookPage = true;
        pushPackedArea(13631696L, x, 0);
        switch (kind) {
            case 1:
                if (leftPage) {
                    drawStoryTextPage((byte) 1, text, false, false, true);
                    break;
                }
                drawStoryTextPage((byte) 1, text, savedBoxTextAbove, savedBoxTextBelow, false);
                break;
            case 2:
                drawStoryChoices();
                break;
            case 3:
                drawStoryTextPage((byte) 3, text, false, false, leftPage);
                break;
            case 4:
                drawLoveOrMoneyChoice(false);
                break;
            default:
                break;
        }
        popArea();
        drawingBookPage = false;
    }

    // Reads the optional game link settings from the application properties
    private static void readGameLinkSettings() {
        String enabled = instance.getAppProperty("GameLinkEnabled");
        // The link is turned on only for the exact value "TRUE". The URL and name keys are made by
        // appending the id stored in languageCode.
        if (enabled != null && "TRUE".equals(enabled)) {
            gameLinkEnabled = true;
            String id = languageCode;
            gameLinkUrl = instance.getAppProperty("GameUrl-" + id);
            String linkName = instance.getAppProperty("GameLinkName-" + id);
            if (linkName != null) {
                gameLinkName = decodeUnicodeEscapes(linkName);
            }
            return;
        }
        gameLinkEnabled = false;
    }

    private static void drawCharacterPickerScreen() {
        drawCharacterPicker(-4, false);
        if (isOnHintScreen()) {
            drawShadeOverlay();
        }
    }

    // Handles the lowest pending load task in pendingLoadTasks; returns true once none is left
    private boolean runNextLoadTask() {
        // Only one pending bit is handled per call, always the lowest. The method then returns,
        // which lets the caller's time budget cut in between tasks.
        int bitIndex = 0;
        while (bitIndex < 32) {
            int bit = 1 << bitIndex;
            boolean pending = (pendingLoadTasks & bit) != 0;
            if (pending) {
                // The bit is cleared before its task runs, so a failing task is not retried, and
                // the progress counter advances either way.
                pendingLoadTasks &= ~bit;
                loadProgress[1]++;
            }
            if (!pending) {
                bitIndex++;
                continue;
            }
            switch (bit) {
                case 1:
                    saveRecord("gd");
                    break;
                case 2:
                    loadRecord("gd");
                    break;
                case 4:
                    saveRecord("pigsgf");
                    break;
                case 8:
                    loadRecord("pigsgf");
                    break;
                // Task 16 resets several game tables and the 15 statCounters counters, then saves both
                // "pigsgf" and "gd" through saveRecord.
                case 16: {
                    resetStory(true);
                    setStoryValue(4, 0);
                    setStoryValue(13, 0);
                    setStoryValue(15, 0);
                    resetUnlockProgress();
                    resetSettings();
                    setUpNewTable();
                    for (int index = 0; index < 15; index++) {
                        statCounters[index] = 0;
                    }
                    saveRecord("pigsgf");
                    saveRecord("gd");
                    break;
                }
                case 32:
                    if (!eventTreeLoaded) {
                        // The event tree table holds 4-byte entries, so a 64-byte resource gives
                        // 16 ints. It is parsed only once per run, guarded by eventTreeLoaded.
                        int count = readResource("/eventtreedata") >> 2;
                        eventTreeData = new int[count];
                        for (int index = 0; index < count; index++) {
                            eventTreeData[index] = readIntAt(sharedBuffer, index << 2);
                        }
                        eventTreeLoaded = true;
                    }
                    break;
                case 2048:
                    changeLanguage(languageSelection);
                    readGameLinkSettings();
                    break;
                default:
                    break;
            }
            break;
        }
        return pendingLoadTasks == 0;
    }

    private static boolean isInResourceMask(int mask, boolean loading) {
        return ((loading ? requestedResourceMask : loadMask) & mask) != 0;
    }

    // Loads the resources for requiredMask step by step; returns true when loading is finished
    private static boolean loadResources(int requiredMask, int loadFlags) {
        // Record the requested resource mask and load flags in statics so that other methods can
        // read them while loading is in progress, for example isInResourceMask when asked about loading.
        requestedResourceMask = requiredMask;
        currentLoadFlags = loadFlags;
        // While soundPlayers[0] reports busy, the progress counter is pinned at 1 of 1 and no loading step
        // runs on this call.
        boolean busy = soundPlayers[0] != null && soundPlayers[0].isPlaying(true);
        boolean done = false;
        if (busy) {
            loadProgress[0] = 1;
            loadProgress[1] = 0;
        } else {
            long now = GameClock.realTime();
            // The first call of a load cycle only stamps the start time and queues the low 24 bits
            // of loadFlags as task bits in pendingLoadTasks. The actual work starts on later calls.
            if (!loadCycleStarted) {
                loadStartTime = now;
                int taskCount = 0;
                int tasks = currentLoadFlags & 0xffffff;
                if (tasks != 0) {
                    pendingLoadTasks |= tasks;
                    // taskCount is the value countBits gives for the queued bits. It is added to the
                    // progress total, and tasksDone stays true only when no task was queued.
                    taskCount = countBits(tasks);
                }
                tasksDone = taskCount == 0;
                if (!tasksDone) {
                    loadProgress[0] = taskCount;
                    loadProgress[1] = 0;
                }
                loadCycleStarted = true;
            } else if (!recomputeLoadSet && requiredMask == loadMask && extraSpriteSetIds == null) {
                if (textsLoaded && imagesLoaded && soundsLoaded && tasksDone) {
                    // Keep the loading screen up for at least one second
                    if (now - loadStartTime >= 1000L) {
                        loadCycleStarted = false;
                        done = true;
                    }
                } else {
                    // Each call does at most a milliseconds of work (60 by default), so the caller
                    // keeps drawing frames between calls.
                    int budget = frameMillis;
                    boolean progressed;
                    // The stages run in a fixed order: images, then the audio stream, then the
                    // pending items from groupVolumes, then the bit tasks in pendingLoadTasks. Each stage starts only
                    // after the earlier one reports done.
                    do {
                        if (!imagesLoaded) {
                            imagesLoaded = loadNextImage();
                            progressed = true;
                        } else if (!soundsLoaded) {
                            // The audio resource stream is opened once per load cycle, and its
                            // read counters loadStreamPosition and loadCursor are reset together with it.
                            if (loadStream == null) {
                                loadStream = new DataInputStream(instance.getClass().getResourceAsStream("/audio"));
                                loadStreamPosition = 0;
                                loadCursor = 0;
                            }
                            soundsLoaded = loadNextSound();
                            progressed = true;
                        } else if (!textsLoaded) {
                            openTextStream();
                            textsLoaded = loadNextText();
                            progressed = true;
                        } else if (!tasksDone) {
                            tasksDone = instance.runNextLoadTask();
                            progressed = true;
                        } else {
                            progressed = false;
                        }
                    } while (progressed && GameClock.realTime() - now < budget);
                }
            } else {
                // On a new mask, drop every extra set id in extraSpriteSetIds and recompute what is needed. The
                // progress counters are reset only when no bit tasks are still queued.
                recomputeLoadSet = false;
                loadMask = requiredMask;
                extraSpriteSetIds = null;
                if (tasksDone) {
                    loadProgress[0] = 0;
                    loadProgress[1] = 0;
                }
                int missingImages = 0;
                for (int index = 0; index < imageCount; index++) {
                    imageNeeded[index] = 0;
                }
                // Mark every image used by a needed sprite set
                for (int set = 0; set < 66; set++) {
                    boolean needed;
                    if (spriteRecords[set] != null) {
                        // A sprite set is needed when its flag word from readTableValue(6, set, 0) shares a bit
                        // with the mask. It is also needed when it is listed in extraSpriteSetIds, but extraSpriteSetIds was
                        // cleared a few lines above, so here that list is empty.
                        if ((readTableValue(6, set, 0) & loadMask) == 0) {
                            needed = false;
                            if (extraSpriteSetIds != null) {
                                for (int index = extraSpriteSetIds.length - 1; index >= 0; index--) {
                                    if (extraSpriteSetIds[index] == set) {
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
                        int frames = spriteFrameCount(set);
                        for (int frame = 0; frame < frames; frame++) {
                            imageNeeded[frameImageIndex(set, frame)] = 1;
                        }
                    }
                }
                // Images that no needed set uses are released, and each needed image that is not
                // yet loaded counts toward the work still to do.
                for (int index = 0; index < imageCount; index++) {
                    if (imageNeeded[index] == 0) {
                        images[index] = null;
                    } else if (images[index] == null) {
                        missingImages++;
                    }
                }
                // loadCursor is reset because the image stage reads from index 0 again.
                loadCursor = 0;
                pixelBlockUnread = true;
                imagesLoaded = missingImages == 0;
                int missingObjects = 0;
                // Each of the 17 object slots that isSoundNeeded(slot) reports as needed counts as pending.
                // The others are cleared, and any soundPlayers entry whose current object sits in that
                // slot is stopped and detached.
                for (int slot = 0; slot < 17; slot++) {
                    boolean needed = isSoundNeeded(slot);
                    if (needed) {
                        missingObjects++;
                    }
                    if (!needed) {
                        soundData[slot] = null;
                        for (int index = 0; index < 1; index++) {
                            if (soundPlayers[index] != null && soundPlayers[index].getEntry() != null && soundPlayers[index].getEntry().id == slot) {
                                soundPlayers[index].release();
                                soundPlayers[index].currentEntry = null;
                            }
                        }
                    }
                }
                soundsLoaded = missingObjects == 0;
                int pendingCount = pruneAndCountTexts();
                textsLoaded = pendingCount == 0;
                // Add the new work to the progress total, so a bar built from loadProgress[1] / loadProgress[0]
                // never runs backwards.
                loadProgress[0] += missingImages + missingObjects + pendingCount;
            }
        }
        if (done) {
            currentLoadFlags = 0;
            // When loading finishes, state 57 is chosen instead of 54 if I_2 is set and load flag
            // 1 or 4 was requested.
            if (I_2 && ((loadFlags & 4) != 0 || (loadFlags & 1) != 0)) {
                pendingKey = 57;
                return true;
            }
            pendingKey = 54;
            return true;
        }
        return false;
    }

    private static int lifePartResourceMask(boolean current) {
        int index;
        // When the current entry is not asked for and isLifePartUnfinished() is false, the next entry comes from bd
        // if bd is set, or from min(storyValue(0) + 1, 3) otherwise.
        if (!current && !isLifePartUnfinished()) {
            if (bd != -1) {
                index = bd;
            } else {
                index = min(storyValue(0) + 1, 3);
            }
        } else {
            index = storyValue(0);
        }
        // Bit 8 is always set, together with one bit from 256 upward chosen by index. For example,
        // index 2 gives 8 | 1024 = 1032.
        return 8 | 256 << index;
    }

    // ---- Core: static set-up, input, drawing areas, pause ----

    static {
        gameClock = new GameClock();
        textBoxes = new TextBox[6];
        // One buffer for /dbmeta, /db, /eventtreedata, an RMS record and one image's pixel bytes;
        // argbBuffer holds the same image as ARGB.
        sharedBuffer = new byte[32768];
        argbBuffer = new int[32768];
        workerThreads = new Thread[4];
        builtInTexts = new String[5];
        textBuffer = new StringBuffer();
        lineLengths = new short[20];
        loadProgress = new int[2];
        // Per screen (currentScreen is 0 to 127): the back chain and the stored selection.
        backChain = new int[128];
        savedSelections = new int[128];
        // The screen's bound keys (soft key labels read at 0, 1, 3 and 5) and its item list.
        boundKeys = new int[6];
        itemKeys = new int[16];
        statCounters = new int[15];
        spriteRecords = new byte[66][];
        // Per seat, four seats.
        playerCharacters = new byte[4];
        playerScores = new int[4];
        rankingOrder = new byte[4];
        roundWins = new byte[4];
        rankedScores = new int[4];
        rankedRoundWins = new byte[4];
        shownStoryStats = new int[3];
        // The six fonts; the languages shipped (files /pigsen, /pigsde).
        fontDescriptors = new byte[6][];
        systemFonts = new Font[6];
        languageCodes = "en,de";
        languageCount = 2;
        // Points of one pig per position (1 and 2 are the sides); help pages 0-12 show these throws.
        pigPositionPoints = new byte[]{5, 0, 0, 5, 10, 15};
        helpPageThrows = new byte[]{9, 17, 81, 56, 59, 60, 61, 0, 27, 36, 45, 32, 13};
        // Award worth: ranks 4-11 multiply the final score, stage medals 12-18 add to slot 16.
        scoreMultipliers = new byte[]{0, 0, 0, 0, 8, 7, 6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, 7};
        pigX = new int[2];
        pigY = new int[2];
        pigFrames = new byte[2];
        chipPiles = new int[8];
    }

    /**
     * Per-screen reset, run on every screen switch and once in startApp, where it also creates
     * the screenKeySets table that startApp then fills: no key carries over to the new screen, and the list
     * shows no scroll arrow until its drawing sets one.
     */
    private static void resetScreenState() {
        if (screenKeySets == null) {
            screenKeySets = new byte[128][7];
        }
        clearKeyState();
        scrollUpArrowShown = false;
        scrollDownArrowShown = false;
    }

    /**
     * Direction bits of the keys held or pressed since the last frame: 1 up, 2 left, 4 down,
     * 8 right (from the game-action bits UP 1, LEFT 2, RIGHT 5, DOWN 6 of heldActionBits).
     */
    static int directionKeyBits() {
        return (int) (heldActionBits >> 1 & 1 | heldActionBits >> 1 & 2 | heldActionBits >> 4 & 4 | heldActionBits >> 2 & 8);
    }

    // Left/right step: -1, 0 or +1.
    private static int horizontalKeyStep() {
        return directionStep(directionKeyBits() >> 1);
    }

    // The keys that count as FIRE: the centre select key and 5.
    private static boolean isFireKey(int key) {
        return key == -5 || key == Canvas.KEY_NUM5;
    }

    // Clears the whole key state, so a key still held acts again only after a new press.
    private static void clearKeyState() {
        heldActionBits = 0L;
        releasedActionBits = 0L;
        heldKeyBits = 0L;
        heldNegativeKeyBits = 0L;
        releasedKeyBits = 0L;
        releasedNegativeKeyBits = 0L;
    }

    // A rectangle packed 16 bits each: x << 48 | y << 32 | w << 16 | h.
    static long packRect(int x, int y, int w, int h) {
        return (long) (x & 0xffff) << 48 | (long) (y & 0xffff) << 32 | (long) (w & 0xffff) << 16 | h & 0xffff;
    }

    static int rectX(long r) {
        return (short) (r >> 48);
    }

    static int rectWidth(long r) {
        return (int) (r >> 16) & 0xffff;
    }

    /**
     * Pushes a packed rectangle of the 208 x 208 screen, moved by the offsets of the enclosing
     * packed pushes plus (dx, dy); rectangles pushed inside it are moved the same way.
     */
    static void pushPackedArea(long r, int dx, int dy) {
        int savedX = areaOffsetX;
        int savedY = areaOffsetY;
        areaOffsetX += dx;
        areaOffsetY += dy;
        pushAreaEntry(rectX(r) + areaOffsetX, (short) (r >> 32) + areaOffsetY, rectWidth(r), (int) r & 0xffff, savedX, savedY);
    }

    // Pushes a rectangle relative to the current area.
    static void pushArea(int x, int y, int w, int h) {
        pushAreaEntry(x + (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 6]), y + (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 5]), w, h, areaOffsetX, areaOffsetY);
    }

    /**
     * Area stack entry of six ints: screen x and y, the offsets to restore on pop, width and
     * height. The Graphics is moved to the area's corner and clipped to it; areaWidth and areaHeight are its size.
     */
    private static void pushAreaEntry(int x, int y, int w, int h, int savedX, int savedY) {
        paintGraphics.translate(x - (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 6]), y - (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 5]));
        setClipRect(paintGraphics, 0, 0, w, h);
        areaStack[areaStackSize++] = x;
        areaStack[areaStackSize++] = y;
        areaStack[areaStackSize++] = savedX;
        areaStack[areaStackSize++] = savedY;
        areaStack[areaStackSize++] = areaWidth = w;
        areaStack[areaStackSize++] = areaHeight = h;
    }

    // Pops the area: back to the enclosing area's corner, clip, size and offsets.
    static void popArea() {
        areaStackSize -= 6;
        paintGraphics.translate((areaStackSize < 8 ? 0 : areaStack[areaStackSize - 6]) - areaStack[areaStackSize], (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 5]) - areaStack[areaStackSize + 1]);
        areaOffsetX = areaStack[areaStackSize + 2];
        areaOffsetY = areaStack[areaStackSize + 3];
        setClipRect(paintGraphics, 0, 0, areaWidth = areaStack[areaStackSize - 2], areaHeight = areaStack[areaStackSize - 1]);
    }

    // Fills the current area.
    private static void fillArea(int rgb) {
        paintGraphics.setColor(rgb);
        fillRectangle(paintGraphics, 0, 0, areaWidth, areaHeight);
    }

    // A vertical gradient from top to bottom colour over h rows from y, across the area.
    private static void drawVerticalGradient(Graphics g, int top, int bottom, int y, int h) {
        for (int row = 0; row < h; row++) {
            g.setColor(blendColors(top, bottom, (row << 8) / h));
            drawHorizontalLine(g, 0, y + row, areaWidth - 1);
        }
    }

    // Tiles a sprite frame over the current area from the offset.
    private static void tileSpriteOverArea(int sprite, int frame, int offX, int offY) {
        tileSpriteOrColumn(sprite, frame, false, offX, offY);
    }

    // Tiles a sprite frame over the current area, or down one column only when vertical is set.
    private static void tileSpriteOrColumn(int sprite, int frame, boolean vertical, int offX, int offY) {
        int tileW = spriteCellWidth(sprite);
        int tileH = spriteCellHeight(sprite);
        int left = offX % tileW;
        int y = offY % tileH;
        if (left > 0) {
            left -= tileW;
        }
        if (y > 0) {
            y -= tileH;
        }
        for (; y < areaHeight; y += tileH) {
            for (int x = left; x < (vertical ? left + 1 : areaWidth); x += tileW) {
                drawSpriteFrame(paintGraphics, sprite, x, y, frame);
            }
        }
    }

    // A filled bar.
    private static void fillColouredRect(Graphics g, int x, int y, int w, int h, int rgb) {
        g.setColor(rgb);
        fillRectangle(g, x, y, w, h);
    }

    // Darkens the current area by half, behind a dialog: a row of half-transparent black, row by row.
    private static void darkenArea(Graphics g) {
        int[] shade = new int[areaWidth];
        for (int x = 0; x < areaWidth; x++) {
            shade[x] = 0x80000000;
        }
        Image row = Image.createRGBImage(shade, areaWidth, 1, true);
        for (int y = 0; y < areaHeight; y++) {
            g.drawImage(row, 0, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Puffs of dust, four ints each: screen x, y, the frame it fades out at, sideways drift.
    private static int[] dustPuffs = new int[64];

    // Starts n puffs at (x, y) of the current area, as many as there are free slots.
    private static void startDustPuffs(byte kind, int x, int y, int n) {
        for (int slot = 0; slot < 64 && n > 0; slot += 4) {
            if (dustPuffs[slot + 2] <= frameNumber) {
                dustPuffs[slot] = x + (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 6]);
                dustPuffs[slot + 1] = y + (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 5]);
                dustPuffs[slot + 2] = frameNumber + 12;
                dustPuffs[slot + 3] = randomBelow(9) - 4;
                n--;
            }
        }
    }

    // The next number in 0..n-1 of the sequence seeded by randomSeed.
    private static int nextSeededRandom(int n) {
        randomSeed = randomSeed * 1103515245 + 12345;
        return (randomSeed >>> 8) % n;
    }

    // Draws the live puffs, rising, spreading and paling, and keeps the screen redrawing meanwhile.
    private static void drawDustPuffs() {
        for (int slot = 0; slot < 64; slot += 4) {
            int age = 12 - (dustPuffs[slot + 2] - frameNumber);
            if (age < 12) {
                paintGraphics.setColor(blendColors(13150344, 16777215, age << 4));
                fillEllipse(paintGraphics, dustPuffs[slot] - (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 6]) + dustPuffs[slot + 3] * age / 2 - 2 - age / 2,
                        dustPuffs[slot + 1] - (areaStackSize < 8 ? 0 : areaStack[areaStackSize - 5]) - age - 2 - age / 2, 4 + age, 4 + age);
                requestRepaint(true);
            }
        }
    }

    // Draws the screen's text box, if the screen has one.
    private static void drawTextBox() {
        if (screenTextBox != null) {
            // A text built blank while it waited (textBoxNeedsRebuild, praisedMessageText) is built again until it is filled.
            if (textBoxNeedsRebuild) {
                textBoxNeedsRebuild = false;
                screenTextBox.show(instance.getScreenText());
            }
            screenTextBox.draw(paintGraphics);
        }
    }

    // ---- Text ----

    /**
     * Sets up the six fonts, here all system fonts (descriptor type 0: bytes 2-4 the colour, 5 the
     * letter spacing, 6 the y offset). It runs in the loader thread and again on a language
     * change.
     */
    private static void setUpFonts() {
        // Fonts 0, 1, 3 and 4 are small, 2 large and 5 medium; 2, 3 and 4 are bold. Font 3 shows
        // losses in red and font 4 gains in green.
        int[] colours = {0xffffff, 0xfff0c0, 0xffffff, 0xff6040, 0x80ff40, 0xffffff};
        for (int n = 0; n < 6; n++) {
            systemFonts[n] = Font.getFont(Font.FACE_SYSTEM, n >= 2 && n <= 4 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, n == 2 ? Font.SIZE_LARGE : n == 5 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL);
            fontDescriptors[n] = new byte[] {0, 0, (byte) (colours[n] >> 16), (byte) (colours[n] >> 8), (byte) colours[n], 0, 0};
        }
    }

    /** Line height of a font. */
    static int fontLineHeight(int font) {
        if (fontDescriptors[font][0] == 0) {
            return systemFonts[font].getHeight();
        }
        return bitmapFontLineHeight(font);
    }

    /** Line height of a bitmap font: the cell height of its glyph sprite. */
    private static int bitmapFontLineHeight(int n) {
        return spriteCellHeight(fontGlyphSprite(fontDescriptors[n]));
    }

    /** Glyph sprite of a bitmap font descriptor (byte 1). */
    private static int fontGlyphSprite(byte[] desc) {
        return desc[1];
    }

    /** Accent sprite of a bitmap font descriptor (byte 2). */
    private static int fontAccentSprite(byte[] desc) {
        return desc[2];
    }

    /**
     * Glyph frame of ch in bitmap font n, from the range table glyphRangeTables that descriptor byte 12 names:
     * -1 for a space (nothing drawn), -2 for a character the font lacks.
     */
    private static int glyphFrame(int n, char ch) {
        short[] ranges = glyphRangeTables[fontDescriptors[n][12]];
        int range = findCharRange(ranges, ch);
        if (range < 0) {
            return ch == ' ' ? -1 : -2;
        }
        return ranges[range * 3 + 2] + ch - ranges[range * 3];
    }

    /** Advance of ch in bitmap font n: the cell width of the glyph sprite. */
    private static int bitmapCharAdvance(int n, char ch) {
        return spriteCellWidth(fontGlyphSprite(fontDescriptors[n]));
    }

    /** Space after ch in bitmap font n: the letter spacing of byte 5. */
    private static int bitmapLetterSpacing(int n, char ch) {
        return fontDescriptors[n][5];
    }

    /** Index of the (first, last, frame) triple whose range holds ch, or -1. */
    private static int findCharRange(short[] ranges, char ch) {
        for (int range = 0; range * 3 < ranges.length; range++) {
            if (ranges[range * 3] <= ch && ch <= ranges[range * 3 + 1]) {
                return range;
            }
        }
        return -1;
    }

    /** Advance of ch in any font; the kerning of bitmap fonts is added by the callers. */
    private static int charAdvance(int font, char ch) {
        if (fontDescriptors[font][0] == 0) {
            return systemFonts[font].charWidth(ch) + fontDescriptors[font][5];
        }
        return bitmapCharAdvance(font, ch);
    }

    /**
     * Width of a run of text as the line drawer places it: tags are skipped and {t} moves on to
     * the next 20-pixel tab stop; trailing spaces and line breaks, which it does not draw, take
     * no room.
     */
    private static int measureTextRun(int font, Object text, int off, int len) {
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
            width += kerning + charAdvance(font, ch);
            kerning = fontDescriptors[font][0] == 1 ? bitmapLetterSpacing(font, ch) : 0;
        }
        return width;
    }

    /** Width of a run in bitmap font n, the same walk as the drawing loop of drawTextRange(int, Graphics, ...). */
    private static int bitmapTextWidth(int n, Object text, int off, int len) {
        int x = 0;
        int kerning = 0;
        for (int idx = off; idx < off + len; idx++) {
            char ch = text instanceof String ? ((String) text).charAt(idx) : ((char[]) text)[idx];
            x += kerning + bitmapCharAdvance(n, ch);
            kerning = bitmapLetterSpacing(n, ch);
            if (glyphFrame(n, ch) == -1 && idx == off + len - 1) {
                x += kerning;
            }
        }
        return x;
    }

    private static int stringWidth(int font, String s) {
        return measureTextRun(font, (Object) s, 0, s.length());
    }

    /** Whether s holds a character that bitmap font font lacks. */
    private static boolean hasMissingGlyph(String s, int font) {
        for (int pos = 0; pos < s.length(); pos++) {
            if (glyphFrame(font, s.charAt(pos)) == -2) {
                return true;
            }
        }
        return false;
    }

    /** One line placed in the current area by its anchor; null draws nothing. */
    private static void drawAnchoredLine(int font, String s, int anchor) {
        if (s != null) {
            drawText(font, s, (anchor & 1) != 0 ? areaWidth >> 1 : (anchor & 8) != 0 ? areaWidth : 0,
                    (anchor & 2) != 0 ? areaHeight >> 1 : (anchor & 32) != 0 ? areaHeight : 0, anchor);
        }
    }

    /** Wrapped text filling the current area, moved down by yOff. */
    private static void drawWrappedText(String s, int headFont, int bodyFont, int yOff, int anchor) {
        drawWrappedText(paintGraphics, 0, yOff, areaWidth, areaHeight, s, headFont, bodyFont, anchor);
    }

    private static void drawLineInRect(long r, String s, int font, int anchor) {
        pushPackedArea(r, 0, 0);
        drawAnchoredLine(font, s, anchor);
        popArea();
    }

    private static void drawWrappedTextInRect(long r, String s, int headFont, int bodyFont, int anchor) {
        pushPackedArea(r, 0, 0);
        drawWrappedText(s, headFont, bodyFont, 0, anchor);
        popArea();
    }

    /**
     * A text page of the story book, drawn as text box 4 (the box of the story's text screens)
     * draws its text, so that a page turned away looks as the screen did; arrows at its right
     * show text above or below. The page from the screen left shows the line its box was
     * scrolled to (savedBoxFirstLine); one not scrolled (still) shows its start.
     */
    private static void drawStoryTextPage(byte kind, String text, boolean up, boolean down, boolean still) {
        TextBox box = textBoxes[4];
        long rect = box.area;
        int first = still ? 0 : savedBoxFirstLine;
        int start = 0;
        int pos = 0;
        int font = -1;
        int count = 0;
        // Lays out the lines into lineLengths: those before the first shown only move start on, then
        // as many as fit whole in the height of the box.
        for (int line = 0, y = 0; pos < text.length() && count < 20; line++) {
            font = fontForLine(font, text, pos, box.headerFont, box.textFont);
            pos += lineLengths[count] = (short) charsFittingLine(font, rectWidth(rect), text, pos);
            if (line < first) {
                start = pos;
            } else if ((y += fontLineHeight(font)) > ((int) rect & 0xffff)) {
                break;
            } else {
                count++;
            }
        }
        pushPackedArea(rect, 0, 0);
        drawTextLines(paintGraphics, 0, 0, text, start, lineLengths, first, 0, count, box.headerFont, box.textFont, 17, hasSoftHyphens(text));
        popArea();
        int x = rectX(rect) + rectWidth(rect);
        int y = (int) (rect >> 32) & 0xffff;
        if (up) {
            drawSpriteFrame(paintGraphics, 15, x, y, 0);
        }
        if (down) {
            drawSpriteFrame(paintGraphics, 15, x, y + ((int) rect & 0xffff) - 15, 1);
        }
    }

    /** Empties the shared buffer textBuffer and puts s in it (nothing for null). */
    private static StringBuffer setTextBuffer(String s) {
        textBuffer.setLength(0);
        if (s != null) {
            textBuffer.append(s);
        }
        return textBuffer;
    }

    /** A number in textBuffer, with a space between groups of three digits: 12345 reads "12 345". */
    private static StringBuffer formatGroupedNumber(int value) {
        setTextBuffer(null).append(value);
        for (int pos = textBuffer.length() - 3; pos > (value < 0 ? 1 : 0); pos -= 3) {
            textBuffer.insert(pos, ' ');
        }
        return textBuffer;
    }

    /** Text textId in textBuffer with the number value in place of {slot}. */
    private static StringBuffer formatTextWithNumber(int textId, int slot, int value) {
        setTextBuffer(getText(textId));
        insertNumberInText(slot, value);
        return textBuffer;
    }

    /** Puts the number value in place of {slot} in textBuffer. */
    private static void insertNumberInText(int slot, int value) {
        replacePlaceholder(textBuffer, slot, String.valueOf(value));
    }

    /** Text textId in textBuffer with value in place of {slot}. */
    private static StringBuffer formatTextWithValue(int textId, int slot, String value) {
        setTextBuffer(getText(textId));
        replacePlaceholder(textBuffer, slot, value);
        return textBuffer;
    }

    // ---- Flow ----

    /**
     * The link of screen currentScreen for a key or pseudo-key: the first of the screen's links for that key
     * whose condition holds (or the last one found, whose condition fails), 0 when there is none.
     * Table 1 row currentScreen gives the screen's first row in table 2 and its count; a table 2 row is the key
     * and the link (condition in bits 0-7, action in bits 8-15, target from bit 16, see followLinkTarget).
     * Select (key 6) on a screen with items acts on the item in focus; no key (-128, an arrow)
     * moves that focus.
     */
    private static int findScreenLink(int key) {
        int link = 0;
        if (key == -128 && listItemCount > 0) {
            setSelection(moveSelection(savedSelections[currentScreen], listItemCount, true));
        }
        if (key == 6 && listItemCount > 0) {
            key = itemKeys[savedSelections[currentScreen]];
        }
        for (int row = readTableValue(1, currentScreen, 0), end = row + readTableValue(1, currentScreen, 1); row < end; row++) {
            if (readTableValue(2, row, 0) == key && linkConditionHolds((link = readTableValue(2, row, 1)) & 0xff)) {
                break;
            }
        }
        return link;
    }

    /**
     * Tests a link condition: bits 0-6 name the test, bit 7 negates it; 0 always holds. Tests from
     * 64 up compare the story's resume point storyValue(9) with the low 4 bits.
     */
    private static boolean linkConditionHolds(int condition) {
        boolean holds;
        switch (condition & 0x7f) {
            case 0:
                holds = true;
                break;
            case 1:
                holds = languageCode != null;
                break;
            case 2:
                holds = s_2;
                break;
            case 3:
                holds = gameLinkEnabled;
                break;
            case 4:
                holds = canContinueGame;
                break;
            case 5:
                holds = isComputerTurnNotSkipped();
                break;
            case 6:
                holds = onlyComputersRemain();
                break;
            case 7:
                holds = turnMustEnd();
                break;
            case 8:
                holds = isGameOver();
                break;
            case 9:
                holds = inStoryMatch;
                break;
            case 10:
                holds = isComputerPlayer(currentPlayer);
                break;
            case 11:
                // a round of mode 2 has just ended
                holds = isGameMode((byte) 2) && roundWinner != -2;
                break;
            case 12:
                // in mode 3 the player who just banked has passed 100 this round
                holds = isGameMode((byte) 3) && firstPlayerAt100 == previousPlayer && round100Reached == roundNumber;
                break;
            case 13:
                holds = getSelection() == 0;
                break;
            case 14:
                // a lucky charm can undo the bad throw of the story's pig game
                holds = inStoryMatch && (throwLosesTotal() || throwLosesTurn()) && storyValue(4) > 0;
                break;
            case 15:
                holds = t_2;
                break;
            case 16:
                holds = linkNeedsExit;
                break;
            case 17:
                holds = firstNewAwardId() != -1;
                break;
            case 18:
                holds = newAwards == 0 && newlyUnlockedModes != 0;
                break;
            case 19:
                holds = (newAwards & 0x200000) != 0;
                break;
            case 20:
                holds = (newAwards & 0x400000) != 0;
                break;
            case 21:
                holds = hasStoryFlag(3);
                break;
            case 22:
                holds = hasStoryFlag(4);
                break;
            case 23:
                holds = isInLastLifePart();
                break;
            case 24:
                holds = isLifePartUnfinished();
                break;
            case 25:
                holds = hasStoryFlag(5) || hasStoryFlag(6);
                break;
            default:
                holds = storyValue(9) == (condition & 15);
                break;
        }
        return holds != ((condition & 0x80) != 0);
    }

    /**
     * Follows a link's target (the link >> 16): bits 0-6 the screen, 0 for none; bit 7 a quick
     * switch that drops the current screen from the back chain; bit 8 back along the chain backChain;
     * bit 9 ends the MIDlet; bit 10 sets up the screen's keys again; bit 11 empties the chain first
     * (home).
     */
    private static boolean followLinkTarget(int target) {
        if ((target & 0x400) != 0) {
            setUpScreenKeys();
            requestRepaint(true);
        }
        if ((target & 0x200) != 0) {
            instance.destroyApp(true);
            instance.notifyDestroyed();
            return true;
        }
        if ((target & 0x100) != 0) {
            // back: the screen leaves the chain, its predecessor keeps its own link
            target = backChain[currentScreen] | 0x80;
        }
        if ((target & 0x800) != 0) {
            // home: the chain starts again at the target
            for (int state = 0; state < 128; state++) {
                backChain[state] = 0;
            }
        }
        if ((target & 0x7f) == 0) {
            return false;
        }
        switchScreen(target & 0x7f, (target & 0x80) != 0);
        return true;
    }

    /**
     * Sets up the keys of screen currentScreen: each key of its set in screenKeySets[currentScreen] (bit k&7 of byte k>>3) whose link
     * condition holds goes, by table 3, to a soft-key slot of boundKeys (0 left, 1 right, 2 fire,
     * 3 back, 5 select) or, for -1, to the items itemKeys (count listItemCount). -128 marks an empty slot; the left
     * key and fire fall back on select, the right key on back.
     */
    private static void setUpScreenKeys() {
        int slot;
        int count = 0;
        listItemCount = 0;
        for (slot = 0; slot < 6; slot++) {
            boundKeys[slot] = -128;
        }
        for (int key = 0; key < screenKeySets[currentScreen].length << 3; key++) {
            if ((screenKeySets[currentScreen][key >> 3] & 1 << (key & 7)) != 0 && linkConditionHolds(findScreenLink(key) & 0xff)) {
                if ((slot = readTableValue(3, key, 0)) < 0) {
                    itemKeys[count++] = key;
                } else {
                    boundKeys[slot] = key;
                }
            }
        }
        if (boundKeys[0] == -128) {
            boundKeys[0] = boundKeys[5];
        }
        if (boundKeys[1] == -128) {
            boundKeys[1] = boundKeys[3];
        }
        if (boundKeys[2] == -128) {
            boundKeys[2] = boundKeys[0];
        }
        if ((listItemCount = count) > 0 && savedSelections[currentScreen] >= count) {
            savedSelections[currentScreen] = count - 1;
        }
    }

    /** After the text box moved or took its own key: the keys are set up again, shown if changed. */
    private static void refreshScreenKeys() {
        int left = boundKeys[0];
        int right = boundKeys[1];
        setUpScreenKeys();
        if (left != boundKeys[0] || right != boundKeys[1]) {
            requestRepaint(true);
        }
    }

    // ---- Quick game ----

    private static boolean isBitSet(long v, long bit) {
        return (v >>> bit & 1L) != 0L;
    }

    private static long withBit(long v, long bit, boolean set) {
        return set ? v | 1L << bit : v & ~(1L << bit);
    }

    // The first bit in from..to-1 that is set (or clear), else notFound.
    private static int findBit(int v, int from, int to, int notFound, boolean set) {
        for (int bit = from; bit < to; bit++) {
            if (isBitSet(v, bit) == set) {
                return bit;
            }
        }
        return notFound;
    }

    private static boolean isCharacterUnlocked(int id) {
        return isBitSet(earnedAwards, id);
    }

    // A throw code holds the position of pig 0 in bits 0-2, of pig 1 in bits 3-5 and the touching
    // flag in bit 6; -1 (no throw) reads as position 7, no pig, for both.
    private static void rollPigThrow() {
        int code = 0;
        for (int pig = 0; pig < 2; pig++) {
            // Out of 100: side 1 34, side 2 30, position 3 20, 0 9, 4 5 and 5 2. A harder throw (throwStrength
            // up to 512) takes up to 8 of the chances away from side 1.
            int roll = randomBelow(100 - (throwStrength >> 6)) + (throwStrength >> 6);
            code |= (roll < 34 ? 1 : roll < 64 ? 2 : roll < 84 ? 3 : roll < 93 ? 0 : roll < 98 ? 4 : 5) << pig * 3;
        }
        // About one throw in 64 the pigs touch.
        if (randomBelow(64) == 0) {
            code |= 64;
        }
        pigThrowCode = (byte) code;
        throwStartTime = gameClock.getGameTime();
        pigsInFlight = true;
    }

    private static byte pigPosition(int pig, byte code) {
        return (byte) (code >> pig * 3 & 7);
    }

    private static int countPigsInPosition(byte code, byte position) {
        return (pigPosition(0, code) == position ? 1 : 0) + (pigPosition(1, code) == position ? 1 : 0);
    }

    private static boolean pigsTouching(byte code) {
        return (code & 64) != 0;
    }

    private static boolean pigsOnOppositeSides() {
        return countPigsInPosition(pigThrowCode, (byte) 1) == 1 && countPigsInPosition(pigThrowCode, (byte) 2) == 1;
    }

    // Phase 0 holds the pigs in hand while the power runs, 1 throws them (700 ms from rollPigThrow()); phase
    // 2 is over once the chip piles have taken in the last throw (600 ms from throwResultTime).
    private static boolean animateThrowPhase(byte phase) {
        if (phase == 2) {
            return gameClock.getGameTime() - throwResultTime > 600;
        }
        int s = clamp((gameClock.getGameTime() - throwStartTime << 10) / 700, 0, 1024);
        for (int pig = 0; pig < 2; pig++) {
            // The trail sprites 38 and 39 follow one and two frames behind.
            pigTrailX[pig][1] = pigTrailX[pig][0];
            pigTrailY[pig][1] = pigTrailY[pig][0];
            pigTrailX[pig][0] = pigX[pig] + 16;
            pigTrailY[pig][0] = pigY[pig] + 12;
            if (phase == 0) {
                pigY[pig] = 64 - (throwStrength >> 6);
            } else {
                // An arc 64 pixels high from the hand down to the table at y 95.
                pigX[pig] = 38 + pig * 66 + ((pigsTouching(pigThrowCode) ? 16 - pig * 32 : 0) * s >> 10);
                pigY[pig] = 64 + (31 * s >> 10) - (s * (1024 - s) >> 12);
                pigFrames[pig] = (byte) (6 + (frameNumber + pig & 1));
            }
        }
        requestRepaint(true);
        return s == 1024;
    }

    // The pigs lie in the positions of pigThrowCode, as the help pages draw them: 66 pixels apart, 16
    // pixels closer each when they touch, position 4 five pixels lower.
    private static void landPigs(boolean animate) {
        for (int pig = 0; pig < 2; pig++) {
            byte position = pigPosition(pig, pigThrowCode);
            pigFrames[pig] = position;
            pigX[pig] = 38 + pig * 66 + (pigsTouching(pigThrowCode) ? 16 - pig * 32 : 0);
            pigY[pig] = 95 + (position == 4 ? 5 : 0);
        }
        pigsInFlight = false;
        if (animate) {
            // The chip piles jump as the pigs land.
            chipBounceStartTime = gameClock.getGameTime();
        }
        requestRepaint(true);
    }

    // Back in hand above the table, or out of sight while a computer turn runs unseen.
    private static void putPigsInHand(boolean visible) {
        for (int pig = 0; pig < 2; pig++) {
            pigX[pig] = 38 + pig * 66;
            pigY[pig] = visible ? 64 : -64;
            pigFrames[pig] = (byte) (6 + pig);
        }
        pigsInFlight = false;
    }

    private static void resetThrow() {
        throwStrength = 0;
        pigsInFlight = false;
    }

    // A new table: eight chip piles, each x in bits 0-9, y in bits 10-19 (back to front) and a
    // share of the score in bits 20-22; the pigs in hand.
    private static void setUpNewTable() {
        for (int pile = 0; pile < 8; pile++) {
            chipPiles[pile] = randomBelow(220) | 100 + pile * 16 + randomBelow(16) << 10 | 1 + randomBelow(4) << 20;
        }
        putPigsInHand(true);
    }

    // The character picker: left/right steps pickerCharacter to the next character that may be picked.
    private static void updateCharacterPicker(int min, int max, boolean browse) {
        int step = horizontalKeyStep();
        if (step != 0) {
            pickerSteppedLeft = step < 0;
            stepPickedCharacter(step, min, max, browse);
            pickerStepTick = frameNumber;
            restartFocusAnimation();
        }
        shownPickerCharacter = pickerCharacter;
        // The picture shows once pickerPictureDelay has counted down; its bounce (bounceOffsets) lasts 7 frames from pickerStepTick.
        if (pickerPictureDelay > 0) {
            pickerPictureDelay--;
        }
        if (frameNumber - pickerStepTick < 8 || pickerPictureDelay > 0) {
            requestRepaint(true);
        }
    }

    // Steps pickerCharacter with wrap-around in min..max, past characters already taken (takenCharacters) or still
    // locked, unless browsing.
    private static void stepPickedCharacter(int step, int min, int max, boolean browse) {
        int id = pickerCharacter;
        int tries = max - min + 1;
        do {
            id += step;
            if (id > max) {
                id = min;
            }
            if (id < min) {
                id = max;
            }
        } while (--tries > 0 && !browse && (isBitSet(takenCharacters, id) || !isCharacterUnlocked(id)));
        pickerCharacter = (byte) id;
    }

    // Ids 23 to 25 are the three computer players.
    private static boolean isComputerCharacter(byte character, byte attribute) {
        return character >= 23;
    }

    // Whether the row of the setup list has a value to move to, downward or upward, as action 17
    // would step: flags hold min (bits 8-15), max (16-23) and the value (0-7).
    private static boolean canStepSetupValue(boolean down, int row, int flags) {
        int min = unpackRangeField(flags, 0);
        int max = unpackRangeField(flags, 1);
        int delta = down ? -1 : 1;
        for (int value = (byte) unpackRangeField(flags, 2) + delta; min < max && value >= min && value <= max; value += delta) {
            if (row == 1 || row == 2 && isBitSet(unlockedSetupOptions, value) || row == 3 && isBitSet(unlockedModes, value)) {
                return true;
            }
        }
        return false;
    }

    // Shakes the phone: pulses times length ms of vibration, and the backlight flashes for light ms.
    private static void shakePhone(int pulses, int length, int light) {
        display.vibrate(pulses * length);
        display.flashBacklight(light);
    }

    // ---- Story ----

    /** The character awarded by the ending of the graded life (4..11). */
    private static byte awardedCharacter() {
        return (byte) (4 + storyValue(10));
    }

    /** Story text part of level storyValue(5): 412 + level * 8, part 4 by the choice, parts 5 and 6 after it. */
    private static String storyTextPart(byte part) {
        int index = part;
        if (part == 4) {
            index += storyValue(19);
        } else if (part > 4) {
            index++;
        }
        return getText(412 + (storyValue(5) << 3) + index);
    }

    /** The person (not a computer) leads the finished game. */
    private static boolean isPersonLeading(boolean z) {
        return !isComputerPlayer(rankingOrder[0]);
    }

    /** The life has its ending (slot 10 is -1 until the grading). */
    private static boolean isLifeGraded() {
        return storyValue(10) != -1;
    }

    /** The panel of a message box in the current area. */
    private static void drawMessagePanel(byte style) {
        tileSpriteOverArea(33, 0, 0, 0);
        drawShadowedFrame(5, 6, 16777215, -1, 0);
        tileTopAndBottomEdges(5, 19, 1, 4);
        drawCornerTiles(19, 0, 2, 3, 5);
    }

    /** The story HUD shows the stats of storyValues at once. */
    private static void showStoryStatsAtOnce() {
        int index = 0;
        do {
            shownStoryStats[index] = storyValues[index + 1];
        } while (++index < 3);
        rainySky = storyValues[1] < 0 || storyValues[2] < 0;
        skyFadeActive = false;
    }

    /** Left/right moves a two-way choice; a change restarts the focus animation. */
    private static byte stepTwoWayChoice(byte value, int min, int max) {
        int next = wrapStep(min, max, value, horizontalKeyStep());
        if (next != value) {
            restartFocusAnimation();
        }
        return (byte) next;
    }

    // ---- Sound ----

    /** The music that restartMusic() starts again: 0 menu, 1 story, 2 Classic match. */
    private static int currentMusic;

    /**
     * An event word: the type in bits 28-31 (group + 1 plays, group + 4 stops, 7 stops all), the
     * sound id in bits 22-27 (63 for any) and the start position in ms in bits 0-21. Every caller
     * passes 0 as extra.
     */
    private static int makeSoundEvent(int type, int arg, int payload, int extra) {
        return type << 28 | (arg & 63) << 22 | payload & 0x3fffff;
    }

    /** Queues an event for the frame loop; a full queue drops it. */
    private static void queueSoundEvent(int type, int arg, int payload, int extra) {
        if (soundEventCount < 16) {
            soundEvents[soundEventCount++] = makeSoundEvent(type, arg, payload, extra);
        }
    }

    /** Clears the words before index whose type (-1 for any) and sound id (-1 for any) match. */
    private static void clearQueuedSoundEvents(int index, int type, int arg) {
        for (int k = 0; k < index; k++) {
            if (soundEvents[k] != 0 && (type == -1 || (soundEvents[k] & 0xf0000000) >> 28 == type)
                    && (arg == -1 || (soundEvents[k] & 0xfc00000) >> 22 == arg)) {
                soundEvents[k] = 0;
            }
        }
    }

    /**
     * Starts the sound of a play word. The word stays queued (false) while its group has already
     * started a sound this frame. It is dropped when the sound is missing or not loaded, or its
     * group is off. A sound that is already playing goes on as it is.
     */
    private static boolean startSoundEvent(int event) {
        int id = event >> 22 & 63;
        SoundEntry entry = id < 17 ? soundEntries[id] : null;
        if (entry == null || soundData[id] == null || soundPlayers[0] == null || !soundGroupEnabled[entry.group]) {
            return true;
        }
        if (groupStartedThisFrame[entry.group]) {
            return false;
        }
        if (soundPlayers[0].getEntry() != entry || !soundPlayers[0].isPlaying(true)) {
            soundPlayers[0].start(entry, event & 0x3fffff);
        }
        groupSoundIds[entry.group] = id;
        groupStartedThisFrame[entry.group] = true;
        return true;
    }

    /** Stops the group of a stop word if it plays the word's sound (63 for any). */
    private static void stopSoundEvent(int event) {
        int group = (event >> 28) - 4;
        int id = event >> 22 & 63;
        if (id == 63) {
            id = -1;
        }
        for (int n = 0; n < 1; n++) {
            if (soundPlayers[n] != null && soundPlayers[n].getEntry() != null && soundPlayers[n].getEntry().group == group
                    && (id == -1 || soundPlayers[n].getEntry().id == id)) {
                soundPlayers[n].release();
            }
        }
        if (id == -1 || groupSoundIds[group] == id) {
            groupSoundIds[group] = -1;
        }
    }

    private static void stopAllSounds() {
        for (int n = 0; n < 1; n++) {
            if (soundPlayers[n] != null) {
                soundPlayers[n].release();
            }
        }
        for (int n = 0; n < 3; n++) {
            groupSoundIds[n] = -1;
        }
    }

    /** Stops the sound now and drops the queued events. */
    private static void stopSoundAndClearQueue() {
        soundEventCount = 0;
        stopAllSounds();
    }

    private static boolean isSoundOn() {
        return soundGroupEnabled[1];
    }

    /** Sets the volume 0..4. 0 turns sound off; while it is off, setSoundGroupEnabled(true, 1) takes the level. */
    private static void setVolume(int level) {
        savedGroupVolumes[1] = level;
        if (level == 0) {
            setSoundGroupEnabled(false, 1);
        } else if (soundGroupEnabled[1]) {
            groupVolumes[1] = level;
        }
    }

    /** Menu music. */
    private static void playMenuMusic() {
        currentMusic = 0;
        restartMusic();
    }

    /** Starts the current music again, after a jingle or a notice. */
    private static void restartMusic() {
        queueSoundEvent(2, currentMusic, 0, 0);
    }

    /** Classic match music. */
    private static void playClassicMusic() {
        currentMusic = 2;
        restartMusic();
    }

    /** Jingle 4. */
    private static void playFallingJingle() {
        queueSoundEvent(2, 4, 0, 0);
    }

    /** Jingle 3. */
    private static void playRisingJingle() {
        queueSoundEvent(2, 3, 0, 0);
    }

    /** Stops the music, as a pause menu opens. */
    private static void queueStopSound() {
        queueSoundEvent(5, 63, 0, 0);
    }

    /** Story music. */
    private static void playStoryMusic() {
        currentMusic = 1;
        restartMusic();
    }

    /** The click of a menu move; the one player is left to a sound that holds it. */
    private static void playMenuClick() {
        if (soundPlayers[0] != null && !soundPlayers[0].isPlaying(true)) {
            queueSoundEvent(2, 5, 0, 0);
        }
    }

    // ---- Saves ----

    /**
     * What loadRecord(key) falls back on when the store is missing or unreadable: no language chosen yet,
     * the default settings, or for the match store the start of a new life.
     */
    private static void applyStoreDefaults(String key) {
        if (key.equals("la")) {
            languageIndex = -1;
        } else if (key.equals("gd")) {
            resetSettings();
        } else if (key.equals("pigsgf")) {
            resetStory(true);
        }
    }

    /**
     * Unlock progress of a first start: characters 0 to 3 and the computer players 23 and 24, the
     * first pig option and the first mode, one player (against the phone), no games played, no
     * notice pending.
     */
    private static void resetUnlockProgress() {
        earnedAwards = 0x180000F;
        unlockedSetupOptions = 1;
        unlockedModes = 1;
        gamesPlayed = 0;
        newAwards = 0;
        newlyUnlockedModes = 0;
        chosenPlayerCount = 1;
        chosenSetupOption = 0;
        gameMode = 0;
    }

    /** Settings of a first start: no life to continue, hints on and none read, volume 3. */
    private static void resetSettings() {
        canContinueGame = false;
        z_2 = false;
        hintsOn = true;
        W = -1;
        pendingHint = -1;
        aA = 0;
        pendingHintScreen = -1;
        readHintBits = 0L;
        setVolume(3);
    }

    // ---- Help, hints, links ----

    /**
     * Asks for hint on screen state (-1: on the next screen that can show one) when hints are on
     * and hint was never read; a hint already waiting for that screen keeps its turn. True when hint was
     * read (bit hint * 3 of readHintBits, set by action 36).
     */
    private static boolean requestHint(byte hint, int state) {
        boolean read = isBitSet(readHintBits, hint * 3);
        if (hintsOn && !read && (pendingHint == -1 || pendingHintScreen != state)) {
            pendingHint = hint;
            aA = 0;
            pendingHintScreen = state;
        }
        return read;
    }

    /**
     * True on a hint screen (drawingHintScreen while it draws), and on the last frame of the screen whose hint
     * openWaitingHint() is opening.
     */
    private static boolean isOnHintScreen() {
        return drawingHintScreen || pendingKey == 55;
    }

    /**
     * Opens the hint waiting for this screen through event 55, where the screen has a link for it;
     * true while one waits.
     */
    private static boolean openWaitingHint() {
        if (hintsOn && pendingHint != -1 && (pendingHintScreen == currentScreen || pendingHintScreen == -1) && findScreenLink(55) != 0) {
            pendingHintScreen = currentScreen;
            pendingKey = 55;
            return true;
        }
        return false;
    }

    /** The text of the hint on screen. */
    private static String hintText() {
        return getText(306 + pendingHint);
    }

    /** value moved by step, wrapping within min..max. */
    private static int wrapStep(int min, int max, int value, int step) {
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
        return instance.platformRequest(url) ? 1 : 0;
    }
}
