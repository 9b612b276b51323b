/*
 * Provides a sound mixer, only while the system property pigs.sound is true, whose lines accept
 * audio at the real-time rate and discard it. Both the mixer and its lines are dynamic proxies
 * built by proxy(Class), which answers each call by the method's name. Writes sleep for the
 * playing time of their bytes and add to a frame count, from which the line reports its positions.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A test-side stand-in sound device (there is none headless): a mixer whose lines take the data at the
 * real-time rate and drop it, so that the emulator's MIDI players play. Offered only while the system
 * property pigs.sound is true (SoundTest); registered in META-INF/services.
 */
public class FakeSound extends MixerProvider {
    static final Mixer.Info INFO = new Mixer.Info("fake", "test", "drops audio", "1") {};
    /**
     * 44.1 kHz, 16-bit, stereo, signed, little-endian: 4 bytes per frame, which the write and
     * position arithmetic below depends on.
     */
    static final AudioFormat FORMAT = new AudioFormat(44100, 16, 2, true, false);

    public Mixer.Info[] getMixerInfo() {
        return Boolean.getBoolean("pigs.sound") ? new Mixer.Info[] {INFO} : new Mixer.Info[0];
    }

    public Mixer getMixer(Mixer.Info info) {
        // Refuses with IllegalArgumentException whenever getMixerInfo offers no mixer, so the two
        // methods always agree.
        if (getMixerInfo().length == 0) {
            throw new IllegalArgumentException();
        }
        return (Mixer) proxy(Mixer.class);
    }

    static Object proxy(final Class<?> type) {
        return Proxy.newProxyInstance(FakeSound.class.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            // Frames written through this proxy; each proxy has its own handler, so each line
            // keeps its own count.
            long frames;

            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                String n = m.getName();
                Line.Info line = new DataLine.Info(SourceDataLine.class, FORMAT);
                if (n.equals("getMixerInfo")) return INFO;
                if (n.equals("getSourceLineInfo")) return new Line.Info[] {line};
                if (n.equals("getTargetLineInfo")) return new Line.Info[0];
                if (n.equals("isLineSupported")) return ((Line.Info) a[0]).getLineClass() == SourceDataLine.class;
                if (n.equals("getLine")) return proxy(SourceDataLine.class);
                if (n.equals("getLineInfo")) return line;
                if (n.equals("getFormat")) return FORMAT;
                // 17640 bytes is 4410 frames, a tenth of a second in FORMAT.
                if (n.equals("getBufferSize") || n.equals("available")) return 17640;
                if (n.equals("write")) {
                    // a[2] is the byte count; for example, 17640 bytes adds 4410 frames and sleeps
                    // 4410 * 1000 / 44100 = 100 ms.
                    frames += (Integer) a[2] / 4;
                    Thread.sleep((Integer) a[2] / 4 * 1000L / 44100);
                    return a[2];
                }
                if (n.equals("getLongFramePosition")) return frames;
                if (n.equals("getFramePosition")) return (int) frames;
                // For example, 44100 frames gives 1000000 microseconds.
                if (n.equals("getMicrosecondPosition")) return frames * 1000000L / 44100;
                if (n.equals("getMaxLines")) return -1;
                if (n.equals("getSourceLines") || n.equals("getTargetLines")) return new Line[0];
                if (n.equals("getControls")) return new javax.sound.sampled.Control[0];
                if (n.equals("hashCode")) return System.identityHashCode(p);
                if (n.equals("equals")) return p == a[0];
                if (n.equals("toString")) return "FakeSound";
                Class<?> t = m.getReturnType();
                // Any other method does nothing and returns by its type: true, zero or null.
                return t == boolean.class ? (Object) true : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f : null;
            }
        });
    }
}
