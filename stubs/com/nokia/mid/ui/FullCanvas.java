// Stand-in for the Nokia UI API class com.nokia.mid.ui.FullCanvas, which no registry serves.
// Written on top of MIDP 2: a Canvas shown full screen, with only what the game uses.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands can still be added here; Nokia's FullCanvas throws IllegalStateException on addCommand.
 */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
