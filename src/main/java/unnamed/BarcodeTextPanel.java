/*
 * Draws the human-readable text under a scaled barcode. After the superclass paints the bars, it
 * clears up to four white slots just above the bar bottom and centres one string in each. The slot
 * x positions and widths come from getTextPositions, which subclasses may override. The strings,
 * checksum and dataLength are filled in by subclass encoders such as NoInfoTextPanel's.
 */
package unnamed;

import com.rentalix.midp.barcode.EanUpcBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

abstract class BarcodeTextPanel extends ScaledBarcode
{

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Nothing is drawn until an encode has produced encoded.
        if(encoded == null)
            return;
        Font font = g.getFont();
        // The size is 10 points times the scale.
        font = font.deriveFont(Font.BOLD, 10 * getModuleSize());
        g.setFont(font);
        FontMetrics fontmetrics = g.getFontMetrics();
        int textHeight = fontmetrics.getHeight();
        Rectangle rectangle = getBounds();
        // The bars are centered horizontally. For example, a height of 200 and getBarHeight() of
        // 120 give a bottom of 160.
        int left = (rectangle.width - getTotalWidth()) / 2;
        int bottom = (rectangle.height + getBarHeight()) / 2;
        int textTop = bottom - margin - textHeight;
        // positions holds four (x, width) pairs, one per text slot; a white fill hides the bars
        // behind each slot.
        int positions[] = getTextPositions(left, getTotalWidth(), getModuleSize(), margin * getModuleSize());
        g.setColor(Color.WHITE);
        g.fillRect(positions[0], textTop, positions[1], textHeight);
        g.fillRect(positions[2], textTop, positions[3], textHeight);
        g.fillRect(positions[4], textTop, positions[5], textHeight);
        g.fillRect(positions[6], textTop, positions[7], textHeight);
        // The baseline sits one descent above the slot bottom; for example, a textTop of 140, a
        // height of 14 and a descent of 3 give 151.
        int baseline = textTop + (textHeight - fontmetrics.getDescent());
        g.setColor(Color.BLACK);
        if(firstText != null)
            g.drawString(firstText, positions[0] + (positions[1] - fontmetrics.stringWidth(firstText)) / 2, baseline);
        // secondText has no null check, so an encoder must set it before painting.
        g.drawString(secondText, positions[2] + (positions[3] - fontmetrics.stringWidth(secondText)) / 2, baseline);
        if(thirdText != null)
            g.drawString(thirdText, positions[4] + (positions[5] - fontmetrics.stringWidth(thirdText)) / 2, baseline);
        if(fourthText != null)
            g.drawString(fourthText, positions[6] + (positions[7] - fontmetrics.stringWidth(fourthText)) / 2, baseline);
    }

    int[] getTextPositions(int i, int j, int k, int l)
    {
        return EanUpcBase.getTextPositions(i, j, k, l);
    }

    int checksum;
    int dataLength;
    String firstText;
    String secondText;
    String thirdText;
    String fourthText;
}
