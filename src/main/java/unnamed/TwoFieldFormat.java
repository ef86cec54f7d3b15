/*
 * Panel for interleaved 2 of 5 barcodes. Each encode records the bit count and the writer's
 * checksum in the enclosing panel, and getCount returns that count.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Interleaved2Of5Writer;
import com.rentalix.midp.io.BitArray;

public final class TwoFieldFormat extends TextOverlayPanel {

    private int dataLength;

    private int checksum;

    final BarcodeDecoder createEncoder() {
        return new TwoFieldWriter();
    }

    final class TwoFieldWriter extends Interleaved2Of5Writer implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeException {
            BitArray result = super.encode(text);
            TwoFieldFormat.this.dataLength = result.size();
            TwoFieldFormat.this.checksum = getChecksum();
            // The label shows the text with the checksum's decimal digits appended, so text 1234
            // with checksum 7 gives 12347.
            label = text + Integer.toString(checksum);
            return result;
        }

        /** Returns the count stored by the last encoding. */
        public final int getCount() {
            return dataLength;
        }
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
