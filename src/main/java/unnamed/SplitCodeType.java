/*
 * Encodes EAN 13 and splits the text into the three groups printed under the bars. For example,
 * "123456789012" gives "1", "234567" and "89012" followed by the check digit the writer computed.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeLengthException;
import com.rentalix.midp.barcode.Ean13Writer;
import com.rentalix.midp.io.BitArray;

/**
 * EAN 13 panel: the digits stand under the bars, the first one left of them.
 */
public final class SplitCodeType extends BarcodeTextPanel {

    final BarcodeDecoder createEncoder() {
        return new SplitWriter();
    }

    final class SplitWriter extends Ean13Writer implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeLengthException {
            BitArray result = super.encode(text);
            dataLength = result.size();
            checksum = getChecksum();
            // The substrings need at least seven characters; super.encode runs first and may
            // reject the length before they are taken.
            firstText = text.substring(0, 1);
            secondText = text.substring(1, 7);
            thirdText = text.substring(7) + Integer.toString(checksum);
            return result;
        }

        public final int getCount() {
            return dataLength;
        }
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
