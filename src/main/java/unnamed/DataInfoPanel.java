/*
 * Text-labelled panel that encodes with a Codabar encoder and shows the encoded text as its label.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.CodabarEncoder;

public final class DataInfoPanel extends TextOverlayPanel {
    private int value;

    final BarcodeDecoder createEncoder() {
        return new CodabarLabelEncoder();
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    static int setValue(DataInfoPanel panel, int value) {
        return panel.value = value;
    }

    static int getValue(DataInfoPanel panel) {
        return panel.value;
    }

    /**
     * Records the full bit count as the column count, so BarcodePanel.encode, which calls getCount
     * after encode, lays the symbol out as a single row; the label is set to the input text for
     * TextOverlayPanel to draw.
     */
    final class CodabarLabelEncoder extends CodabarEncoder implements BarcodeDecoder {

        public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
            com.rentalix.midp.io.BitArray result = super.encode(text);
            DataInfoPanel.setValue(DataInfoPanel.this, result.size());
            DataInfoPanel.this.label = text;
            return result;
        }

        public final int getCount() {
            return DataInfoPanel.getValue(DataInfoPanel.this);
        }
    }
}
