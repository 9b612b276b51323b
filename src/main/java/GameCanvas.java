import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas: draws through AppTHQpigs and hands it the keys and the visibility changes.
 */
final class GameCanvas extends FullCanvas {
    protected void paint(Graphics g) {
        AppTHQpigs.paintFrame(g, getWidth(), getHeight());
    }

    protected void keyPressed(int key) {
        AppTHQpigs.recordKeyEvent(key, true);
    }

    protected void keyReleased(int key) {
        AppTHQpigs.recordKeyEvent(key, false);
    }

    protected void hideNotify() {
        // Hiding the canvas (another screen, a call) pauses the game right away.
        AppTHQpigs.pauseOnHide();
    }

    protected void showNotify() {
        // Showing the canvas only repaints: the game stays paused, so the paused bar is drawn
        // again.
        AppTHQpigs.requestRepaint(true);
    }
}
