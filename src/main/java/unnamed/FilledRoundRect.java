package unnamed;

import java.awt.Graphics;

final class FilledRoundRect extends RoundRectElement {

  public FilledRoundRect(int x, int y) {
    super(x, y);
  }

  public final void paint(Graphics g) {
    g.setColor(color);
    // Starts at the smaller coordinates, whichever corner the drag began at.
    g.fillRoundRect(
      Math.min(scaledOriginX, scaledTargetX),
      Math.min(scaledOriginY, scaledTargetY),
      Math.abs(scaledTargetX - scaledOriginX),
      Math.abs(scaledTargetY - scaledOriginY),
      25, 25
    );
  }
}
