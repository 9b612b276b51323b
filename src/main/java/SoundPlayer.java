/**
 * A sound player: holds the entry it plays and the position it had reached.
 */
abstract class SoundPlayer {
    SoundEntry a;
    int a_2;

    /** Returns the entry being played, or null. */
    SoundEntry a_5() {
        return a;
    }

    /** Tells whether the player is playing or busy starting. */
    abstract boolean a_3(boolean busy);

    /** Tells whether the sound stopped by itself and should be started again. */
    abstract boolean a_6();

    /** Per-frame update while playing. */
    abstract void b();

    /** Resumes after a pause. */
    abstract void a();

    /** Stops or pauses the sound. */
    abstract void a(boolean pause);

    /** Stops and releases the sound. */
    abstract void d();

    /** Starts the entry from the position in ms. */
    abstract void a(SoundEntry entry, int position);
}
