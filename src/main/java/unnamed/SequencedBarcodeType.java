/*
 * Text-overlay view built on a Code93Writer. Each encode stores the result's bit count and the
 * writer's checksum in this panel, and sets the label to the input followed by that checksum in
 * decimal. getCount reads the stored bit count, and getInfo returns fixed text.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code93Writer;

public final class SequencedBarcodeType extends TextOverlayPanel {
    private int dataLength;
    private int checksum;

    final BarcodeDecoder createEncoder() {
        return new SequenceInfo();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    static int setDataLength(final SequencedBarcodeType sequencedBarcodeType, final int dataLength) {
        return sequencedBarcodeType.dataLength = dataLength;
    }

    static int setChecksum(final SequencedBarcodeType sequencedBarcodeType, final int checksum) {
        return sequencedBarcodeType.checksum = checksum;
    }

    static int getChecksumValue(final SequencedBarcodeType sequencedBarcodeType) {
        return sequencedBarcodeType.checksum;
    }

    static int getDataLength(final SequencedBarcodeType sequencedBarcodeType) {
        return sequencedBarcodeType.dataLength;
    }

    final class SequenceInfo extends Code93Writer implements BarcodeDecoder {
        private final SequencedBarcodeType owner;

        SequenceInfo() {
            this.owner = SequencedBarcodeType.this;
        }

        public final com.rentalix.midp.io.BitArray encode(final String label) throws BarcodeException {
            final com.rentalix.midp.io.BitArray encode = super.encode(label, true);
            setDataLength(this.owner, encode.size());
            setChecksum(this.owner, this.getChecksum());
            // The checksum is read after encoding, so it belongs to this input; for input "AB"
            // with checksum 15, the label becomes "AB15".
            this.owner.label = new StringBuffer().append(label).append(Integer.toString(getChecksumValue(this.owner))).toString();
            return encode;
        }

        public final int getCount() {
            return getDataLength(this.owner);
        }
    }
}
