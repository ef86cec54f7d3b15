package unnamed;

import java.awt.Graphics;

final class OvalModule extends OvalShape {
	public OvalModule(int x, int y) {
		super(x, y);
	}

	public final void paint(Graphics g) {
		g.setColor(this.color);
		// fillOval needs positive width and height, so the oval starts at the smaller coordinates.
		g.fillOval(Math.min(this.scaledOriginX, this.scaledTargetX), Math.min(this.scaledOriginY, this.scaledTargetY),
				Math.abs(this.scaledTargetX - this.scaledOriginX), Math.abs(this.scaledTargetY - this.scaledOriginY));

	}
}
