package unnamed;

import java.awt.Graphics;

class RoundRectElement extends BarShape
{

    public RoundRectElement(int x, int y)
    {
        super(x, y);
    }

    public void paint(Graphics g)
    {
        g.setColor(color);
        // The box starts at the smaller coordinates, whichever corner the drag began at. Corner
        // arcs are 25 px.
        g.drawRoundRect(Math.min(scaledOriginX, scaledTargetX), Math.min(scaledOriginY, scaledTargetY), Math.abs(scaledTargetX - scaledOriginX), Math.abs(scaledTargetY - scaledOriginY), 25, 25);
    }
}
