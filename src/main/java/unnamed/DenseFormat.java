package unnamed;

import com.rentalix.midp.barcode.BarcodeFormatException;
import com.rentalix.midp.io.BitArray;

public final class DenseFormat extends Pdf417Panel {

    /** Sets the panel parameters and creates a PdfEncoder working in dense mode. */
    final BarcodeDecoder createEncoder() {
        // Overwrites errorLevel and the column setting every time an encoder is created.
        errorLevel = 3;
        dataColumns = 5;
        return new PdfEncoder() {

            public final BitArray encode(
                String text) throws BarcodeFormatException {
                // Set on every call, before delegating to the normal encoding.
                dense = true;
                return super.encode(text);
            }
        };
    }
}
