import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * The sound player of the game: one MMAPI player for the entry's MIDI data, at the volume of the
 * entry's group. Entries with a_2 set (music) loop; should a device end them anyway, a_6() lets the
 * frame loop start them again. A device without sound only leaves the player empty.
 */
final class MidiPlayer extends SoundPlayer implements PlayerListener {
    private Player b;
    private VolumeControl c;
    /** Level last given to c, 0..100. */
    private int b_2 = -1;
    /** Stopped by a(boolean), to be started again by a(). */
    private boolean c_2;
    /** The player reached the end of its data. */
    private boolean d_2;

    void a(SoundEntry entry, int position) {
        d();
        a = entry;
        a_2 = position;
        try {
            b = Manager.createPlayer(new ByteArrayInputStream((byte[]) AppTHQpigs.a_9[entry.a]), "audio/midi");
            // Without a sound device the emulator hands back a player that is already closed.
            if (b.getState() != Player.CLOSED) {
                b.addPlayerListener(this);
                b.realize();
                if (entry.a_2) {
                    b.setLoopCount(-1);
                }
                b.prefetch();
                c = (VolumeControl) b.getControl("VolumeControl");
                b.setMediaTime(position * 1000L);
                b();
                b.start();
                return;
            }
        } catch (Exception e) {}
        d();
    }

    boolean a_3(boolean busy) {
        return b != null && !c_2 && !d_2;
    }

    boolean a_6() {
        return d_2;
    }

    void b() {
        if (b != null) {
            a_2 = (int) (b.getMediaTime() / 1000);
        }
        int level = AppTHQpigs.a_7(a.c) * 25;
        if (c != null && level != b_2) {
            b_2 = level;
            c.setLevel(level);
        }
    }

    void a() {
        if (b != null && c_2 && AppTHQpigs.a_7(a.c) > 0) {
            c_2 = false;
            try {
                b.start();
            } catch (Exception e) {
                d();
            }
        }
    }

    void a(boolean pause) {
        if (a_3(true)) {
            b();
            c_2 = true;
            try {
                b.stop();
            } catch (Exception e) {
                d();
            }
        }
    }

    void d() {
        if (b != null) {
            try {
                b.close();
            } catch (Exception e) {}
            b = null;
        }
        c = null;
        b_2 = -1;
        c_2 = false;
        d_2 = false;
    }

    public void playerUpdate(Player player, String event, Object data) {
        if (player == b && PlayerListener.END_OF_MEDIA.equals(event)) {
            a_2 = 0;
            d_2 = true;
        }
    }
}
