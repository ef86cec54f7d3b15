/*
 * A freehand line or polygon that stores its unscaled points as chars in two StringBuffers and
 * keeps scaled int arrays, rebuilt only when the points or the scale have changed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

class PolylineShape extends BarShape {

  StringBuffer xChars = new StringBuffer ();
  StringBuffer yChars = new StringBuffer ();
  boolean closed;

  /**
   * These arrays are not serialized, so after an object is read back they are null and paint
   * rebuilds them from the char buffers.
   */
  transient int[] xPoints;
  transient int[] yPoints;

  public PolylineShape (int x0, int y0) {
    super (0, 0);
    xChars.append ((char)x0);
    yChars.append ((char) y0);
  }

  public final void scaleBy(float coef) {
    scale *= coef;
    // Clearing xPoints alone is enough, because updatePoints tests only xPoints and then rebuilds
    // both arrays.
    xPoints = null;
  }

  public final void setEndpoints (int x, int y, Color colr) {
    // A drag past the view's left or top edge gives negative points, which chars cannot hold.
    xChars.append ((char) Math.max (x, 0));
    // A char holds 0 to 65535, so each stored coordinate falls in that range.
    yChars.append ((char) Math.max (y, 0));
    xPoints = null;
    yPoints = null;
    color = colr;
  }

  final void close() {
    closed = true;
  }

  final void updatePoints () {
    if (xPoints == null) {
      int len = xChars.length ();
      xPoints = new int[len];
      yPoints = new int[len];
      for (int i = 0; i < len; i++) {
        // Each point is multiplied by the current scale and truncated: with scale 1.5, a stored 10
        // becomes 15.
        xPoints[i] = (int)(scale * xChars.charAt(i));
        yPoints[i] = (int)(scale * yChars.charAt(i));
      }
    }
  }

  public void paint(Graphics g) {
    g.setColor(color);
    updatePoints();
    if (!closed) {
      g.drawPolyline(xPoints, yPoints, xPoints.length);
    } else {
      g.drawPolygon(xPoints, yPoints, xPoints.length);
    }
  }

} // PolylineShape
