/*
 * Panel for Code 93 whose encoder subclasses Code93ExtendedWriter. Each encode stores the result's
 * size in the panel's value field and sets label to the input text, and getCount returns that
 * size.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code93ExtendedWriter;
import com.rentalix.midp.io.BitArray;

public final class Code93Format extends TextOverlayPanel {

    private int value;

    final BarcodeDecoder createEncoder() {
        return new Code93Writer();
    }

    final class Code93Writer extends Code93ExtendedWriter implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeException {
            BitArray result = super.encode(text);
            // Kept in the enclosing panel, so every writer it creates reports the last size; it
            // stays 0 before the first encode.
            Code93Format.this.value = result.size();
            label = text;
            return result;
        }

        /** Returns the count stored by the last encoding. */
        public final int getCount() {
            return value;
        }
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
