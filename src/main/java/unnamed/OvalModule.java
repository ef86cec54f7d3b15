package unnamed;

import java.awt.Graphics;

final class OvalModule extends OvalShape {
	public OvalModule(int x, int y) {
		super(x, y);
	}

	public final void paint(Graphics g) {
		g.setColor(this.color);
		// fillOval needs positive width and height, so the oval starts at the origin when the
		// target lies below and right of it, else at the target.
		if (this.originX <= this.targetX && this.originY <= this.targetY) {
			g.fillOval(this.scaledOriginX, this.scaledOriginY, this.scaledTargetX - this.scaledOriginX,
					this.scaledTargetY - this.scaledOriginY);
		} else {
			g.fillOval(this.scaledTargetX, this.scaledTargetY, this.scaledOriginX - this.scaledTargetX,
					this.scaledOriginY - this.scaledTargetY);
		}

	}
}
