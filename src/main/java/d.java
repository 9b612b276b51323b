/**
 * The sound player of the game.
 */
final class d extends a {
    boolean a_3(boolean busy) {
        return false;
    }

    boolean a_6() {
        return false;
    }

    void b() {
    }

    void a() {
    }

    void a(boolean pause) {
    }

    void d() {
        a = null;
    }
}
