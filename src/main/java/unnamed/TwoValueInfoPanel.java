package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code39ExtendedWriter;

/**
 * Code 39 Extended panel; the label is the text followed by the check character's value in
 * decimal, as SequencedBarcodeType writes it.
 */
public final class TwoValueInfoPanel extends TextOverlayPanel {
    private int value;

    final BarcodeDecoder createEncoder() {
        return new ExtendedLabelEncoder();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    final class ExtendedLabelEncoder extends Code39ExtendedWriter implements BarcodeDecoder {

        public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
            com.rentalix.midp.io.BitArray result = super.encode(text, true);
            value = result.size();
            // Read after encoding, so it belongs to this text.
            label = text + Integer.toString(getChecksum());
            return result;
        }

        public final int getCount() {
            return value;
        }
    }
}
