package unnamed;

import java.awt.Graphics;

class RectElement extends BarShape
{

    public RectElement(int i, int j)
    {
        super(i, j);
    }

    public void paint(Graphics g)
    {
        g.setColor(color);
        // When the origin is above-left of the target, the box is drawn from the origin. Otherwise
        // it is drawn from the target.
        if(originX <= targetX && originY <= targetY)
            g.drawRect(scaledOriginX, scaledOriginY, scaledTargetX - scaledOriginX, scaledTargetY - scaledOriginY);
        else
            g.drawRect(scaledTargetX, scaledTargetY, scaledOriginX - scaledTargetX, scaledOriginY - scaledTargetY);
    }
}
