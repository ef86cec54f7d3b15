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
        // Negative sizes would draw nothing, so the unscaled points decide which corner starts.
        if ((originX <= targetX) && (originY <= targetY)) {
            g.drawOval(scaledOriginX, scaledOriginY, scaledTargetX - scaledOriginX, scaledTargetY - scaledOriginY);
        } else {
            g.drawOval(scaledTargetX, scaledTargetY, scaledOriginX - scaledTargetX, scaledOriginY - scaledTargetY);
        }
    }
}
