import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * The sound player of the game: one MMAPI player for the entry's MIDI data, at the volume of the
 * entry's group. Entries with loops set (music) loop; should a device end them anyway, hasEnded() lets the
 * frame loop start them again. A device without sound only leaves the player empty.
 */
final class MidiPlayer extends SoundPlayer implements PlayerListener {
    private Player mediaPlayer;
    private VolumeControl volumeControl;
    /** Level last given to volumeControl, 0..100. */
    private int appliedLevel = -1;
    /** Stopped by stop(boolean), to be started again by resume(). */
    private boolean stoppedForPause;
    /** The player reached the end of its data. */
    private boolean reachedEnd;

    void start(SoundEntry entry, int position) {
        // Any earlier player is closed and its flags cleared before the new entry starts.
        release();
        currentEntry = entry;
        currentPosition = position;
        try {
            mediaPlayer = Manager.createPlayer(new ByteArrayInputStream((byte[]) AppTHQpigs.soundData[entry.id]), "audio/midi");
            // Without a sound device the emulator hands back a player that is already closed.
            if (mediaPlayer.getState() != Player.CLOSED) {
                mediaPlayer.addPlayerListener(this);
                mediaPlayer.realize();
                if (entry.loops) {
                    // -1 loops without end.
                    mediaPlayer.setLoopCount(-1);
                }
                mediaPlayer.prefetch();
                volumeControl = (VolumeControl) mediaPlayer.getControl("VolumeControl");
                // MMAPI media time is in microseconds: position 1500 ms is 1,500,000.
                mediaPlayer.setMediaTime(position * 1000L);
                // Sets the group volume before start(), so the sound never starts at the device's
                // own level.
                update();
                mediaPlayer.start();
                return;
            }
        } catch (Exception e) {}
        // Reached only on a closed player or an exception: the player stays empty, so
        // isPlaying(boolean) is false.
        release();
    }

    boolean isPlaying(boolean busy) {
        return mediaPlayer != null && !stoppedForPause && !reachedEnd;
    }

    boolean hasEnded() {
        return reachedEnd;
    }

    void update() {
        if (mediaPlayer != null) {
            // Microseconds back to ms.
            currentPosition = (int) (mediaPlayer.getMediaTime() / 1000);
        }
        // A group volume step is 25 on the 0..100 scale: 2 gives 50, 4 gives 100.
        int level = AppTHQpigs.getGroupVolume(currentEntry.group) * 25;
        // Set only on a change, so the per-frame calls leave the control alone.
        if (volumeControl != null && level != appliedLevel) {
            appliedLevel = level;
            volumeControl.setLevel(level);
        }
    }

    void resume() {
        // While the group's volume is 0 the sound stays stopped for the pause.
        if (mediaPlayer != null && stoppedForPause && AppTHQpigs.getGroupVolume(currentEntry.group) > 0) {
            stoppedForPause = false;
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                release();
            }
        }
    }

    void stop(boolean pause) {
        if (isPlaying(true)) {
            // Saves the position reached before the player stops.
            update();
            stoppedForPause = true;
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                release();
            }
        }
    }

    void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.close();
            } catch (Exception e) {}
            mediaPlayer = null;
        }
        volumeControl = null;
        appliedLevel = -1;
        stoppedForPause = false;
        reachedEnd = false;
    }

    public void playerUpdate(Player player, String event, Object data) {
        // Events from a player already released are ignored.
        if (player == mediaPlayer && PlayerListener.END_OF_MEDIA.equals(event)) {
            // A restart after the end begins at 0.
            currentPosition = 0;
            reachedEnd = true;
        }
    }
}
