import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import org.junit.Test;

/** The choice of language: at the first start, at the next start, and from Options. */
public class TextTest {
    @Test
    public void theLanguagePickedAtTheFirstStartIsSavedAndUsedAtTheNextStart() throws Exception {
        // a phone language the game does not have: it asks
        Locale.setDefault(Locale.JAPANESE);
        Phone.wipe();
        Phone phone = Phone.start();
        phone.waitFor(63, 15000);
        for (int n = 0; n < 4 && !"de".equals(phone.get("c_8")); n++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.LEFT_SOFT);
        FlowTest.startToMenu(phone);
        assertEquals("Optionen", HelpTest.text(phone, 141));
        phone.stop();
        // the saved choice wins over the phone's English
        Locale.setDefault(Locale.ENGLISH);
        phone = Phone.start();
        assertFalse(FlowTest.startToMenu(phone).contains(63));
        assertEquals("de", phone.get("c_8"));
        assertEquals("Optionen", HelpTest.text(phone, 141));
        phone.stop();
    }

    @Test
    public void aPhoneInTheOtherLanguageStartsInItAndOptionsSwitchesEveryText() throws Exception {
        Locale.setDefault(Locale.GERMAN);
        Phone.wipe();
        Phone phone = Phone.start();
        assertFalse(FlowTest.startToMenu(phone).contains(63));
        assertEquals("Optionen", HelpTest.text(phone, 141));
        HelpTest.open(phone, 31, 18);
        HelpTest.open(phone, 38, 22);
        for (int n = 0; n < 4 && CoreTest.number(phone, "F") != 0; n++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        phone.waitFor(18, 15000);
        assertEquals("en", phone.get("c_8"));
        assertEquals("Options", HelpTest.text(phone, 141));
        assertEquals("Back", HelpTest.text(phone, 111));
        phone.stop();
    }
}
