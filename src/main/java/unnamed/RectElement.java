package unnamed;

import java.awt.Graphics;

class RectElement extends BarShape
{

    public RectElement(int x, int y)
    {
        super(x, y);
    }

    public void paint(Graphics g)
    {
        g.setColor(color);
        // The box starts at the smaller coordinates, whichever corner the drag began at.
        g.drawRect(Math.min(scaledOriginX, scaledTargetX), Math.min(scaledOriginY, scaledTargetY), Math.abs(scaledTargetX - scaledOriginX), Math.abs(scaledTargetY - scaledOriginY));
    }
}
