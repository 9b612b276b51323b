import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test harness: starts the game's MIDlet in MicroEmulator without a window, the way the emulator's
 * headless start does (a 208x208 device, record stores in memory and kept between starts), presses
 * the phone's keys, and reads the screen, the MIDlet's fields and the addresses it asks the phone to open.
 */
public class Phone {
    /**
     * Negative codes are passed to the display as they are, so they must match the key codes the
     * emulated device reports for these keys.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Static, so the saved records outlive each start() and a later start sees what an earlier
     * game saved; only wipe() clears them.
     */
    static RecordStoreManager records = new MemoryRecordStoreManager();
    final List<String> requests = new ArrayList<String>();
    final NoUiDisplayComponent display = new NoUiDisplayComponent();
    MIDlet midlet;

    /** Forgets every saved record, as on a new phone. */
    static void wipe() {
        records = new MemoryRecordStoreManager();
    }

    /** Starts the game; extra descriptor lines such as "Demo-Mode: TRUE" may be given. */
    static Phone start(String... descriptor) throws Exception {
        // Set before the device display and fonts below are made, so no window is needed.
        System.setProperty("java.awt.headless", "true");
        final Phone phone = new Phone();
        final J2SEInputMethod input = new J2SEInputMethod();
        final J2SEFontManager fonts = new J2SEFontManager();
        final EmulatorContext[] context = new EmulatorContext[1];
        context[0] = new EmulatorContext() {
            // The display is built on this same context, so it draws through the display component
            // and fonts given here.
            J2SEDeviceDisplay screen = new J2SEDeviceDisplay(this);
            public DisplayComponent getDisplayComponent() { return phone.display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return screen; }
            public FontManager getDeviceFontManager() { return fonts; }
            // Resources are read through the running MIDlet's class, so they come from the game's
            // own class loader.
            public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
            // The address is only recorded. Returning false tells the MIDlet it need not exit for
            // the request to be served.
            public boolean platformRequest(String url) { phone.requests.add(url); return false; }
        };
        // A descriptor file per start, removed when the JVM exits.
        File jad = File.createTempFile("pigs", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        // MIDlet-1 names the class AppTHQpigs, the same one passed in args; the caller's lines
        // follow these four.
        w.write("MIDlet-Name: Pigs\nMIDlet-Version: 1.0.0\nMIDlet-Vendor: Pigs\nMIDlet-1: Pigs, , AppTHQpigs\n");
        for (String line : descriptor) {
            w.write(line + "\n");
        }
        w.close();
        Common common = new Common(context[0]);
        List<String> params = new ArrayList<String>();
        // In-memory records, a 208x208 resizable device, the MIDlet class, and the descriptor's
        // lines as application properties.
        String[] args = {"--rms", "memory", "--resizableDevice", "208", "208", "AppTHQpigs", "--propertiesjad", jad.getPath()};
        for (String a : args) {
            params.add(a);
        }
        common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        // Set after initParams, so the shared static store is used rather than a new one made for
        // the --rms option.
        common.setRecordStoreManager(records);
        common.initMIDlet(true);
        // Taken right after start; every later call goes through this instance.
        phone.midlet = MIDletBridge.getCurrentMIDlet();
        return phone;
    }

    MIDletAccess access() {
        return MIDletBridge.getMIDletAccess(midlet);
    }

    /** Presses and releases a key, then gives the game a few frames to act. */
    void press(int key) throws Exception {
        access().getDisplayAccess().keyPressed(key);
        // The key is held for about 120 ms so that at least one frame sees it down. The 250 ms
        // after the release lets the game react.
        Thread.sleep(120);
        access().getDisplayAccess().keyReleased(key);
        Thread.sleep(250);
    }

    /** The current screen of the game. */
    int screen() throws Exception {
        return ((Number) get("currentScreen")).intValue();
    }

    /** Waits until the game shows the given screen; fails after the time-out. */
    void waitFor(int screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (screen() != screen) {
            if (System.currentTimeMillis() > end) {
                // The screen is read again for the message, so it may differ from the one that
                // failed the loop.
                throw new AssertionError("screen " + screen() + " instead of " + screen);
            }
            Thread.sleep(50);
        }
    }

    Object get(String field) throws Exception {
        Field f = midlet.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Passing null works only for static fields; an instance field would throw
        // NullPointerException.
        return f.get(null);
    }

    void set(String field, Object value) throws Exception {
        Field f = midlet.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // As in get: static fields only. A primitive field takes a boxed value of the same or a
        // narrower type, so a byte field needs a Byte, not an Integer.
        f.set(null, value);
    }

    /** Calls a member of the game; types are found from the arguments' wrapper classes. */
    Object call(String name, Object... args) throws Exception {
        for (Method m : midlet.getClass().getDeclaredMethods()) {
            // Only methods declared on the MIDlet class itself are searched. The first one whose
            // name, count and argument types fit is used, and it is invoked without an instance,
            // so it must be static.
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            // A primitive parameter fits when the wrapper's lowercased simple name equals it. For
            // example, Byte gives "byte" and Integer gives "int", so an Integer does not fit a
            // byte parameter. A null never fits a primitive parameter but fits any reference one.
            if (t.isPrimitive() ? a == null || !t.getName().equals(a.getClass().getSimpleName().toLowerCase().replace("integer", "int").replace("character", "char"))
                    : a != null && !t.isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    /** The colour of a pixel of the game's screen, as 0xRRGGBB. */
    int pixel(int x, int y) {
        // The mask drops the alpha byte.
        return ((java.awt.image.BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xffffff;
    }

    void pause() throws Exception {
        access().pauseApp();
    }

    void resume() throws Exception {
        access().startApp();
    }

    /** Ends the MIDlet as the phone does when it is closed. */
    void stop() throws Exception {
        access().destroyApp(true);
    }
}
