import java.util.Random;

/**
 * The game clock: game time advances by the real time between ticks, and stands still while paused.
 */
final class GameClock {
    private static final Random a = new Random();
    private long b;
    private long c;
    private boolean d;

    /** The real time in milliseconds. */
    static long a_2() {
        return System.currentTimeMillis();
    }

    /** A random int. */
    static int b() {
        return a.nextInt();
    }

    GameClock() {
        c = a_2();
    }

    /** The game time in milliseconds. */
    int a() {
        return (int) b;
    }

    /** Adds the real time elapsed since the last tick. */
    void d() {
        long now = a_2();
        if (!d) {
            b += now - c;
        }
        c = now;
    }

    /** Pauses the clock. */
    void b_2() {
        d();
        d = true;
    }

    /** Resumes the clock; the paused interval is not counted. */
    void a_3() {
        c = a_2();
        d = false;
    }

    /** Stops the clock. */
    void c() {
        b_2();
    }
}
