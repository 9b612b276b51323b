import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Story mode: new and continued lives, a stage's pages, choice and pig game, medals, endings. */
public class StoryTest {
    /** Text screens of the story and the pig game that OK (left soft key) moves on. */
    static final String OK = ",24,70,72,73,78,80,84,86,91,93,94,95,96,97,98,99,100,101,111,";
    /** Points of the last throw banked by play(), 0 when the turn was lost. */
    static int banked;

    /** A new phone at the main menu, with the hints switched off. */
    static Phone start() throws Exception {
        Phone p = CoreTest.toMainMenu();
        // With hints off no hint screen breaks into play().
        p.set("hintsOn", false);
        return p;
    }

    // slots of the life (storyValues), read and set in the array: a method called by reflection more than
    // 15 times gets an accessor class that the MIDlet's class loader cannot define
    static int slot(Phone p, int n) throws Exception {
        return ((int[]) p.get("storyValues"))[n];
    }

    static void slot(Phone p, int n, int value) throws Exception {
        ((int[]) p.get("storyValues"))[n] = value;
    }

    static int[] stats(Phone p) throws Exception {
        return new int[] {slot(p, 1), slot(p, 2), slot(p, 3)};
    }

    static void stats(Phone p, int s1, int s2, int s3) throws Exception {
        slot(p, 1, s1);
        slot(p, 2, s2);
        slot(p, 3, s3);
    }

    static boolean bit(Phone p, String field, int n) throws Exception {
        // The shift binds before the &; intValue keeps bits 0 to 31 only, so n must stay below 32.
        return (((Number) p.get(field)).intValue() & 1 << n) != 0;
    }

    /** Selects the item with the given key on the current menu screen. */
    static void select(Phone p, int key) throws Exception {
        // At most 12 steps down; the item in focus is itemKeys[savedSelections[screen]], and a key
        // not met fails.
        for (int n = 0; n < 12; n++) {
            if (((int[]) p.get("itemKeys"))[((int[]) p.get("savedSelections"))[p.screen()]] == key) {
                p.press(Phone.FIRE);
                return;
            }
            p.press(Phone.DOWN);
        }
        throw new AssertionError("no item " + key);
    }

    /** From the main menu: Play, New life; returns the screens up to the first play-for choice. */
    static List<Integer> newLife(Phone p) throws Exception {
        select(p, 25);
        p.waitFor(65, 5000);
        select(p, 30);
        return play(p, 75);
    }

    /** Moves the focus of the two-way choice to the option (0 left, 1 right). */
    static void focus(Phone p, int option) throws Exception {
        // One RIGHT moves between the two options, so the assertion catches a press that was
        // dropped.
        if (slot(p, 19) != option) {
            p.press(Phone.RIGHT);
        }
        assertEquals(option, slot(p, 19));
    }

    /** Plays on to the choice of the stage's last round, sets the stats there and focuses the option. */
    static void lastChoice(Phone p, int s1, int s2, int s3, int option) throws Exception {
        play(p, 82);
        // Slot 7 set to 1 is the stage's second round, the one whose choice is the stage's last.
        slot(p, 7, 1);
        stats(p, s1, s2, s3);
        focus(p, option);
    }

    /**
     * Plays on as a player does until one of the screens: OK on the text screens, the choices as
     * focused (no lucky charm), one throw and then bank in the pig game. Returns the screens passed.
     */
    static List<Integer> play(Phone p, int... stops) throws Exception {
        List<Integer> seen = new ArrayList<Integer>();
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            int s = p.screen();
            // A screen is noted once per visit: a repeat of the last one is skipped, and the
            // Integer unboxes for the comparison.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != s) {
                seen.add(s);
            }
            for (int stop : stops) {
                if (s == stop) {
                    // keys pressed while a screen is entered are dropped
                    Thread.sleep(300);
                    return seen;
                }
            }
            assertTrue("stuck after " + seen, System.currentTimeMillis() < end);
            // The same 300 ms wait as at a stop, so FIRE is not dropped by a screen just entered;
            // a choice or throw clears banked.
            if (s == 46 || s == 75 || s == 82 || s == 106) {
                banked = 0;
                Thread.sleep(300);
                p.press(Phone.FIRE);
            } else if (s == 112) {
                // Read before the bank press, while the turn's points are still shown.
                banked = ((Number) p.get("currentTurnScore")).intValue();
                p.press(Phone.RIGHT);
                p.press(Phone.FIRE);
            } else if (OK.indexOf("," + s + ",") >= 0) {
                p.press(Phone.LEFT_SOFT);
            } else {
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void aNewLifeShowsItsPartTitleAndTheFirstPages() throws Exception {
        Phone p = start();
        select(p, 25);
        p.waitFor(65, 5000);
        select(p, 30);
        List<Integer> seen = play(p, 73);
        assertTrue(seen.toString(), seen.contains(72));
        // the first level of part 1, with the start values of the story data
        assertEquals(0, slot(p, 0));
        assertEquals(0, slot(p, 5));
        assertArrayEquals(new int[] {10, 10, 0}, stats(p));
        assertArrayEquals(new int[] {10, 10, 0}, (int[]) p.get("shownStoryStats"));
        assertEquals(HelpTest.text(p, 272), HelpTest.box(p));
        seen = play(p, 75);
        assertTrue(seen.toString(), seen.contains(74));
        assertEquals(HelpTest.text(p, 412), HelpTest.box(p));
        p.stop();
    }

    @Test
    public void aStageTurnsItsPagesCountsThePigGameAndTheChoiceChangesTheStats() throws Exception {
        Phone p = start();
        newLife(p);
        // played for love (stat 1): the points banked in the pig game go to it, a lost turn brings
        // nothing, touching pigs halve it
        assertEquals(0, ((Number) p.get("D_3")).intValue());
        List<Integer> seen = play(p, 78);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(69, 46, 47, 48, 77)));
        // its lines slide in from the moment the screen is entered
        assertTrue(((Number) p.call("getGameTime")).intValue() - CoreTest.number(p, "ar") < 2000);
        assertEquals(banked, slot(p, 17));
        // For example, 7 banked and 3 halved off give 10 + 7 - 3 = 14 love.
        assertEquals(10 + slot(p, 17) - slot(p, 18), slot(p, 1));
        assertEquals(10, slot(p, 2));
        play(p, 80);
        assertEquals(HelpTest.text(p, 413), HelpTest.box(p));
        play(p, 82);
        int[] before = stats(p);
        focus(p, 1);
        play(p, 84);
        assertEquals(HelpTest.text(p, 417), HelpTest.box(p));
        p.press(Phone.LEFT_SOFT);
        // the second option of level 0 raises love by 2 and money by 1, and the stats shown follow
        int[] after = {before[0] + 2, before[1] + 1, before[2]};
        assertArrayEquals(after, stats(p));
        // The shown stats catch up over time: up to 30 x 100 ms, 3 s.
        for (int n = 0; n < 30 && !Arrays.equals(after, (int[]) p.get("shownStoryStats")); n++) {
            Thread.sleep(100);
        }
        assertArrayEquals(after, (int[]) p.get("shownStoryStats"));
        // then it costs 2 money, and the second round of the stage begins
        play(p, 75);
        // Money +1 on the choice and -2 after it leaves it 1 below before.
        assertEquals(before[1] - 1, slot(p, 2));
        assertEquals(1, slot(p, 7));
        p.stop();
    }

    /** As lastChoice, in the last level (9) of the life's fourth and last part. */
    static void lastLevelChoice(Phone p, int s1, int s2, int s3, int option) throws Exception {
        lastChoice(p, s1, s2, s3, option);
        // Set after lastChoice's play, so the stage before runs as in a new life and only what
        // follows the choice reads part 3 and level 9.
        slot(p, 0, 3);
        slot(p, 5, 9);
    }

    /** Hints on, all read but the given one: plays on to the screen, whose hint shows on hintScreen; OK returns. */
    static void hintShows(Phone p, int hint, int screen, int hintScreen) throws Exception {
        // Every bit set but bit hint * 3: hint 6 clears bit 18, so only that hint is unread.
        p.set("readHintBits", ~(1L << hint * 3));
        p.set("hintsOn", true);
        play(p, screen);
        p.waitFor(hintScreen, 5000);
        // The text of hint n is entry 306 + n.
        assertEquals(HelpTest.text(p, 306 + hint), HelpTest.box(p));
        p.press(Phone.LEFT_SOFT);
        p.waitFor(screen, 5000);
    }

    /** The hint of a step's outcome (6: the results decide the next part) shows on 103, over the stat bars. */
    @Test
    public void anOutcomesHintShowsOverTheStatBars() throws Exception {
        Phone p = start();
        newLife(p);
        hintShows(p, 6, 84, 103);
        p.stop();
    }

    /** The end of a life shows the hint that hints can be turned off. */
    @Test
    public void theEndOfALifeShowsItsHint() throws Exception {
        Phone p = start();
        newLife(p);
        lastLevelChoice(p, 35, 20, 0, 0);
        hintShows(p, 9, 70, 71);
        p.stop();
    }

    @Test
    public void aSavedLifeContinuesAfterARestartWhereItWasLeft() throws Exception {
        Phone p = start();
        newLife(p);
        stats(p, 31, 7, 2);
        // Cloned, so the life after the restart is compared with this moment, not with the game's
        // live array.
        int[] life = ((int[]) p.get("storyValues")).clone();
        // the menu key, Quit, Yes: the life is saved; then the phone closes the game
        p.press(Phone.RIGHT_SOFT);
        p.waitFor(11, 5000);
        select(p, 42);
        p.waitFor(104, 5000);
        p.press(Phone.LEFT_SOFT);
        // Up to 15 s for the save and the return to screen 1.
        p.waitFor(1, 15000);
        p.stop();
        // Started without wipe(), so the saved life is still there, as the saved language is in
        // TextTest.
        p = Phone.start();
        FlowTest.startToMenu(p);
        select(p, 25);
        p.waitFor(65, 5000);
        select(p, 29);
        p.waitFor(75, 15000);
        assertArrayEquals(life, (int[]) p.get("storyValues"));
        assertArrayEquals(stats(p), (int[]) p.get("shownStoryStats"));
        p.stop();
    }

    @Test
    public void aStageEndsWithItsMedalOnlyAboveAllThreeThresholdsAndItsStatDecidesTheNextLevel() throws Exception {
        Phone p = start();
        newLife(p);
        // level 0's medal takes more than 13 love, 13 money and 0 happiness. The first option costs
        // 2 love and gives 1 love, 2 money and 1 happiness, on the choice and again at the end:
        // 14, 17, 2 earn the medal, which adds 3 love, 3 money and 1 happiness.
        lastChoice(p, 14, 13, 0, 0);
        List<Integer> seen = play(p, 93);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(86, 91, 94, 95, 96, 87)));
        assertTrue(bit(p, "earnedAwards", 12));
        assertArrayEquals(new int[] {17, 20, 3}, stats(p));
        // this option's grade tests money against 20: not more, so the next level is 2, not 3
        assertEquals(1, slot(p, 0));
        assertEquals(2, slot(p, 5));
        // level 2's medal takes more than 27, 27 and 1; its first option gives 6 love, costs 1 money
        play(p, 75);
        lastChoice(p, 30, 29, 1, 0);
        seen = play(p, 93);
        // Neither 94 nor 95 is passed, so no medal was shown.
        assertFalse(seen.toString(), seen.contains(94) || seen.contains(95));
        assertFalse(bit(p, "earnedAwards", 14));
        assertArrayEquals(new int[] {36, 28, 1}, stats(p));
        // its grade tests love against 35: more, so the next level is 6, not 5
        assertEquals(6, slot(p, 5));
        p.stop();
    }

    @Test
    public void aLifeEndsWithTheEndingItsGradeAndStatsEarnAndItsUnlocks() throws Exception {
        Phone p = start();
        newLife(p);
        // the last round of the last level (9) of part 4: its first option (grade 0) gives 10 love
        // and costs 3 money by the grading; more than 40 love but not more than 60, 60 and 4 is
        // ending 0
        lastLevelChoice(p, 35, 20, 0, 0);
        List<Integer> seen = play(p, 97);
        assertTrue(seen.toString(), seen.contains(70));
        assertEquals(0, slot(p, 10));
        assertEquals(HelpTest.text(p, 283), HelpTest.box(p));
        seen = play(p, 1);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(98, 99, 100)));
        // the ending's character (4 + ending) and, after the first life, game mode 2
        assertTrue(bit(p, "earnedAwards", 4));
        assertTrue(bit(p, "unlockedSetupOptions", 2));
        // a graded life is not offered to continue
        select(p, 25);
        p.waitFor(65, 5000);
        assertFalse(Arrays.toString((int[]) p.get("itemKeys")).contains("29"));
        p.press(Phone.RIGHT_SOFT);
        // the second option (grade 1) costs 3 love, gives 10 money and 2 happiness: the first rank
        // whose three thresholds are all beaten wins, so 61, 61, 5 is ending 6; with money at 40
        // neither rank 0 (60, 60, 4) nor rank 1 (money 40) holds, so it is the last rank's ending 4
        int[][] cases = {{64, 51, 3, 6}, {64, 30, 3, 4}};
        for (int[] c : cases) {
            // Each new life starts from the main menu, screen 1.
            p.waitFor(1, 5000);
            newLife(p);
            lastLevelChoice(p, c[0], c[1], c[2], 1);
            play(p, 97);
            assertEquals(Arrays.toString(c), c[3], slot(p, 10));
            play(p, 1);
        }
        p.stop();
    }
}
