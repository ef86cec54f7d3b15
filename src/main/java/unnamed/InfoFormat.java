/*
 * Panel whose encoder wraps a UPC-A writer. After each encode it keeps the bit count and checksum,
 * then splits the input into four display texts: the first character, characters 1 to 5,
 * everything from index 6, and the checksum in decimal.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeLengthException;
import com.rentalix.midp.barcode.UpcAWriter;
import com.rentalix.midp.io.BitArray;

public final class InfoFormat extends BarcodeTextPanel {

    final BarcodeDecoder createEncoder() {
        return new InfoWriter();
    }

    final class InfoWriter extends UpcAWriter implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeLengthException {
            BitArray result = super.encode(text);
            // dataLength keeps the count for getCount, and checksum keeps the checksum.
            dataLength = result.size();
            checksum = getChecksum();
            // The substrings need at least 6 characters; for 03600029145 the texts are 0, 36000
            // and 29145, plus the checksum.
            firstText = text.substring(0, 1);
            secondText = text.substring(1, 6);
            thirdText = text.substring(6);
            fourthText = Integer.toString(checksum);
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
