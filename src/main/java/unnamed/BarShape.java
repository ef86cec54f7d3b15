package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

class BarShape implements Serializable {

    /** Sets the start point at (x,y). */
    public BarShape(int x, int y) {
        // Starts unscaled: scaled points equal the raw points and scale is 1.
        originX = x;
        originY = y;
        scaledOriginX = x;
        scaledOriginY = y;
        scale = 1;
    }

    /** Repaint in or out of scaling mode. */
    public void paint(
        final Graphics g) {
        // Do nothing
    }

    /** Sets the end point and the color. */
    public void setEndpoints(
        final int x, final int y, final Color color) {
        targetX = x;
        targetY = y;
        scaledTargetX = x;
        scaledTargetY = y;
        this.color = color;
    }

    /** Scale this shape with factor <code>factor</code>. */
    public void scaleBy(
        final float factor) {
        // Factors multiply, e.g. 1.5 then 2 gives 3, and originX 10 becomes 30. Scaled points are
        // always recomputed from the raw ones, so rounding does not accumulate.
        scale *= factor;
        scaledOriginX = (int) (originX * scale);
        scaledTargetX = (int) (targetX * scale);
        scaledOriginY = (int) (originY * scale);
        scaledTargetY = (int) (targetY * scale);
    }

    /** Start point, unscaled. */
    int originX;

    int originY;

    /** End point, unscaled. */
    int targetX;

    int targetY;

    /** Start and end point at the current scale. */
    int scaledOriginX;

    int scaledOriginY;

    int scaledTargetX;

    int scaledTargetY;

    /** Current scale: 1.0 in preview zoom default scale. */
    float scale;

    /** Drawing color. */
    public Color color;
}
