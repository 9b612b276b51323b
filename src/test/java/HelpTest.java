import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;

/** Help, the scoring guide and mode rules, hints, the pause menu, about, the game and demo links. */
public class HelpTest {
    /** Starts the game in English (on a new phone when wipe), answers the start questions, waits for the main menu. */
    static Phone menu(boolean wipe, String... descriptor) throws Exception {
        // Sets the default locale before start, so the game starts in English and getText matches.
        Locale.setDefault(Locale.ENGLISH);
        if (wipe) {
            Phone.wipe();
        }
        Phone phone = Phone.start(descriptor);
        FlowTest.startToMenu(phone);
        return phone;
    }

    /** Moves the focus of the screen's menu to the entry with the given key. */
    static void focus(Phone phone, int key) throws Exception {
        int at = phone.screen();
        // At most 8 presses and no failure if the key is never found; the caller's waitFor then
        // fails.
        for (int n = 0; n < 8 && ((int[]) phone.get("itemKeys"))[((int[]) phone.get("savedSelections"))[at]] != key; n++) {
            phone.press(Phone.DOWN);
        }
    }

    /** Selects the entry with the given key and waits for the screen. */
    static void open(Phone phone, int key, int screen) throws Exception {
        focus(phone, key);
        phone.press(Phone.FIRE);
        phone.waitFor(screen, 15000);
    }

    static void key(Phone phone, int key, int screen) throws Exception {
        phone.press(key);
        phone.waitFor(screen, 15000);
    }

    /** The text of the screen's text box. */
    static String box(Phone phone) throws Exception {
        // Loaded through the MIDlet's class loader: a TextBox class from the test's loader would
        // be a different class with its own static fields.
        Method m = phone.midlet.getClass().getClassLoader().loadClass("TextBox").getDeclaredMethod("getShownText");
        m.setAccessible(true);
        return (String) m.invoke(null);
    }

    static String text(Phone phone, int id) throws Exception {
        return (String) phone.call("getText", id);
    }

    /** From the main menu: a Classic game of one person against the phone, up to its first turn. */
    static void match(Phone phone) throws Exception {
        open(phone, 25, 65);
        focus(phone, 28);
        phone.press(Phone.FIRE);
        // a match quit before is saved: Yes, a new one
        if (phone.screen() == 66) {
            phone.press(Phone.LEFT_SOFT);
        }
        phone.waitFor(25, 15000);
        phone.press(Phone.DOWN);
        if (((Number) phone.get("chosenPlayerCount")).intValue() == 0) {
            phone.press(Phone.RIGHT);
        }
        phone.press(Phone.UP);
        key(phone, Phone.FIRE, 26);
        // FIRE while on the choice screen, at most 8 presses.
        for (int n = 0; n < 8 && phone.screen() == 26; n++) {
            phone.press(Phone.FIRE);
        }
        phone.waitFor(111, 15000);
    }

    /** The pause menu's last entry, Quit, and Yes: the main menu. */
    static void quit(Phone phone) throws Exception {
        for (int n = 0; n < 10 && phone.screen() != 7; n++) {
            // hints that have just opened: OK
            phone.press(phone.screen() == 110 ? Phone.LEFT_SOFT : Phone.RIGHT_SOFT);
        }
        // The pause menu must be up within 1 s.
        phone.waitFor(7, 1000);
        phone.press(Phone.UP);
        key(phone, Phone.FIRE, 127);
        key(phone, Phone.LEFT_SOFT, 1);
    }

    @Test
    public void helpTopicsModeRulesAndScoringGuideOpenAndReturnAndThePauseMenuResumes() throws Exception {
        Phone phone = menu(true);
        open(phone, 36, 4);
        phone.press(Phone.DOWN);
        key(phone, Phone.FIRE, 6);
        assertEquals(text(phone, 170), box(phone));
        key(phone, Phone.RIGHT_SOFT, 4);
        key(phone, Phone.RIGHT_SOFT, 1);
        match(phone);
        phone.waitFor(110, 5000);
        key(phone, Phone.LEFT_SOFT, 111);
        key(phone, Phone.RIGHT_SOFT, 7);
        // the rules of the chosen mode, More: the guide, whose pages wrap 0..12
        open(phone, 23, 108);
        // The rules text of mode m is text 173 + m.
        assertEquals(text(phone, 173 + ((Number) phone.get("gameMode")).intValue()), box(phone));
        key(phone, Phone.RIGHT_SOFT, 125);
        // Pages wrap: LEFT from 0 gives 12, and two RIGHTs from 12 give 0, then 1.
        phone.press(Phone.LEFT);
        assertEquals(12, phone.get("helpPageIndex"));
        phone.press(Phone.RIGHT);
        phone.press(Phone.RIGHT);
        assertEquals(1, phone.get("helpPageIndex"));
        key(phone, Phone.RIGHT_SOFT, 108);
        key(phone, Phone.LEFT_SOFT, 7);
        // the game's help
        open(phone, 36, 8);
        key(phone, Phone.FIRE, 10);
        // Topic t shows text 169 + t.
        assertEquals(text(phone, 169 + CoreTest.number(phone, "topicSelection")), box(phone));
        key(phone, Phone.RIGHT_SOFT, 8);
        key(phone, Phone.RIGHT_SOFT, 7);
        // Resume: the turn goes on
        assertEquals(1, CoreTest.number(phone, "r_4"));
        key(phone, Phone.RIGHT_SOFT, 111);
        assertEquals(0, CoreTest.number(phone, "r_4"));
        phone.stop();
    }

    /** Hints off: a turn passes with no hint; on: the first turn's hint shows, and once read not in the next game. */
    @Test
    public void aHintShowsOnceWhenHintsAreOnAndNoneWhenOff() throws Exception {
        Phone phone = menu(true);
        // Pass 0 turns hints off and pass 1 on again; pass 2 plays a second game without a visit
        // to the options.
        for (int on = 0; on < 3; on++) {
            if (on < 2) {
                open(phone, 31, 18);
                open(phone, 35, 18);
                assertEquals(on == 1, phone.get("hintsOn"));
                key(phone, Phone.RIGHT_SOFT, 1);
            }
            match(phone);
            long end = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < end && phone.screen() != 110) {
                // With hints off, FIRE moves the turns on, so a hint would have time to show.
                if (on == 0 && (phone.screen() == 111 || phone.screen() == 46)) {
                    phone.press(Phone.FIRE);
                }
                Thread.sleep(50);
            }
            if (on == 1) {
                assertEquals(110, phone.screen());
                assertEquals(text(phone, 316), box(phone));
                key(phone, Phone.LEFT_SOFT, 111);
            } else {
                // Hints off: no hint screen; third game: the first turn's hint text does not show
                // again.
                assertFalse(phone.screen() == 110 && (on == 0 || text(phone, 316).equals(box(phone))));
            }
            quit(phone);
        }
        phone.stop();
    }

    @Test
    public void aboutAndVersionShowTheDescriptorsNameAndVersion() throws Exception {
        Phone phone = menu(true);
        open(phone, 37, 40);
        phone.press(Phone.DOWN);
        key(phone, Phone.FIRE, 42);
        assertEquals(text(phone, 229), box(phone));
        key(phone, Phone.RIGHT_SOFT, 40);
        key(phone, Phone.RIGHT_SOFT, 1);
        open(phone, 31, 18);
        open(phone, 40, 45);
        // {0} takes the version and {1} the name.
        assertEquals(text(phone, 230).replace("{0}", "1.0.0").replace("{1}", "Pigs"), box(phone));
        key(phone, Phone.RIGHT_SOFT, 18);
        phone.stop();
    }

    @Test
    public void theGameLinkCarriesItsNameAndOpensTheDescriptorsAddress() throws Exception {
        String url = "http://pigs.example/more";
        Phone phone = menu(true, "GameLinkEnabled: TRUE", "GameUrl-en: " + url, "GameLinkName-en: Pig games \\u00e9\\u8a9e");
        // its escapes are decoded, those of 8000 and above too
        assertEquals("Pig games \u00e9\u8a9e", phone.get("gameLinkName"));
        open(phone, 41, 3);
        // Opening the entry requests the descriptor's address, and only that one.
        assertEquals(Arrays.asList(url), phone.requests);
        assertEquals(text(phone, 235).replace("{0}", url), box(phone));
        key(phone, Phone.LEFT_SOFT, 1);
        phone.stop();
    }

    @Test
    public void theDemosFirstRowOpensTheDemoAddress() throws Exception {
        String url = "http://pigs.example/buy";
        Phone phone = menu(true, "Demo-Mode: TRUE", "Demo-URL: " + url);
        // In demo mode, entry 21 is the first row of the main menu.
        assertEquals(21, ((int[]) phone.get("itemKeys"))[0]);
        open(phone, 21, 51);
        assertEquals(Arrays.asList(url), phone.requests);
        assertEquals(text(phone, 235).replace("{0}", url), box(phone));
        key(phone, Phone.LEFT_SOFT, 1);
        phone.stop();
    }
}
