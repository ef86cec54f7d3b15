package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code11Encoder;

/**
 * Code 11 panel; the label is the plain text.
 */
public final class SingleValueInfoPanel extends TextOverlayPanel {
    private int value;

    final BarcodeDecoder createEncoder() {
        return new Code11LabelEncoder();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    final class Code11LabelEncoder extends Code11Encoder implements BarcodeDecoder {

        public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
            com.rentalix.midp.io.BitArray result = super.encode(text);
            // The full bit count as columns draws one row of modules.
            value = result.size();
            label = text;
            return result;
        }

        public final int getCount() {
            return value;
        }
    }
}
