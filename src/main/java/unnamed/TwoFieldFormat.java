package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Interleaved2Of5Writer;
import com.rentalix.midp.io.BitArray;

public final class TwoFieldFormat extends TextOverlayPanel {

    private int first;

    private int second;

    final BarcodeDecoder createEncoder() {
        return new TwoFieldWriter();
    }

    final class TwoFieldWriter extends Interleaved2Of5Writer implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeException {
            BitArray result = super.encode(text);
            TwoFieldFormat.this.first = result.size();
            // Read after super.encode. The label is the text with the checksum appended, e.g.
            // "1234" with 7 gives "12347".
            TwoFieldFormat.this.second = getChecksum();
            label = text + Integer.toString(second);
            return result;
        }

        /** Returns the count stored by the last encoding. */
        public final int getCount() {
            return first;
        }
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
