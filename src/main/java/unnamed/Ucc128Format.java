/*
 * Panel for UCC-128 using a Gs1128Writer subclass. encode keeps the result's size in the panel's
 * value field for getCount and shows the input text unchanged as the label.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Gs1128Writer;
import com.rentalix.midp.io.BitArray;

/**
 * UCC-128 factory
 */
public final class Ucc128Format extends TextOverlayPanel {

    private int value;

    final BarcodeDecoder createEncoder() {
        return new Ucc128Writer();
    }

    final class Ucc128Writer extends Gs1128Writer implements BarcodeDecoder {

        public final BitArray encode(
            String text) throws BarcodeException {
            BitArray result = super.encode(text);
            // Zero until the first encode succeeds; a failed encode keeps the previous size.
            Ucc128Format.this.value = result.size();
            label = text;
            return result;
        }

        public final int getCount() {
            return Ucc128Format.this.value;
        }
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
