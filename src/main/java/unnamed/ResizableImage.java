/*
 * An image placed on the drawing surface that the user can move or resize by its edges and
 * corners. beginDrag picks a handle by hit-testing, resize moves the scaled edges relative to
 * where the drag began, and normalize converts those scaled edges back into unscaled coordinates.
 * Handle codes: 0 none, 13 the whole body, and 4–11 the corners and sides.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

final class ResizableImage extends BarShape {

  private Image image;
  private int imageWidth;
  private int imageHeight;
  private int dragStartX;
  private int dragStartY;
  private int startLeft;
  private int startTop;
  private int startRight;
  private int startBottom;
  private int handle;
  private boolean selected;

  private Rectangle hitBounds;

  public ResizableImage (Image i, int x, int y) {
    super (x, y);
    image = i;
    imageWidth = image.getWidth(null);
    imageHeight = image.getHeight(null);
    // The image starts at its natural size, with its far corner at origin plus width and height.
    setEndpoints (originX + imageWidth, originY + imageHeight, null);
    
    hitBounds = new Rectangle(originX, originY, imageWidth, imageHeight);
  }

  public final boolean isSelected() { return selected; }

  /**
   * Records the press point and the current edges so that resize can apply offsets from the start
   * rather than add up small steps.
   */
  public final void beginDrag (Point p) {
    dragStartX = p.x;
    dragStartY = p.y;
    startLeft = scaledOriginX;
    startTop = scaledOriginY;
    startRight = scaledTargetX;
    startBottom = scaledTargetY;
    handle = findHandle (p);
    // Pressing outside every handle deselects, and that turns off the edge margin in later hit
    // tests.
    selected = (handle != 0);
  }

  /**
   * Divides by scale only when selected; for example, at scale 2 a scaled left edge of 240 is
   * stored as 120.
   */
  public final int normalize () {
    if (selected) {
      originX = (int)(scaledOriginX / scale);
      targetX = (int)(scaledTargetX / scale);
      originY = (int)(scaledOriginY / scale);
      targetY = (int)(scaledTargetY / scale);
    }
    return handle;
  }

  /**
   * Each handle moves only its own edges by the drag offset, so a side handle changes one
   * coordinate and the body handle shifts all four.
   */
  public final void resize (Point p) {
    switch (handle) {
      case 6:  // top-left
        scaledOriginX = startLeft + (p.x - dragStartX);
        scaledOriginY = startTop + (p.y - dragStartY);
        return;
      case 8:  // top
        scaledOriginY = startTop + (p.y - dragStartY);
        return;
      case 7:  // top-right
        scaledTargetX = startRight + (p.x - dragStartX);
        scaledOriginY = startTop + (p.y - dragStartY);
        return;
      case 10: // left
        scaledOriginX = startLeft + (p.x - dragStartX);
        return;
      case 11: // right
        scaledTargetX = startRight + (p.x - dragStartX);
        return;
      case 4:  // bottom-left
        scaledOriginX = startLeft + (p.x - dragStartX);
        scaledTargetY = startBottom + (p.y - dragStartY);
        return;
      case 9:  // bottom
        scaledTargetY = startBottom + (p.y - dragStartY);
        return;
      case 5:  // bottom-right
        scaledTargetX = startRight + (p.x - dragStartX);
        scaledTargetY = startBottom + (p.y - dragStartY);
        return;
      case 13: // whole rectangle
        scaledOriginX = startLeft + (p.x - dragStartX);
        scaledOriginY = startTop + (p.y - dragStartY);
        scaledTargetX = startRight + (p.x - dragStartX);
        scaledTargetY = startBottom + (p.y - dragStartY);
        return;
    }
  }

  public final int getHandleAt(Point p) { return findHandle (p); }
  public final int getHandle() { return handle; }
  /**
   * The body is tested first; a 10-pixel margin around it counts only when already selected, so
   * the first click selects and later clicks can grab edges.
   */
  private int findHandle (Point p) {
    hitBounds.x = scaledOriginX;
    hitBounds.y = scaledOriginY;
    hitBounds.width = scaledTargetX - scaledOriginX;
    hitBounds.height = scaledTargetY - scaledOriginY;
    if (hitBounds.contains(p)) {
      return 13;
    }
    if (selected) {
      hitBounds.x -= 10;
      hitBounds.y -= 10;
      hitBounds.width += 20;
      hitBounds.height += 20;
      if (hitBounds.contains (p)) {
        // Example: body from (100,100) to (200,150) and press at (95,120); 120 lies between 104
        // and 146, and 95 < 100, so the left handle 10 is returned.
        if ((p.y > scaledOriginY + 4)  && (p.y < scaledTargetY - 4)) {
          return (p.x < scaledOriginX)
            ? 10: 11;
        }
        if ((p.x > scaledOriginX + 4) && (p.x < scaledTargetX - 4)) {
          return (p.y < scaledOriginY)
            ? 8: 9;
        }
        // Outside both middle bands, the press is within 4 pixels of a corner; the top row gives 6
        // or 7 and the bottom row gives 4 or 5.
        if (p.y <= scaledOriginY + 4) {
          return (p.x <= scaledOriginX + 4)
            ? 6: 7;
        }
        return (p.x <= scaledOriginX + 4)
          ? 4: 5;
      }
    }
    return 0;
  }

  public final void paint(Graphics g) {
    // The full image is stretched into the scaled rectangle, with the current graphics colour used
    // as the background for transparent pixels.
    g.drawImage(
      image,
      scaledOriginX, scaledOriginY, scaledTargetX, scaledTargetY,
      0, 0, imageWidth, imageHeight,
      g.getColor(), null
    );
    if (selected) {
      SquareFramePanel.drawBorder(g,
        scaledOriginX - 5,
        scaledOriginY - 5,
        scaledTargetX - scaledOriginX + 10,
        scaledTargetY - scaledOriginY + 10,
        SquareFramePanel.darkBlue,
        SquareFramePanel.blue,
        false
      );
    }
  }

  /**
   * Sets both the raw and the scaled far corner to the given values, without applying the scale.
   */
  public final void setEndpoints (int x, int y, Color colr) {
    targetX = x;
    targetY = y;
    scaledTargetX = x;
    scaledTargetY = y;
    color = colr;
  }

} // ResizableImage
