package unnamed;

import java.awt.Graphics;

final class LineShape extends BarShape {

    /** Setup a line with the starting point at (x,y). */
    public LineShape(int x, int y) {
        super(x, y);
    }

    /** Repaint, scaling the line. */
    public final void paint(
        Graphics g) {
        g.setColor(color);
        // A line needs no corner ordering; it is drawn between the scaled points as they are.
        g.drawLine(scaledOriginX, scaledOriginY, scaledTargetX, scaledTargetY);
    }
}
