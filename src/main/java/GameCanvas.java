import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas: draws through AppTHQpigs and hands it the keys and the visibility changes.
 */
final class GameCanvas extends FullCanvas {
    protected void paint(Graphics g) {
        AppTHQpigs.a(g, getWidth(), getHeight());
    }

    protected void keyPressed(int key) {
        AppTHQpigs.c_4(key, true);
    }

    protected void keyReleased(int key) {
        AppTHQpigs.c_4(key, false);
    }

    protected void hideNotify() {
        AppTHQpigs.c_6();
    }

    protected void showNotify() {
        AppTHQpigs.a(true);
    }
}
