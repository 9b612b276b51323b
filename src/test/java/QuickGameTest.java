import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/**
 * The quick game, played from the main menu with the phone's keys. A throw code holds pig 0's
 * position in bits 0-2, pig 1's in bits 3-5 and the touching flag in bit 6; positions 1 and 2 are
 * the sides. The tests let each throw fly, then set its code while the pigs are in the air (screen
 * 47), before the game scores it. One started game serves the tests in turn; each ends at the menu.
 */
public class QuickGameTest {
    /**
     * Points of one pig by position 0-5. The sides (1 and 2) are worth nothing on their own.
     */
    static final int[] VALUE = {5, 0, 0, 5, 10, 15};
    /**
     * SIDES = 17 puts pig 0 on side 1 and pig 1 on side 2. SIDE = 9 puts both on side 1. TOUCH =
     * 91 is the touching flag with both pigs at position 3.
     */
    static final int SIDES = 1 | 2 << 3, SIDE = 1 | 1 << 3, TOUCH = 64 | 3 | 3 << 3;
    /**
     * Shared by every test; null makes the next toMenu start the game again.
     */
    static Phone phone;

    static int code(int pig0, int pig1) {
        // code(4, 5) = 4 | 40 = 44.
        return pig0 | pig1 << 3;
    }

    static int num(String field) throws Exception {
        return ((Number) phone.get(field)).intValue();
    }

    static int at(String array, int i) throws Exception {
        return ((Number) Array.get(phone.get(array), i)).intValue();
    }

    /** Sets a field (or an element of an array field when i >= 0) between two frames. */
    static void put(String field, int i, Object value) throws Exception {
        // Holding the game's lock keeps a frame from running while the value changes.
        synchronized (phone.get("lock")) {
            if (i < 0) {
                phone.set(field, value);
            } else {
                Array.set(phone.get(field), i, value);
            }
        }
    }

    static boolean computer(int seat) throws Exception {
        return (Boolean) phone.call("isComputerPlayer", (byte) seat);
    }

    static void toMenu() throws Exception {
        // Screen 1 is the main menu.
        if (phone == null || phone.screen() != 1) {
            phone = CoreTest.toMainMenu();
        }
    }

    /** From the main menu to the setup list, with the players (1: a person and the computer) and the mode. */
    static void setUpList(int players, int mode) throws Exception {
        FlowTest.focus(phone, 25);
        phone.press(Phone.FIRE);
        phone.waitFor(65, 5000);
        phone.press(Phone.FIRE);
        if (phone.screen() == 66) {
            // a quit match was saved: this one replaces it
            phone.press(Phone.LEFT_SOFT);
        }
        phone.waitFor(25, 5000);
        phone.press(Phone.DOWN);
        // At most 8 presses; the asserts below catch a value that never comes.
        for (int n = 0; n < 8 && num("chosenPlayerCount") != players; n++) {
            phone.press(num("chosenPlayerCount") < players ? Phone.RIGHT : Phone.LEFT);
        }
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        for (int n = 0; n < 8 && num("gameMode") != mode; n++) {
            phone.press(num("gameMode") < mode ? Phone.RIGHT : Phone.LEFT);
        }
        assertEquals(players, num("chosenPlayerCount"));
        assertEquals(mode, num("gameMode"));
        // Back to the top entry, which FIRE then confirms.
        for (int n = 0; n < 3; n++) {
            phone.press(Phone.UP);
        }
        phone.press(Phone.FIRE);
        phone.waitFor(26, 5000);
    }

    /** A match set up from the menu, each seat keeping its first choice; characters earnedAwards, all modes, hints off. */
    static void newMatch(int players, int mode, int unlocked) throws Exception {
        toMenu();
        put("earnedAwards", -1, unlocked);
        put("unlockedModes", -1, 15);
        put("hintsOn", -1, false);
        setUpList(players, mode);
        // FIRE takes the first choice of each seat, for up to six seats.
        for (int n = 0; n < 6 && phone.screen() == 26; n++) {
            phone.press(Phone.FIRE);
        }
        phone.waitFor(111, 15000);
    }

    /** The pigs fly (screen 47): the throw gets the code (unless -1) before it is scored; waits past the result. */
    static int land(int code) throws Exception {
        phone.waitFor(47, 20000);
        if (code >= 0) {
            // A byte, as set() requires for a byte field.
            put("pigThrowCode", -1, (byte) code);
        }
        phone.waitFor(48, 5000);
        // Read after screen 48 is reached, so this is the code that was scored, whether set here
        // or random.
        int thrown = num("pigThrowCode");
        // the throw's result (48), then the turn's score (114)
        for (long end = System.currentTimeMillis() + 10000; phone.screen() == 48 || phone.screen() == 114; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        return thrown;
    }

    /** The person whose turn it is throws (from the turn's banner or the choice after a throw). */
    static int throwPigs(int code) throws Exception {
        for (int n = 0; n < 4 && phone.screen() != 46; n++) {
            phone.press(Phone.FIRE);
        }
        // The presses above should already have reached 46; the short time-out only confirms it.
        phone.waitFor(46, 100);
        phone.press(Phone.FIRE);
        return land(code);
    }

    /** The person banks the turn: the choice's second slot. */
    static void bank() throws Exception {
        phone.waitFor(112, 5000);
        // Slot 1 of the choice banks the turn.
        for (int n = 0; n < 3 && num("selectedAction") != 1; n++) {
            phone.press(Phone.RIGHT);
        }
        phone.press(Phone.FIRE);
        phone.waitFor(116, 3000);
    }

    static void nextTurn() throws Exception {
        phone.waitFor(111, 10000);
    }

    /** The rules' points of a throw, or -1 when it loses the turn. */
    static int points(int code) {
        int a = code & 7, b = code >> 3 & 7;
        // The turn is lost on touching or on one pig at each side. a + b == 3 together with a * b
        // == 2 holds only for {1, 2}, so {0, 3} scores 10.
        if ((code & 64) != 0 || a != b && a + b == 3 && a * b == 2) {
            return -1;
        }
        // A pair of sides scores 1, any other pair four times one pig: (3, 3) gives 20 and (5, 5)
        // gives 60. Mixed pigs add up: (5, 1) gives 15.
        return a == b ? (a == 1 || a == 2 ? 1 : 4 * VALUE[a]) : VALUE[a] + VALUE[b];
    }

    /** Back to the main menu: through the end-of-match screens, or quitting from the pause menu. */
    @After
    public void home() throws Exception {
        // Any failure here drops the phone, so the next test starts a new game rather than an
        // unknown screen.
        try {
            for (long end = System.currentTimeMillis() + 30000; phone.screen() != 1; ) {
                assertTrue(System.currentTimeMillis() < end);
                int s = phone.screen();
                // Quitting a match: the right soft key opens the pause menu (7), UP and FIRE
                // choose quit, and the left soft key confirms on 127.
                if (s == 111 || s == 112 || s == 46) {
                    phone.press(Phone.RIGHT_SOFT);
                    phone.waitFor(7, 3000);
                    phone.press(Phone.UP);
                    phone.press(Phone.FIRE);
                    phone.waitFor(127, 3000);
                    phone.press(Phone.LEFT_SOFT);
                } else if (s == 31 || s == 30 || s == 33 || s == 34 || s == 117 || s == 118 || s == 119 || s == 120) {
                    phone.press(Phone.LEFT_SOFT);
                } else if (s == 25 || s == 26 || s == 65 || s == 37 || s == 39) {
                    phone.press(Phone.RIGHT_SOFT);
                } else {
                    Thread.sleep(100);
                }
            }
        } catch (Throwable t) {
            // a new start for the next test
            phone = null;
        }
    }

    @Test
    public void setUp_aPersonAndTheComputerFromTheMenu() throws Exception {
        toMenu();
        // Bits 0-3, 23 and 24 are set; these are the characters the pickers below offer.
        put("earnedAwards", -1, 0x180000F);
        put("hintsOn", -1, false);
        setUpList(1, 0);
        // the person's pig: right steps through the unlocked ones only (0-3), with wrap-around
        int[] seen = new int[4];
        for (int n = 0; n < 4; n++) {
            phone.press(Phone.RIGHT);
            seen[n] = num("pickerCharacter");
        }
        assertEquals("[1, 2, 3, 0]", java.util.Arrays.toString(seen));
        phone.press(Phone.RIGHT);
        phone.press(Phone.FIRE);
        // the second seat is the computer: a style of 23-25, of which 25 is still locked
        assertEquals(23, num("pickerCharacter"));
        phone.press(Phone.LEFT);
        assertEquals(24, num("pickerCharacter"));
        phone.press(Phone.FIRE);
        phone.waitFor(111, 15000);
        assertEquals(2, num("playerCount"));
        assertEquals(1, at("playerCharacters", 0));
        assertEquals(24, at("playerCharacters", 1));
        assertFalse(computer(0));
        assertTrue(computer(1));
        assertEquals(num("startingPlayer"), num("currentPlayer"));
        assertEquals(0, at("playerScores", 0) + at("playerScores", 1) + num("currentTurnScore"));
    }

    @Test
    public void throw_landsThePigsAndItsPointsAddToTheTurn() throws Exception {
        newMatch(2, 0, 0x1F8000F);
        int seat = num("currentPlayer");
        // Counter 11 counts throws, one per landed pair.
        int throwsBefore = at("statCounters", 11);
        for (int n = 0; n < 3 && num("currentPlayer") == seat; n++) {
            int turn = num("currentTurnScore");
            int c = throwPigs(-1);
            int a = c & 7, b = c >> 3 & 7;
            // A code uses only its low 7 bits.
            assertTrue("code " + c, a < 6 && b < 6 && (c & ~127) == 0);
            // the landed pigs lie in the thrown positions
            assertEquals(a, at("pigFrames", 0));
            assertEquals(b, at("pigFrames", 1));
            assertEquals(throwsBefore + n + 1, at("statCounters", 11));
            int p = points(c);
            assertEquals("code " + c, p < 0 ? 0 : turn + p, num("currentTurnScore"));
            if (p < 0) {
                nextTurn();
                assertEquals(1 - seat, num("currentPlayer"));
            } else {
                assertEquals(112, phone.screen());
            }
        }
    }

    @Test
    public void scoring_followsTheRules() throws Exception {
        newMatch(2, 0, 0x1F8000F);
        int seat = num("currentPlayer");
        // A banked 30 shows that opposite sides leave the total alone.
        put("playerScores", seat, 30);
        // a pair scores four times its position, two positions add up, the same side scores 1
        throwPigs(code(3, 3));
        // The turn adds up 20, then +25 = 45, +15 = 60, +1 = 61, +1 = 62.
        assertEquals(20, num("currentTurnScore"));
        throwPigs(code(4, 5));
        assertEquals(45, num("currentTurnScore"));
        throwPigs(code(5, 1));
        assertEquals(60, num("currentTurnScore"));
        throwPigs(SIDE);
        assertEquals(61, num("currentTurnScore"));
        throwPigs(code(2, 2));
        assertEquals(62, num("currentTurnScore"));
        // opposite sides lose the turn, the banked score stays
        throwPigs(SIDES);
        assertEquals(0, num("currentTurnScore"));
        nextTurn();
        assertEquals(30, at("playerScores", seat));
        assertEquals(1 - seat, num("currentPlayer"));
        // touching loses the turn and the banked score
        put("playerScores", 1 - seat, 40);
        throwPigs(code(0, 0));
        // A pair of 0 is 4 * 5 = 20.
        assertEquals(20, num("currentTurnScore"));
        throwPigs(TOUCH);
        nextTurn();
        assertEquals(0, num("currentTurnScore"));
        assertEquals(0, at("playerScores", 1 - seat));
        assertEquals(seat, num("currentPlayer"));
    }

    @Test
    public void bank_addsTheTurnToTheTotalAndPassesTheTurn() throws Exception {
        newMatch(2, 0, 0x1F8000F);
        int seat = num("currentPlayer");
        throwPigs(code(5, 5));
        bank();
        // A pair of 5 scores 60; (0, 3) below scores 5 + 5 = 10.
        assertEquals(60, at("playerScores", seat));
        assertEquals(0, num("currentTurnScore"));
        nextTurn();
        assertEquals(1 - seat, num("currentPlayer"));
        assertEquals(0, num("roundNumber"));
        throwPigs(code(0, 3));
        bank();
        assertEquals(10, at("playerScores", 1 - seat));
        assertEquals(60, at("playerScores", seat));
        nextTurn();
        // back at the first seat: the next round
        assertEquals(seat, num("currentPlayer"));
        assertEquals(1, num("roundNumber"));
    }

    /** The Scores choice after a throw: the grid with the turn's points added to the thrower's total; Back returns. */
    @Test
    public void scores_showTheTurnsPointsAddedAndBackReturnsToTheChoice() throws Exception {
        newMatch(2, 0, 0x1F8000F);
        put("playerScores", num("currentPlayer"), 30);
        throwPigs(code(5, 5));
        for (int n = 0; n < 3 && num("selectedAction") != 2; n++) {
            phone.press(Phone.RIGHT);
        }
        phone.press(Phone.FIRE);
        phone.waitFor(124, 3000);
        List<String> drawn = new ArrayList<String>();
        for (TextTest.Run run : TextTest.drawnText(phone)) {
            drawn.add(run.text);
        }
        // 30 banked + 60 this turn = 90.
        assertTrue(drawn.toString(), drawn.contains("90"));
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor(112, 3000);
        assertEquals(60, num("currentTurnScore"));
    }

    @Test
    public void computer_throwsAndBanksByItself() throws Exception {
        newMatch(1, 0, 0x1F8000F);
        if (!computer(num("currentPlayer"))) {
            throwPigs(SIDES);
            nextTurn();
        }
        int throwsBefore = at("statCounters", 11);
        // no key from here: 1 point is too little for the first style, it throws again, then banks 41
        land(SIDE);
        land(code(4, 4));
        nextTurn();
        assertEquals(throwsBefore + 2, at("statCounters", 11));
        // Seat 1 is the computer: 1 for SIDE + 40 for a pair of 4.
        assertEquals(41, at("playerScores", 1));
        assertEquals(0, num("currentPlayer"));
    }

    /** The person of a one-person match gets the turn; the computer's turn is passed by a bad throw. */
    static void personsTurn() throws Exception {
        if (computer(num("currentPlayer"))) {
            land(SIDES);
            nextTurn();
        }
    }

    @Test
    public void mode0_endsWhenATotalReaches100AndShowsTheWinner() throws Exception {
        newMatch(1, 0, 0x1F8000F);
        personsTurn();
        int games = num("gamesPlayed");
        put("playerScores", 0, 90);
        // 90 + 20 = 110.
        throwPigs(code(0, 0));
        // 110: the turn is banked by itself and the match is won
        phone.waitFor(31, 5000);
        assertEquals(110, at("playerScores", 0));
        assertEquals(0, at("rankingOrder", 0));
        assertEquals(games + 1, num("gamesPlayed"));
    }

    @Test
    public void mode1_aBadThrowKnocksOutAndTheLastOneLeftWins() throws Exception {
        newMatch(2, 1, 0x1F8000F);
        int seat = num("currentPlayer");
        // a good throw scores nothing and ends the turn
        throwPigs(code(5, 5));
        nextTurn();
        assertEquals(0, at("playerScores", seat));
        assertEquals(1 - seat, num("currentPlayer"));
        throwPigs(SIDES);
        phone.waitFor(31, 5000);
        // Only the thrower's bit is left.
        assertEquals(1 << seat, num("playersInGameBits"));
        assertEquals(seat, at("rankingOrder", 0));
    }

    @Test
    public void mode2_theHigherScoreTakesTheRoundAndSixRoundsWin() throws Exception {
        newMatch(2, 2, 0x1F8000F);
        int seat = num("currentPlayer");
        // Five rounds won already, so taking this one makes six: 15 against 1.
        put("roundWins", seat, (byte) 5);
        throwPigs(code(3, 0));
        bank();
        nextTurn();
        throwPigs(SIDE);
        bank();
        phone.waitFor(31, 5000);
        assertEquals(6, at("roundWins", seat));
        assertEquals(0, at("roundWins", 1 - seat));
        assertEquals(seat, at("rankingOrder", 0));
        // Totals start again each round.
        assertEquals(0, at("playerScores", 0) + at("playerScores", 1));
    }

    @Test
    public void mode3_afterA100TheRoundIsFinishedAndTheBestWins() throws Exception {
        newMatch(2, 3, 0x1F8000F);
        int seat = num("currentPlayer");
        // 95 + 20 = 115 is past 100; the other seat then ends on 90 + 60 = 150.
        put("playerScores", seat, 95);
        throwPigs(code(0, 0));
        // past 100 the turn is not banked by itself
        bank();
        phone.waitFor(123, 5000);
        nextTurn();
        assertEquals(1 - seat, num("currentPlayer"));
        put("playerScores", 1 - seat, 90);
        throwPigs(code(5, 5));
        bank();
        phone.waitFor(31, 5000);
        assertEquals(1 - seat, at("rankingOrder", 0));
        assertEquals(150, at("playerScores", 1 - seat));
    }

    @Test
    public void unlocks_areAnnouncedInTheMatchAndAtItsEnd() throws Exception {
        // four matches played before, nothing won yet
        newMatch(1, 0, 0x1A0000F);
        put("gamesPlayed", -1, (byte) 4);
        put("unlockedModes", -1, 1);
        personsTurn();
        // 25 + 60 = 85 for the turn.
        throwPigs(code(4, 5));
        throwPigs(code(5, 5));
        bank();
        // a turn of 50 or more: character 22, announced in the match
        phone.waitFor(119, 5000);
        phone.press(Phone.LEFT_SOFT);
        phone.waitFor(120, 3000);
        // its text takes two pages
        for (int n = 0; n < 4 && phone.screen() == 120; n++) {
            phone.press(Phone.LEFT_SOFT);
        }
        nextTurn();
        personsTurn();
        throwPigs(code(3, 3));
        phone.waitFor(31, 5000);
        // won by 25 or more (19), in fewer than 8 rounds (20), the fifth match (mode 1)
        List<Integer> seen = new ArrayList<Integer>();
        for (long end = System.currentTimeMillis() + 30000; phone.screen() != 1; ) {
            assertTrue(seen.toString(), System.currentTimeMillis() < end);
            int s = phone.screen();
            // Screens 29 and 54 and repeats of the last entry are left out, so each announcement
            // is counted once.
            if (s != 29 && s != 54 && (seen.isEmpty() || seen.get(seen.size() - 1) != s)) {
                seen.add(s);
            }
            if (s == 31 || s == 30 || s == 33 || s == 34) {
                phone.press(Phone.LEFT_SOFT);
            }
            Thread.sleep(50);
        }
        assertEquals("[31, 30, 33, 34, 33, 34, 33]", seen.toString());
        assertEquals(0x1F8000F, num("earnedAwards"));
        assertEquals(3, num("unlockedModes"));
        assertEquals(0, num("newAwards") | num("newlyUnlockedModes"));
        // the new characters can be picked
        setUpList(1, 0);
        phone.press(Phone.LEFT);
        assertEquals(22, num("pickerCharacter"));
    }

    @Test
    public void gallery_browsesEveryCharacterLockedOrNot() throws Exception {
        toMenu();
        put("earnedAwards", -1, 0x180000F);
        FlowTest.focus(phone, 26);
        phone.press(Phone.FIRE);
        phone.waitFor(39, 5000);
        assertEquals(0, num("pickerCharacter"));
        for (int n = 1; n <= 5; n++) {
            phone.press(Phone.RIGHT);
            assertEquals(n, num("pickerCharacter"));
            assertEquals(n, num("shownPickerCharacter"));
        }
        for (int n = 0; n < 6; n++) {
            phone.press(Phone.LEFT);
        }
        assertEquals(22, num("pickerCharacter"));
    }

    @Test
    public void stats_showTheCountsOfTheMatch() throws Exception {
        newMatch(2, 0, 0x1F8000F);
        // A copy, so only this match's counts are compared.
        int[] before = (int[]) ((int[]) phone.get("statCounters")).clone();
        // throws: same side; positions 0 and 3; a pair of 4; a side and 5; opposite sides;
        // then a pair of 0 and touching
        int[] codes = {code(2, 2), code(0, 3), code(4, 4), code(1, 5), SIDES, code(0, 0), TOUCH};
        // Each listed counter goes up by one. There are eight for seven throws, so one throw
        // counts in two.
        int[] counters = {0, 1, 2, 7, 4, 9, 5, 10};
        for (int i = 0; i < codes.length; i++) {
            throwPigs(codes[i]);
            // The opposite-sides throw (index 4) passes the turn before the rest.
            if (i == 4) {
                nextTurn();
            }
        }
        nextTurn();
        // Called directly to quit the match to the main menu.
        home();
        FlowTest.focus(phone, 27);
        phone.press(Phone.FIRE);
        phone.waitFor(37, 5000);
        int[] r = before.clone();
        r[11] += codes.length;
        for (int c : counters) {
            r[c]++;
        }
        // the body: throws in {14}; the counters in the screen's order; characters 8 of 23
        StringBuffer body = new StringBuffer(text(165));
        // Slot i of the screen's text shows counter order[i].
        int[] order = {0, 2, 6, 1, 5, 3, 7, 4, 8, 9, 10};
        fill(body, 14, r[11]);
        for (int slot = 0; slot < order.length; slot++) {
            fill(body, slot, r[order[slot]]);
        }
        fill(body, 11, 8);
        fill(body, 12, 23);
        // Counters 12-14 fill a second text, which is wrapped in '|' and put into slot 13.
        StringBuffer head = new StringBuffer("|" + text(166));
        for (int slot = 0; slot < 3; slot++) {
            fill(head, slot, r[12 + slot]);
        }
        fill(body, 13, head.append('|').toString());
        // Loaded through the MIDlet's class loader, so this is the game's own class; the method is
        // static.
        Method shown = phone.midlet.getClass().getClassLoader().loadClass("TextBox").getDeclaredMethod("getShownText");
        shown.setAccessible(true);
        assertEquals(body.toString(), shown.invoke(null));
    }

    static String text(int id) throws Exception {
        // The id goes in as an Integer, so it fits an int parameter.
        return (String) phone.call("getText", id);
    }

    static void fill(StringBuffer b, int slot, Object value) {
        String key = "{" + slot + "}";
        int i = b.indexOf(key);
        // Each placeholder must be present; only its first occurrence is replaced.
        assertTrue(key, i >= 0);
        b.replace(i, i + key.length(), String.valueOf(value));
    }
}
