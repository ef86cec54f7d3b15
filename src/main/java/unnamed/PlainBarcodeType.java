/*
 * Text-overlay view whose encoder, InfoAccess, extends Code93Encoder. Each encode stores the bit
 * count of the result in this panel and sets the panel's label to the input text, and getCount
 * returns that stored count. getInfo returns fixed placeholder text.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code93Encoder;

public final class PlainBarcodeType extends TextOverlayPanel {
    private int dataLength;

    final BarcodeDecoder createEncoder() {
        return new InfoAccess();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    static int setDataLength(final PlainBarcodeType plainBarcodeType, final int dataLength) {
        return plainBarcodeType.dataLength = dataLength;
    }

    static int getDataLength(final PlainBarcodeType plainBarcodeType) {
        return plainBarcodeType.dataLength;
    }

    final class InfoAccess extends Code93Encoder implements BarcodeDecoder {
        private final PlainBarcodeType owner;

        InfoAccess() {
            this.owner = PlainBarcodeType.this;
        }

        public final com.rentalix.midp.io.BitArray encode(final String label) throws BarcodeException {
            final com.rentalix.midp.io.BitArray data = super.encode(label);
            // The count always comes from the latest encode; before any encode it is 0.
            setDataLength(this.owner, data.size());
            this.owner.label = label;
            return data;
        }

        public final int getCount() {
            return getDataLength(this.owner);
        }
    }
}
