/*
 * A text barcode panel whose encoder runs the EAN/UPC writer and fills the caption fields with the
 * first digit, the remaining digits and the checksum. The third slot stays empty, and getInfo
 * returns a fixed placeholder.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeLengthException;
import com.rentalix.midp.barcode.EanUpcWriter;
import com.rentalix.midp.io.BitArray;

public final class NoInfoTextPanel extends BarcodeTextPanel
{

    /**
     * Slots are laid out by EanUpcWriter's table instead of the parent's EanUpcBase one.
     */
    final int[] getTextPositions(int i, int j, int k, int l)
    {
        return EanUpcWriter.getTextPositions(i, j, k, l);
    }

    public final String getInfo()
    {
        return "No infos yet available";
    }

    final BarcodeDecoder createEncoder()
    {
        return new NoInfoEncoder();
    }

    final class NoInfoEncoder extends EanUpcWriter
        implements BarcodeDecoder
    {

        public final BitArray encode(String s)
            throws BarcodeLengthException
        {
            BitArray encoded = super.encode(s);
            // dataLength keeps the encoded size for getCount, and checksum the trailing digit.
            dataLength = encoded.size();
            checksum = getChecksum();
            s = getDigits();
            // For the digits "4006381333931", firstText is "4" and secondText is "006381333931".
            firstText = s.substring(0, 1);
            secondText = s.substring(1);
            fourthText = Integer.toString(checksum);
            return encoded;
        }

        public final int getCount()
        {
            return dataLength;
        }
    }

}
