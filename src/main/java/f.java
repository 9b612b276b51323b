/**
 * A scrolling text box or item list in a rectangle of the screen.
 */
final class f {
    static int a_4;

    f(int n) {
    }

    void a(long rect, int headFont, int bodyFont, int anchor) {
    }

    void a(String text) {
    }

    void c() {
    }

    int a_3() {
        return 0;
    }

    void a() {
    }

    static void b_2() {
    }

    static String a_4() {
        return null;
    }

    static boolean b() {
        return false;
    }

    static boolean a_2() {
        return false;
    }
}
