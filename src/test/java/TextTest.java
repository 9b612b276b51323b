import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.microedition.lcdui.Graphics;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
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
        // At most 4 steps; a missed "de" shows up as the wrong text below.
        for (int n = 0; n < 4 && !"de".equals(phone.get("languageCode")); n++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.LEFT_SOFT);
        FlowTest.startToMenu(phone);
        assertEquals("Optionen", HelpTest.text(phone, 141));
        phone.stop();
        // the saved choice wins over the phone's English
        Locale.setDefault(Locale.ENGLISH);
        phone = Phone.start();
        // 63 is the language question, which a saved choice must skip.
        assertFalse(FlowTest.startToMenu(phone).contains(63));
        assertEquals("de", phone.get("languageCode"));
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
        // Selection 0 is English, which is what the assertions below expect.
        for (int n = 0; n < 4 && CoreTest.number(phone, "languageSelection") != 0; n++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        // Up to 15 s while every text is reloaded in the new language.
        phone.waitFor(18, 15000);
        assertEquals("en", phone.get("languageCode"));
        assertEquals("Options", HelpTest.text(phone, 141));
        assertEquals("Back", HelpTest.text(phone, 111));
        phone.stop();
    }

    /** A run of text drawn on the screen: where it starts, its width. */
    static class Run {
        String text;
        int x, y, width;
    }

    /** Draws the game's next frame, in full, into a Graphics that notes each run of text it draws. */
    static List<Run> drawnText(Phone phone) throws Exception {
        final List<Run> runs = new ArrayList<Run>();
        // 208 x 208, the same size passed to paintFrame below.
        J2SEMutableImage image = new J2SEMutableImage(208, 208);
        Graphics2D area = (Graphics2D) image.getImage().getGraphics();
        area.setClip(0, 0, 208, 208);
        Graphics g = new J2SEDisplayGraphics(area, image) {
            public void drawString(String s, int x, int y, int anchor) {
                Run run = new Run();
                run.text = s;
                // The translation is added so each run is in screen coordinates, as the box is.
                run.x = x + getTranslateX();
                run.y = y + getTranslateY();
                run.width = getFont().stringWidth(s);
                runs.add(run);
                super.drawString(s, x, y, anchor);
            }
        };
        // The lock keeps the game's own painting out, and requestRepaint(true) makes this a full
        // frame and not only the changed parts.
        synchronized (phone.get("lock")) {
            phone.call("requestRepaint", true);
            phone.call("paintFrame", g, 208, 208);
        }
        return runs;
    }

    /** The lines of a help page, centred in their box (44, 21, 115 x 157), are drawn inside it. */
    @Test
    public void everyLineOfAHelpPageIsDrawnInsideItsBox() throws Exception {
        Phone phone = HelpTest.menu(true);
        HelpTest.open(phone, 36, 4);
        for (int topic = 0; topic < 2; topic++) {
            HelpTest.key(phone, Phone.FIRE, 6);
            int lines = 0;
            for (Run run : drawnText(phone)) {
                // Only runs whose y falls inside the box's 157 rows count; their x must keep them
                // within 44 to 159.
                if (run.y >= 21 && run.y < 21 + 157) {
                    lines++;
                    assertTrue(run.text + " at " + run.x, run.x >= 44 && run.x + run.width <= 44 + 115);
                }
            }
            // More than 8 lines shows the page itself was drawn, not only its frame.
            assertTrue(lines > 8);
            HelpTest.key(phone, Phone.RIGHT_SOFT, 4);
            // DOWN moves the focus to the next topic for the second pass.
            phone.press(Phone.DOWN);
        }
        phone.stop();
    }
}
