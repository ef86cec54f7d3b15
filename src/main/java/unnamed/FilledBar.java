package unnamed;

import java.awt.Graphics;

final class FilledBar extends RectElement {

    /** Sets the start corner at (x,y). */
    public FilledBar(int x, int y) {
        super(x, y);
    }

    /** Paints the filled rectangle at the current scale. */
    public final void paint(
        final Graphics g) {
        // A rectangle needs a non-negative width and height, so the unscaled points decide which
        // corner starts.
        g.setColor(color);
        if ((originX <= targetX) && (originY <= targetY)) {
            g.fillRect(scaledOriginX, scaledOriginY, scaledTargetX - scaledOriginX, scaledTargetY - scaledOriginY);
        } else {
            g.fillRect(scaledTargetX, scaledTargetY, scaledOriginX - scaledTargetX, scaledOriginY - scaledTargetY);
        }
    }
}
