package unnamed;

import java.awt.Graphics;

final class FilledRoundRect extends RoundRectElement {

  public FilledRoundRect(int x, int y) {
    super(x, y);
  }

  public final void paint(Graphics g) {
    g.setColor(color);
    if ((originX <= targetX) && (originY <= targetY)) {
      g.fillRoundRect(
        scaledOriginX,
        scaledOriginY,
        scaledTargetX - scaledOriginX,
        scaledTargetY - scaledOriginY,
        25, 25
      );
      return;
    }
    g.fillRoundRect(
      scaledTargetX,
      scaledTargetY,
      scaledOriginX - scaledTargetX,
      scaledOriginY - scaledTargetY,
      25, 25
    );
  }
}
