package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.Code93Writer;

/**
 * Barcode panel that uses Code93Writer and shows the input followed by the computed checksum as
 * its label.
 */
public final class SequencedBarcodeType extends TextOverlayPanel {
    private int primaryValue;
    private int secondaryValue;

    final BarcodeDecoder createEncoder() {
        return new SequenceInfo();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    static int setPrimaryValue(final SequencedBarcodeType sequencedBarcodeType, final int primaryValue) {
        return sequencedBarcodeType.primaryValue = primaryValue;
    }

    static int setSecondaryValue(final SequencedBarcodeType sequencedBarcodeType, final int secondaryValue) {
        return sequencedBarcodeType.secondaryValue = secondaryValue;
    }

    static int getSecondaryValue(final SequencedBarcodeType sequencedBarcodeType) {
        return sequencedBarcodeType.secondaryValue;
    }

    static int getPrimaryValue(final SequencedBarcodeType sequencedBarcodeType) {
        return sequencedBarcodeType.primaryValue;
    }

    final class SequenceInfo extends Code93Writer implements BarcodeDecoder {
        private final SequencedBarcodeType owner;

        SequenceInfo() {
            this.owner = SequencedBarcodeType.this;
        }

        public final com.rentalix.midp.io.BitArray encode(final String label) throws BarcodeException {
            final com.rentalix.midp.io.BitArray encode = super.encode(label, true);
            setPrimaryValue(this.owner, encode.size());
            // The checksum is read after encoding, so it belongs to this label.
            setSecondaryValue(this.owner, this.getChecksum());
            // Label is the input followed by the checksum in decimal; with input "ABC" and
            // checksum 12 the label is "ABC12".
            this.owner.label = new StringBuffer().append(label).append(Integer.toString(getSecondaryValue(this.owner))).toString();
            return encode;
        }

        public final int getCount() {
            // Reports the data length of the last encode, not the checksum.
            return getPrimaryValue(this.owner);
        }
    }
}
