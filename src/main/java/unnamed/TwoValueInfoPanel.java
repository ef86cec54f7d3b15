package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code93Writer;

/**
 * Code 39 Extended panel; the label is the text followed by the check character. Compiling shell
 * until the linear symbologies are built: it writes plain Code 39.
 */
public final class TwoValueInfoPanel extends TextOverlayPanel {
    private int value;

    final BarcodeDecoder createEncoder() {
        return new ExtendedLabelEncoder();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    final class ExtendedLabelEncoder extends Code93Writer implements BarcodeDecoder {

        public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
            com.rentalix.midp.io.BitArray result = super.encode(text, true);
            value = result.size();
            label = text;
            return result;
        }

        public final int getCount() {
            return value;
        }
    }
}
