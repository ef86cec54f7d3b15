/*
 * Text-labelled panel that encodes with an MSI encoder, draws rows five modules tall, and shows
 * the encoded text as its label.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.MsiEncoder;

public final class CodeInfoPanel extends TextOverlayPanel {
    private int value;

    final BarcodeDecoder createEncoder() {
        return new MsiLabelEncoder();
    }

    public final void setModuleSize(int moduleSize) {
        this.moduleSize = moduleSize;
        this.moduleHeight = 5 * moduleSize;
    }

    public final String getInfo() {
        return "No infos yet available";
    }

    static int setValue(CodeInfoPanel panel, int value) {
        return panel.value = value;
    }

    static int getValue(CodeInfoPanel panel) {
        return panel.value;
    }

    /**
     * Stores half the bit count as the column count and sets the label, so an encoding of 100 bits
     * lays out as 50 columns over 2 rows. BarcodePanel.encode calls getCount only after encode, so
     * it sees the new count.
     */
    final class MsiLabelEncoder extends MsiEncoder implements BarcodeDecoder {

        public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
            com.rentalix.midp.io.BitArray result = super.encode(text);
            CodeInfoPanel.setValue(CodeInfoPanel.this, result.size() / 2);
            CodeInfoPanel.this.label = text;
            return result;
        }

        public final int getCount() {
            return CodeInfoPanel.getValue(CodeInfoPanel.this);
        }
    }
}
