/**
 * A sound player: holds the entry it plays and the position it had reached.
 */
abstract class SoundPlayer {
    /**
     * release() keeps it, so getEntry() still names the last entry; update() reads its group, so
     * start comes first.
     */
    SoundEntry currentEntry;
    /**
     * Position reached, in ms; MidiPlayer keeps it while paused and sets it to 0 at the end of the
     * data.
     */
    int currentPosition;

    /** Returns the entry being played, or null. */
    SoundEntry getEntry() {
        return currentEntry;
    }

    /** Tells whether the player is playing or busy starting. */
    abstract boolean isPlaying(boolean busy);

    /** Tells whether the sound stopped by itself and should be started again. */
    abstract boolean hasEnded();

    /** Per-frame update while playing. */
    abstract void update();

    /** Resumes after a pause. */
    abstract void resume();

    /** Stops or pauses the sound. */
    abstract void stop(boolean pause);

    /** Stops and releases the sound. */
    abstract void release();

    /** Starts the entry from the position in ms. */
    abstract void start(SoundEntry entry, int position);
}
