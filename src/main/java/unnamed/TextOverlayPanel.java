/*
 * Panel base that, after the barcode is drawn, paints a text label on a white strip positioned
 * from the bar height.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

abstract public class TextOverlayPanel extends ScaledBarcode {
    /**
     * Set by the subclass encoders; while null, no label is drawn.
     */
    String label;

    public void paintComponent( Graphics g ) {
        super.paintComponent( g );
        if ( encoded != null && label != null ) {
            // Font size tracks the module size, e.g. size 2 gives 20 point; the strip is as wide
            // as the total symbol width and one line tall, with the label centred in it.
            g.setFont( g.getFont().deriveFont( Font.BOLD, 10*getModuleSize() ));
            FontMetrics fm = g.getFontMetrics();
            int w  = fm.stringWidth( label );
            int h  = fm.getHeight();
            Rectangle area = getBounds();
            int tw = getTotalWidth();
            int x = (area.width - tw)/2 - quietZone;
            int y = (area.height + getBarHeight())/2 - quietZone;
            g.setColor( Color.WHITE);
            g.fillRect( x, y, tw, h );
            g.setColor( Color.BLACK );
            g.drawString( label, x + (tw-w)/2, y +(h-fm.getDescent()) );
        }
    }
}
