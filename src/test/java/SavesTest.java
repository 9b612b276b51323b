/*
 * Checks that the Options settings, the statistics and an unfinished match outlive a restart of
 * the phone, and that resetting all data from Options brings back first-start values. Each test
 * drives the game through the HelpTest helpers and reads its fields by reflection through
 * Phone.get. It copies the values it needs, stops the phone, starts a new one with
 * HelpTest.menu(false) and compares. The first phone of each test comes from HelpTest.menu(true).
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The settings, statistics and the running match kept across restarts, and resetting all data. */
public class SavesTest {
    /**
     * Returns a copy, so the game's later updates to its own array cannot change the values a test
     * compares after the restart.
     */
    static int[] stats(Phone phone) throws Exception {
        return ((int[]) phone.get("statCounters")).clone();
    }

    /** Options: the volume stepped to the given level, the hints switched over, then back (which saves). */
    static void options(Phone phone, int volume) throws Exception {
        HelpTest.open(phone, 31, 18);
        HelpTest.focus(phone, 32);
        // This only lowers the volume and never raises it; from 3 to level 1 it takes two LEFT
        // presses, and at or below the level it presses nothing.
        while (((int[]) phone.get("groupVolumes"))[1] > volume) {
            phone.press(Phone.LEFT);
        }
        HelpTest.open(phone, 35, 18);
        HelpTest.key(phone, Phone.RIGHT_SOFT, 1);
    }

    @Test
    public void theVolumeHintsAndStatisticsOfAFinishedMatchAreThereAfterARestart() throws Exception {
        Phone phone = HelpTest.menu(true);
        options(phone, 1);
        // a Classic game to its end: the person banks each good throw
        HelpTest.match(phone);
        // The loop has a four-minute limit but does not fail on its own; the waitFor below fails
        // if screen 1 was never reached.
        long end = System.currentTimeMillis() + 240000;
        while (phone.screen() != 1 && System.currentTimeMillis() < end) {
            int screen = phone.screen();
            if (screen == 112) {
                phone.press(Phone.RIGHT);
            }
            // FIRE is not pressed on screens 54, 29, 116 and 47; on screen 112 RIGHT comes first,
            // then FIRE.
            if (screen != 54 && screen != 29 && screen != 116 && screen != 47) {
                phone.press(Phone.FIRE);
            }
            Thread.sleep(50);
        }
        phone.waitFor(1, 1000);
        int[] stats = stats(phone);
        assertTrue(stats[11] > 0);
        assertEquals(1, CoreTest.number(phone, "gamesPlayed"));
        phone.stop();
        phone = HelpTest.menu(false);
        // The restarted phone must show volume 1 and hints off, as the options step left them.
        assertEquals(1, ((int[]) phone.get("groupVolumes"))[1]);
        assertEquals(false, phone.get("hintsOn"));
        assertArrayEquals(stats, stats(phone));
        assertEquals(1, CoreTest.number(phone, "gamesPlayed"));
        // the statistics screen shows the numbers in place of their {n}
        HelpTest.open(phone, 27, 37);
        String text = HelpTest.box(phone);
        // The number must appear directly after "{r}" and before "|".
        assertTrue(text, text.contains("{r}" + stats[11] + "|"));
        // (?s) lets the dot match line breaks, so a leftover placeholder of the form {digits}
        // anywhere in the box fails the test.
        assertFalse(text, text.matches("(?s).*\\{\\d+\\}.*"));
        phone.stop();
    }

    @Test
    public void resetAllDataBringsBackTheFirstStart() throws Exception {
        Phone phone = HelpTest.menu(true);
        options(phone, 1);
        HelpTest.match(phone);
        // This polls up to 30 times at 100 ms, about 3 s, for stats[11] to become non-zero,
        // pressing FIRE only on screens 111 and 46.
        for (int n = 0; n < 30 && stats(phone)[11] == 0; n++) {
            if (phone.screen() == 111 || phone.screen() == 46) {
                phone.press(Phone.FIRE);
            }
            Thread.sleep(100);
        }
        HelpTest.quit(phone);
        assertTrue(stats(phone)[11] > 0);
        // Options, Reset, Yes
        HelpTest.open(phone, 31, 18);
        HelpTest.open(phone, 39, 53);
        HelpTest.key(phone, Phone.LEFT_SOFT, 64);
        HelpTest.key(phone, Phone.LEFT_SOFT, 18);
        phone.stop();
        phone = HelpTest.menu(false);
        // After the reset the volume is 3, not the 1 set above, which shows the reset reached the
        // saved settings.
        assertEquals(3, ((int[]) phone.get("groupVolumes"))[1]);
        assertEquals(true, phone.get("hintsOn"));
        // This requires exactly 15 counters, all zero.
        assertArrayEquals(new int[15], stats(phone));
        phone.stop();
    }

    @Test
    public void aMatchQuitHalfwayContinuesAfterARestartWithTheSameScoresAndPlayerToThrow() throws Exception {
        Phone phone = HelpTest.menu(true);
        options(phone, 3);
        HelpTest.match(phone);
        // the person banks each good throw; at a turn's banner once someone has points: quit
        long end = System.currentTimeMillis() + 60000;
        // The loop ends only on screen 111 once the two scores together are above zero, so a turn
        // with points has been banked.
        while (!(phone.screen() == 111 && ((int[]) phone.get("playerScores"))[0] + ((int[]) phone.get("playerScores"))[1] > 0)) {
            // This fails the test once 60 s pass without reaching that state.
            assertTrue(System.currentTimeMillis() < end);
            int screen = phone.screen();
            if (screen == 112) {
                phone.press(Phone.RIGHT);
            }
            if (screen == 111 || screen == 46 || screen == 48 || screen == 112) {
                phone.press(Phone.FIRE);
            }
            Thread.sleep(50);
        }
        // The scores and the player whose turn it is are captured before quitting, to be compared
        // against the continued match.
        int[] scores = ((int[]) phone.get("playerScores")).clone();
        int seat = CoreTest.number(phone, "currentPlayer");
        HelpTest.quit(phone);
        phone.stop();
        // Play, Continue: the match at the turn it was quit
        phone = HelpTest.menu(false);
        HelpTest.open(phone, 25, 65);
        HelpTest.open(phone, 29, 111);
        assertArrayEquals(scores, (int[]) phone.get("playerScores"));
        assertEquals(seat, CoreTest.number(phone, "currentPlayer"));
        phone.stop();
    }
}
