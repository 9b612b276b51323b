/**
 * One entry of the sound table read from /audio: its id, its three parameters, its flags, the entry
 * whose data it shares and the offset of its data in the file.
 */
final class SoundEntry {
    int a;
    int b;
    int c;
    int d;
    int e;
    int f;
    boolean a_2;
    boolean b_2;

    SoundEntry(int a, int b, int c, int d, boolean a_2, boolean b_2, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.a_2 = a_2;
        this.b_2 = b_2;
        this.e = e;
        this.f = f;
    }
}
