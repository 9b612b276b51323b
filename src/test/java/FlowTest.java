import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The screens and the keys between them (/db): start, the main menu and its entries, time-outs. */
public class FlowTest {
    /** Starts on a new phone and notes each screen shown until the main menu. */
    static List<Integer> startToMenu(Phone phone) throws Exception {
        List<Integer> seen = new ArrayList<Integer>();
        long end = System.currentTimeMillis() + 60000;
        while (phone.screen() != 1) {
            assertTrue("no main menu, screens " + seen, System.currentTimeMillis() < end);
            int screen = phone.screen();
            // A screen shown on many polls is noted once; only a change adds an entry.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != screen) {
                seen.add(screen);
            }
            // The language screen and the sound question take the left soft key.
            if (screen == 63 || screen == 16) {
                phone.press(Phone.LEFT_SOFT);
            }
            // A 20 ms poll, so screens shown only briefly are still noted.
            Thread.sleep(20);
        }
        Thread.sleep(300);
        return seen;
    }

    /** Moves the main menu's focus to the entry with the given key. */
    static void focus(Phone phone, int key) throws Exception {
        // Gives up after 12 presses with an error.
        for (int n = 0; n < 12; n++) {
            int[] items = (int[]) phone.get("itemKeys");
            // savedSelections is indexed by screen number; 1 is the main menu.
            if (items[((int[]) phone.get("savedSelections"))[1]] == key) {
                return;
            }
            phone.press(Phone.DOWN);
        }
        throw new AssertionError("no entry " + key);
    }

    static void waitFor(Phone phone, int screen) throws Exception {
        phone.waitFor(screen, 15000);
    }

    @Test
    public void aFreshStartShowsTheSplashesAndLoadingThenTheMainMenu() throws Exception {
        Phone.wipe();
        Phone phone = Phone.start();
        List<Integer> seen = startToMenu(phone);
        // splashes, the two loading bars, the sound question, the title for 3 s, in this order
        int splash = seen.indexOf(52);
        // indexOf gives the first sighting, so each screen must first appear after the one before
        // it.
        assertTrue(seen.toString(), splash >= 0 && seen.indexOf(15) > splash && seen.indexOf(17) > seen.indexOf(15)
                && seen.indexOf(16) > seen.indexOf(17) && seen.indexOf(60) > seen.indexOf(16));
        assertTrue("splashes end by the loader's event after 12 s", ((Boolean) phone.get("loadingFinished")).booleanValue());
        // the main menu's items and soft keys: Select on the left, Exit on the right
        assertEquals(7, ((Number) phone.get("listItemCount")).intValue());
        // boundKeys[0] is the left soft key's action and boundKeys[1] the right one's.
        int[] keys = (int[]) phone.get("boundKeys");
        assertEquals(6, keys[0]);
        assertEquals(9, keys[1]);
        phone.stop();
    }

    @Test
    public void eachMainMenuEntryOpensItsScreenAndBackReturns() throws Exception {
        Phone.wipe();
        Phone phone = Phone.start();
        startToMenu(phone);
        // entry key, its screen
        int[][] entries = {{25, 65}, {26, 39}, {27, 37}, {31, 18}, {36, 4}, {37, 40}, {43, 36}};
        for (int i = 0; i < entries.length; i++) {
            focus(phone, entries[i][0]);
            phone.press(Phone.FIRE);
            waitFor(phone, entries[i][1]);
            // back (on the exit question: No); leaving the options saves them first
            phone.press(Phone.RIGHT_SOFT);
            waitFor(phone, 1);
        }
        phone.stop();
    }

    @Test
    public void backFollowsTheChainAndTheFocusActsOnItsItem() throws Exception {
        Phone.wipe();
        Phone phone = Phone.start();
        startToMenu(phone);
        focus(phone, 36);
        phone.press(Phone.FIRE);
        waitFor(phone, 4);
        // The second help entry opens screen 6; back returns one screen at a time.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        waitFor(phone, 6);
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 4);
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 1);
        // the options: Language opens the list of languages, whose back returns to the options
        focus(phone, 31);
        phone.press(Phone.FIRE);
        waitFor(phone, 18);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        waitFor(phone, 22);
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 18);
        phone.stop();
    }

    @Test
    public void aGameQuitFromItsPauseMenuLeadsHomeAndBackStillWorks() throws Exception {
        Phone.wipe();
        Phone phone = Phone.start();
        startToMenu(phone);
        focus(phone, 25);
        phone.press(Phone.FIRE);
        waitFor(phone, 65);
        phone.press(Phone.FIRE);
        waitFor(phone, 25);
        // one player (against the phone), Start; the person picks a pig, then the phone its style
        phone.press(Phone.DOWN);
        // The count may start at 0; RIGHT raises it to one player.
        if (((Number) phone.get("chosenPlayerCount")).intValue() == 0) {
            phone.press(Phone.RIGHT);
        }
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        waitFor(phone, 26);
        // FIRE through the choices, at most 8 presses, until the match screen (111) or screen 62.
        for (int n = 0; n < 8 && phone.screen() != 111 && phone.screen() != 62; n++) {
            phone.press(Phone.FIRE);
        }
        waitFor(phone, 111);
        // the menu key: the pause menu, its last entry quits, Yes
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 7);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        waitFor(phone, 127);
        phone.press(Phone.LEFT_SOFT);
        waitFor(phone, 1);
        focus(phone, 25);
        phone.press(Phone.FIRE);
        waitFor(phone, 65);
        phone.press(Phone.FIRE);
        // the quit match was saved: a new one asks before it replaces it
        waitFor(phone, 66);
        phone.press(Phone.LEFT_SOFT);
        waitFor(phone, 25);
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 65);
        phone.press(Phone.RIGHT_SOFT);
        waitFor(phone, 1);
        phone.stop();
    }

    @Test
    public void timedScreensMoveOnByThemselves() throws Exception {
        Phone.wipe();
        Phone phone = Phone.start();
        startToMenu(phone);
        // a new life: its loading, the part's title and the saving go on without a key
        focus(phone, 25);
        phone.press(Phone.FIRE);
        waitFor(phone, 65);
        int[] items = (int[]) phone.get("itemKeys");
        // The play menu has two entries; the second (key 30) starts a new life.
        assertEquals(2, ((Number) phone.get("listItemCount")).intValue());
        assertEquals(30, items[1]);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        // Both screens follow each other with no key pressed.
        waitFor(phone, 72);
        waitFor(phone, 73);
        phone.stop();
    }

    /** The left soft key's label as drawn on the next frame. */
    static String leftLabel(Phone phone) throws Exception {
        for (TextTest.Run run : TextTest.drawnText(phone)) {
            // The soft key labels lie at y 191 and below; the left one lies in the left half (x <
            // 104).
            if (run.y >= 191 && run.x < 104) {
                return run.text;
            }
        }
        return null;
    }

    /** A volume row in focus shows Change on the left soft key; once left, each screen shows its own label. */
    @Test
    public void theVolumeRowsChangeLabelStaysOnItsScreen() throws Exception {
        Phone phone = HelpTest.menu(true);
        HelpTest.open(phone, 31, 18);
        HelpTest.focus(phone, 32);
        // A focused volume row shows text 129; the main menu shows 116.
        assertEquals(HelpTest.text(phone, 129), leftLabel(phone));
        HelpTest.key(phone, Phone.RIGHT_SOFT, 1);
        assertEquals(HelpTest.text(phone, 116), leftLabel(phone));
        HelpTest.open(phone, 43, 36);
        assertEquals(HelpTest.text(phone, 113), leftLabel(phone));
        HelpTest.key(phone, Phone.RIGHT_SOFT, 1);
        HelpTest.match(phone);
        phone.waitFor(110, 5000);
        HelpTest.key(phone, Phone.LEFT_SOFT, 111);
        HelpTest.key(phone, Phone.RIGHT_SOFT, 7);
        HelpTest.focus(phone, 32);
        assertEquals(HelpTest.text(phone, 129), leftLabel(phone));
        HelpTest.key(phone, Phone.RIGHT_SOFT, 111);
        assertEquals(HelpTest.text(phone, 110), leftLabel(phone));
        phone.stop();
    }
}
