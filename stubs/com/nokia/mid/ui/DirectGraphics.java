// Stand-in for the Nokia UI API type com.nokia.mid.ui.DirectGraphics, which no registry serves.
// Written on top of MIDP 2, with only the members the game calls: an image drawn flipped
// (0x2000 horizontal, 0x4000 vertical) and then turned counter-clockwise by 90, 180 or 270
// degrees, and a filled triangle in an ARGB colour.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A class here, where Nokia's DirectGraphics is an interface.
 */
public class DirectGraphics {
    private static final int[] TURNS = {Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270};
    private static final int[] MIRROR_TURNS = {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270};
    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        boolean flipH = (manipulation & 0x2000) != 0;
        boolean flipV = (manipulation & 0x4000) != 0;
        // A counter-clockwise turn is a clockwise turn of the rest of the circle, in quarters.
        int quarters = (4 - (manipulation & 0x1fff) / 90 % 4) % 4;
        if (flipV) {
            // A vertical flip is a horizontal flip and a half turn.
            flipH = !flipH;
            quarters = (quarters + 2) % 4;
        }
        int transform = flipH ? MIRROR_TURNS[quarters] : TURNS[quarters];
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argb) {
        int color = g.getColor();
        g.setColor(argb & 0xffffff);
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        g.setColor(color);
    }
}
