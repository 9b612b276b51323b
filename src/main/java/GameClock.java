import java.util.Random;

/**
 * The game clock: game time advances by the real time between ticks, and stands still while paused.
 */
final class GameClock {
    private static final Random random = new Random();
    private long gameTime;
    private long lastRealTime;
    private boolean paused;

    /** The real time in milliseconds. */
    static long realTime() {
        return System.currentTimeMillis();
    }

    /** A random int. */
    static int randomInt() {
        return random.nextInt();
    }

    GameClock() {
        lastRealTime = realTime();
    }

    /** The game time in milliseconds. */
    int getGameTime() {
        // The cast keeps the low 32 bits: past 2^31 ms (about 24.8 days) of game time the value
        // turns negative.
        return (int) gameTime;
    }

    /** Adds the real time elapsed since the last tick. */
    void tick() {
        long now = realTime();
        if (!paused) {
            gameTime += now - lastRealTime;
        }
        lastRealTime = now;
    }

    /** Pauses the clock. */
    void pause() {
        // Ticking first counts the time up to the pause, so it is not lost.
        tick();
        paused = true;
    }

    /** Resumes the clock; the paused interval is not counted. */
    void resume() {
        // Without this reset, the first tick would count the time since the last tick made while
        // paused.
        lastRealTime = realTime();
        paused = false;
    }

    /** Stops the clock. */
    void stop() {
        pause();
    }
}
