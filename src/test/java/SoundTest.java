/*
 * Checks that turning the volume to zero in Options stops the menu music, and that each volume
 * step reaches the player's VolumeControl. A static block sets the system property pigs.sound to
 * true before any test starts a phone. The tests reach the first entry of soundPlayers and read or
 * replace its private mediaPlayer and volumeControl fields by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import org.junit.Test;

/** Sound off and the volume in Options, on the stand-in sound device FakeSound. */
public class SoundTest {
    static {
        System.setProperty("pigs.sound", "true");
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses;
     * setAccessible allows reading and writing private fields.
     */
    static Field field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The game's player (MidiPlayer) once it plays the menu music. */
    static Object music(Phone phone) throws Exception {
        Object player = ((Object[]) phone.get("soundPlayers"))[0];
        // The field is read again on each pass because mediaPlayer may still be null; this waits
        // up to 100 times 50 ms, about 5 s, for STARTED.
        for (int n = 0; n < 100 && (field(player, "mediaPlayer").get(player) == null || ((Player) field(player, "mediaPlayer").get(player)).getState() != Player.STARTED); n++) {
            Thread.sleep(50);
        }
        assertEquals(Player.STARTED, ((Player) field(player, "mediaPlayer").get(player)).getState());
        return player;
    }

    @Test
    public void switchingSoundOffInOptionsStopsThePlayingMusic() throws Exception {
        Phone phone = HelpTest.menu(true);
        Object player = music(phone);
        Player midi = (Player) field(player, "mediaPlayer").get(player);
        HelpTest.open(phone, 31, 18);
        HelpTest.focus(phone, 32);
        // At most four LEFT presses, stopping as soon as the volume reaches 0.
        for (int n = 0; n < 4 && ((int[]) phone.get("groupVolumes"))[1] > 0; n++) {
            phone.press(Phone.LEFT);
        }
        assertEquals(0, ((int[]) phone.get("groupVolumes"))[1]);
        assertFalse((Boolean) phone.call("isSoundOn"));
        long time = midi.getMediaTime();
        Thread.sleep(500);
        // A stopped MMAPI Player returns to PREFETCHED, and its unchanged media time after 500 ms
        // shows it is not playing.
        assertEquals(Player.PREFETCHED, midi.getState());
        assertEquals(time, midi.getMediaTime());
        phone.stop();
    }

    @Test
    public void theVolumeStepsReachThePlayersVolumeControl() throws Exception {
        Phone phone = HelpTest.menu(true);
        Object player = music(phone);
        // the emulator's VolumeControl ignores its level: a recording one in its place
        final int[] level = {-1};
        field(player, "volumeControl").set(player, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {VolumeControl.class}, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("setLevel")) {
                    level[0] = (Integer) a[0];
                }
                // A proxy must not return null for a primitive return type, so int methods get the
                // recorded level and boolean methods get false.
                return m.getReturnType() == int.class ? (Object) level[0] : m.getReturnType() == boolean.class ? (Object) false : null;
            }
        }));
        HelpTest.open(phone, 31, 18);
        HelpTest.focus(phone, 32);
        assertEquals(3, ((int[]) phone.get("groupVolumes"))[1]);
        // From step 3, RIGHT gives 100 and two LEFT presses give 50; both fit 25 per step (4 × 25,
        // 2 × 25).
        phone.press(Phone.RIGHT);
        assertEquals(100, level[0]);
        phone.press(Phone.LEFT);
        phone.press(Phone.LEFT);
        assertEquals(50, level[0]);
        // leaving the options saves them while the music plays on
        HelpTest.key(phone, Phone.RIGHT_SOFT, 1);
        phone.stop();
    }
}
