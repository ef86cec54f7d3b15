package unnamed;

import java.awt.Graphics;

class OvalShape extends BarShape {

    /** Setup an oval with the upper left corner at (x,y). */
    public OvalShape(int x, int y) {
        super(x, y);
    }

    /** Paints the oval at the current scale. */
    public void paint(
        Graphics g) {
        g.setColor(color);
        // Negative sizes would draw nothing, so the oval starts at the smaller coordinates.
        g.drawOval(Math.min(scaledOriginX, scaledTargetX), Math.min(scaledOriginY, scaledTargetY), Math.abs(scaledTargetX - scaledOriginX), Math.abs(scaledTargetY - scaledOriginY));
    }
}
