package unnamed;

import java.awt.Graphics;

class RoundRectElement extends BarShape
{

    public RoundRectElement(int i, int j)
    {
        super(i, j);
    }

    public void paint(Graphics g)
    {
        g.setColor(color);
        // When the origin is above-left of the target, the box is drawn from the origin. Otherwise
        // it is drawn from the target. Corner arcs are 25 px.
        if(originX <= targetX && originY <= targetY)
            g.drawRoundRect(scaledOriginX, scaledOriginY, scaledTargetX - scaledOriginX, scaledTargetY - scaledOriginY, 25, 25);
        else
            g.drawRoundRect(scaledTargetX, scaledTargetY, scaledOriginX - scaledTargetX, scaledOriginY - scaledTargetY, 25, 25);
    }
}
