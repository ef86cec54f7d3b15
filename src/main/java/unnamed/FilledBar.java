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
        // A rectangle needs a non-negative width and height, so it starts at the smaller
        // coordinates, whichever corner the drag began at.
        g.setColor(color);
        g.fillRect(Math.min(scaledOriginX, scaledTargetX), Math.min(scaledOriginY, scaledTargetY), Math.abs(scaledTargetX - scaledOriginX), Math.abs(scaledTargetY - scaledOriginY));
    }
}
