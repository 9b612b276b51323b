import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The canvas and keys, pause and resume, exit, and the drawing areas. */
public class CoreTest {
    /** Starts the game on a new phone and answers the first-start questions up to the main menu. */
    static Phone toMainMenu() throws Exception {
        // A wiped store makes the game ask its first-start questions again.
        Phone.wipe();
        Phone phone = Phone.start();
        long end = System.currentTimeMillis() + 60000;
        while (phone.screen() != 1) {
            assertTrue("no main menu, screen " + phone.screen(), System.currentTimeMillis() < end);
            // the language screen and the sound question take the left soft key
            if (phone.screen() == 63 || phone.screen() == 16) {
                phone.press(Phone.LEFT_SOFT);
            }
            Thread.sleep(100);
        }
        // A short settle after the main menu appears, before the test sends keys.
        Thread.sleep(300);
        return phone;
    }

    static int number(Phone phone, String field) throws Exception {
        return ((Number) phone.get(field)).intValue();
    }

    @Test
    public void pauseShowsThePausedBarAndResumeGoesOnWhereItWas() throws Exception {
        Phone phone = toMainMenu();
        phone.press(Phone.FIRE);
        int screen = phone.screen();
        assertTrue(screen != 1);
        phone.pause();
        Thread.sleep(300);
        // 2 is the paused state and 1 the running one, as the asserts below show.
        assertEquals(2, number(phone, "lifecycleState"));
        // the bar over the bottom of the 208x208 area: black, with a grey line 2 pixels below its top
        assertEquals(0xcccccc, phone.pixel(104, 208 - 69 + 2));
        // y 200 lies inside the bar, below the grey line, and is black.
        assertEquals(0, phone.pixel(104, 200));
        // While paused, no frames are counted.
        int frame = number(phone, "frameNumber");
        // the phone resumes the MIDlet: it stays paused until the Resume key
        phone.resume();
        Thread.sleep(300);
        // The MIDlet is running again, but the game is still paused and draws no frame.
        assertEquals(frame, number(phone, "frameNumber"));
        // The left soft key is Resume: the game runs on the same screen.
        phone.press(Phone.LEFT_SOFT);
        assertEquals(1, number(phone, "lifecycleState"));
        assertEquals(screen, phone.screen());
        Thread.sleep(300);
        assertTrue(number(phone, "frameNumber") > frame);
        phone.stop();
    }

    @Test
    public void hidingTheCanvasPausesAndShowingItKeepsThePausedBar() throws Exception {
        Phone phone = toMainMenu();
        Display display = Display.getDisplay(phone.midlet);
        Object canvas = display.getCurrent();
        // Another Displayable hides the canvas, which pauses the game through hideNotify.
        display.setCurrent(new Form("call"));
        Thread.sleep(300);
        assertEquals(2, number(phone, "lifecycleState"));
        display.setCurrent((javax.microedition.lcdui.Displayable) canvas);
        Thread.sleep(500);
        // Same pixel as before: 208 - 69 + 2 = 141, on the bar's grey line.
        assertEquals(0xcccccc, phone.pixel(104, 208 - 69 + 2));
        phone.press(Phone.LEFT_SOFT);
        assertEquals(1, number(phone, "lifecycleState"));
        assertEquals(1, phone.screen());
        phone.stop();
    }

    @Test
    public void eachArrowOrSoftKeyPressActsOnce() throws Exception {
        Phone phone = toMainMenu();
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        // the new game's settings: a built-in list (screen 25) whose selection is setupRowSelection
        assertEquals(25, phone.screen());
        // The first row is selected; DOWN and UP each move one row per press.
        assertEquals(0, number(phone, "setupRowSelection"));
        phone.press(Phone.DOWN);
        assertEquals(1, number(phone, "setupRowSelection"));
        phone.press(Phone.DOWN);
        assertEquals(2, number(phone, "setupRowSelection"));
        phone.press(Phone.UP);
        assertEquals(1, number(phone, "setupRowSelection"));
        int players = number(phone, "chosenPlayerCount");
        // RIGHT on row 1 raises the player count by exactly one.
        phone.press(Phone.RIGHT);
        assertEquals(players + 1, number(phone, "chosenPlayerCount"));
        // back twice: the play menu, then the main menu
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(65, phone.screen());
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, phone.screen());
        phone.stop();
    }

    @Test
    public void exitEndsTheMidletAfterItsCleanUp() throws Exception {
        Phone phone = toMainMenu();
        // The right soft key on the main menu asks whether to exit (screen 36).
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(36, phone.screen());
        // "Yes": the MIDlet ends on the press, so there is no MIDlet left to take the release
        phone.access().getDisplayAccess().keyPressed(Phone.LEFT_SOFT);
        Thread.sleep(300);
        // destroyApp stopped the frame loop, and notifyDestroyed ended the MIDlet
        assertNull(((Thread[]) phone.get("workerThreads"))[3]);
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void areasMoveAndClipTheGraphics() throws Exception {
        Phone phone = toMainMenu();
        phone.pause();
        // An offscreen 208x208 image takes the place of the screen, set under the game's lock.
        Graphics g = Image.createImage(208, 208).getGraphics();
        Method push = phone.midlet.getClass().getDeclaredMethod("pushArea", int.class, int.class, int.class, int.class);
        push.setAccessible(true);
        synchronized (phone.get("lock")) {
            phone.set("paintGraphics", g);
            int[] stack = (int[]) phone.get("areaStack");
            // The base entry: the full 208x208 area, stack size 2.
            stack[0] = 208;
            stack[1] = 208;
            phone.set("areaStackSize", 2);
            phone.set("areaOffsetX", 0);
            phone.set("areaOffsetY", 0);
            // a packed rectangle (42, 69, 149, 55), centred across the screen and moved down by 20
            long title = (Long) phone.call("packRect", 42, 69, 149, 55);
            assertEquals(42, phone.call("rectX", title));
            assertEquals(149, phone.call("rectWidth", title));
            // 149 / 2 = 74, so the x offset is 104 - 116 = -12: x 42 - 12 = 30 and y 69 + 20 = 89.
            phone.call("pushPackedArea", title, 104 - (42 + 149 / 2), 20);
            assertEquals(30, g.getTranslateX());
            assertEquals(89, g.getTranslateY());
            assertEquals(149, g.getClipWidth());
            assertEquals(55, number(phone, "areaHeight"));
            // a packed rectangle inside it is moved the same way
            phone.call("pushPackedArea", (Long) phone.call("packRect", 51, 80, 115, 26), 0, 0);
            // 51 - 12 = 39 and 80 + 20 = 100.
            assertEquals(39, g.getTranslateX());
            assertEquals(100, g.getTranslateY());
            phone.call("popArea");
            // a rectangle relative to the current area
            push.invoke(null, 12, 0, 137, 55);
            // 30 + 12 = 42, relative to the area's origin.
            assertEquals(42, g.getTranslateX());
            assertEquals(137, number(phone, "areaWidth"));
            phone.call("popArea");
            phone.call("popArea");
            // Two pops return to the base entry, with the offsets back at 0.
            assertEquals(0, g.getTranslateX());
            assertEquals(0, g.getTranslateY());
            assertEquals(208, number(phone, "areaWidth"));
            assertEquals(0, number(phone, "areaOffsetX"));
            assertEquals(2, number(phone, "areaStackSize"));
            phone.set("paintGraphics", null);
        }
        phone.stop();
    }

    @Test
    public void directionBitsAndSteps() throws Exception {
        Phone phone = toMainMenu();
        phone.pause();
        synchronized (phone.get("lock")) {
            // Bit 6 gives direction bits 4 and no horizontal step; bit 2 gives -1 and bit 5 gives
            // +1.
            phone.set("heldActionBits", 1L << 6);
            assertEquals(4, phone.call("directionKeyBits"));
            assertEquals(0, phone.call("horizontalKeyStep"));
            phone.set("heldActionBits", 1L << 2);
            assertEquals(-1, phone.call("horizontalKeyStep"));
            phone.set("heldActionBits", 1L << 5);
            assertEquals(1, phone.call("horizontalKeyStep"));
            phone.call("clearKeyState");
            assertEquals(0L, phone.get("heldActionBits"));
            // the seeded sequence repeats from the same seed and varies from seed 0
            phone.set("randomSeed", 0);
            int first = (Integer) phone.call("nextSeededRandom", 240);
            int second = (Integer) phone.call("nextSeededRandom", 240);
            phone.set("randomSeed", 0);
            assertEquals(first, phone.call("nextSeededRandom", 240));
            assertFalse(first == second);
        }
        phone.stop();
    }
}
