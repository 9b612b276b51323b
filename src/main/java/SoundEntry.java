/**
 * One entry of the sound table read from /audio: its id, its three parameters, its flags, the entry
 * whose data it shares and the offset of its data in the file.
 */
final class SoundEntry {
    int id;
    int b;
    int group;
    int d;
    int dataEntry;
    int dataOffset;
    boolean loops;
    boolean b_2;

    /**
     * The arguments do not follow the field order: both flags come before dataEntry and
     * dataOffset.
     */
    SoundEntry(int id, int b, int group, int d, boolean loops, boolean b_2, int dataEntry, int dataOffset) {
        this.id = id;
        this.b = b;
        this.group = group;
        this.d = d;
        this.loops = loops;
        this.b_2 = b_2;
        this.dataEntry = dataEntry;
        this.dataOffset = dataOffset;
    }
}
