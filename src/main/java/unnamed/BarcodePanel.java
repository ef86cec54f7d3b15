/*
 * Draws an encoded barcode as a grid of modules centred in a Swing panel, framed by a quiet zone,
 * with a fixed line of text at the bottom. A subclass supplies the encoder through createEncoder,
 * which the constructor calls. encode turns text into a bit array and takes the column count from
 * that encoder, deriving the row count from the array size. paintComponent then uses those counts
 * with the module sizes that setModuleSize or fitWidth set, and an optional overlay paints over
 * and around the symbol.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

abstract public class BarcodePanel extends JPanel {

    /**
     * Module bits in row-major order, true for a dark module; while null, only the overlay is
     * painted.
     */
    com.rentalix.midp.io.BitArray encoded;
    DrawingCanvas           overlay;
    BarcodeDecoder          encoder;

    /**
     * Pixel width and height of one module and the quiet-zone width in modules; with these
     * defaults a 20-column symbol is (2*5+20)*6 = 180 pixels wide.
     */
    int moduleSize   = 6;
    int moduleHeight = 6;
    int quietZone    = 5;
    int columns;
    int rows;

    /**
     * createEncoder runs here, before any subclass field initializer, so a subclass must not give
     * initializers to fields that its createEncoder sets.
     */
    BarcodePanel() {
        this.encoder = createEncoder();
    }

    abstract BarcodeDecoder createEncoder();

    abstract String getInfo();

    boolean  isSupported() { return false; }

    void showSettingsDialog() {
    }


    final void  setOverlay( DrawingCanvas overlay ) {
        this.overlay = overlay;
        overlay.attach( this );
    }

    /**
     * A null text clears the symbol. Rows come from integer division, so 120 bits over 20 columns
     * give 6 rows; if the encoder returns null, columns and rows keep their previous values.
     */
    final void  encode( String text ) throws Exception {
        if ( text == null ) {
            encoded = null;
        }else {
            encoded = encoder.encode( text );
            if ( encoded != null ) {
                columns = encoder.getCount();
                rows    = encoded.size() / columns;
            }
        }
    }

    public void  paintComponent( Graphics g ) {
        super.paintComponent( g );

        if ( encoded == null ) {
            if ( overlay != null ) {
                overlay.paint( g );
            }
            return;
        }
        Rectangle area = getBounds();
        int hz  = quietZone * moduleSize;
        int tw  = columns * moduleSize;
        int th  = rows    * moduleHeight;
        // Centres the symbol, lifted 5 pixels to leave room for the text line below.
        int x   = (area.width  - tw) / 2;
        int y   = (area.height - th) / 2 - 5;

        g.setColor( Color.BLACK );
        // The whole symbol starts dark; the loop below paints the background over every unset
        // module, so set modules stay dark.
        g.fillRect( x, y, tw, th );
        if ( overlay != null ) {
            overlay.paint( g );
            g.setColor( overlay.getBackgroundColor() );
        }else {
            g.setColor( Color.WHITE );
        }
        // These four bands frame the symbol with the quiet zone: top and left reach the outer
        // corner, right and bottom close the rest.
        g.fillRect( x - hz, y - hz , tw + 2*hz, hz );
        g.fillRect( x - hz, y - hz , hz, th + 2*hz );
        g.fillRect( x + tw, y,          hz, th + hz );
        g.fillRect( x,      y + th, tw, hz   );

        // paint the background color over every module that is not set
        int  j = 0;
        int  rowY = y;
        for ( int r = 0; r < rows; r++ ) {
            int colX = x;
            for ( int c = 0; c < columns; c++ ) {
                // j walks the bits row by row, so bit r*columns+c belongs to row r, column c.
                if ( ! encoded.get( j++ )) {
                    g.fillRect( colX, rowY, moduleSize, moduleHeight );
                }
                colX += moduleSize;
            }
            rowY += moduleHeight;
        }
        if ( overlay != null ) {
            overlay.paintBackgroundImage( g );
        }

        // web address centered at the bottom
        String      txt = "www.barcode-maker.example";
        // Font size scales with the panel, e.g. a 300-pixel-wide panel gives 20 point.
        Font        fnt = g.getFont().deriveFont( Font.BOLD, area.width/15);
        FontMetrics fm = g.getFontMetrics( fnt );
        int len = fm.stringWidth( txt );

        g.setFont( fnt );
        g.setColor( new Color(0, 47, 94) );
        // The baseline sits one descent above the bottom edge so descenders stay inside the panel.
        g.drawString( txt, (area.width-len)/2, area.height - fm.getDescent() );
    }


    public final int    getQuietZone() { return quietZone; }
    public final int    getTotalWidth() { return (2 * quietZone + columns) * moduleSize; }

    public final int getModuleSize() { return this.moduleSize; }

    /**
     * Makes modules square; subclasses override this to give taller rows.
     */
    public void setModuleSize(int size) {
        this.moduleHeight = this.moduleSize = size;
    }

    /**
     * Picks the largest whole module size at which the symbol plus both quiet zones fits in w.
     * With 20 columns and a quiet zone of 5, one unit is 30 modules; for w = 100 the loop stops at
     * 120 with count 4, so the module size becomes 3 and 90 is returned. When w is narrower than
     * one unit, the module size is left as it is and the current total width is returned.
     */
    public int fitWidth( int w )  {
        if ( columns == 0 || w == 0 )
            return w;

        int    modulesWide = 0;
        int availWidth = 0;

        modulesWide = (2 * getQuietZone()) + columns;

        int count = 0;
        for ( ; availWidth <= w; count++ )
            availWidth += modulesWide;

        if (count > 1) {
            setModuleSize (count-1);
            availWidth -= modulesWide;
        }
        else {
            availWidth = getTotalWidth();
        }

        // Reached only through the else branch with a total width of 0, since a module size of at
        // least 1 leaves availWidth positive.
        if (availWidth == 0)
         {
            JOptionPane.showMessageDialog(null, Messages.getMessage("PreviewTooSmall"),
                                          "Barcode Editor", JOptionPane.INFORMATION_MESSAGE);
         }

        return availWidth;
    }
}
