/*
 * Text-labelled panel that encodes with a check-digit encoder, lays the bits out as one row, and
 * shows the input text followed by the computed check digit as its label.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.CheckDigitEncoder;

public final class NoInfoPanel extends TextOverlayPanel {
	private int dataLength;
	private int checkDigit;

	final BarcodeDecoder createEncoder() {
		return new CheckDigitLabelEncoder();
	}

	public final String getInfo() {
		return "No infos yet available";
	}

	static int setDataLength(NoInfoPanel panel, int value) {
		return panel.dataLength = value;
	}

	static int setCheckDigit(NoInfoPanel panel, int value) {
		return panel.checkDigit = value;
	}

	static int getCheckDigitValue(NoInfoPanel panel) {
		return panel.checkDigit;
	}

	static int getDataLength(NoInfoPanel panel) {
		return panel.dataLength;
	}

	/**
	 * After encoding, stores the bit count as the column count and keeps the encoder's check
	 * digit; for text "123" and check digit 7 the label becomes "1237". BarcodePanel.encode reads
	 * getCount after encode returns, so it sees the new count.
	 */
	final class CheckDigitLabelEncoder extends CheckDigitEncoder implements BarcodeDecoder {

		public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
			com.rentalix.midp.io.BitArray result = super.encode(text);
			NoInfoPanel.setDataLength(NoInfoPanel.this, result.size());
			NoInfoPanel.setCheckDigit(NoInfoPanel.this, this.getCheckDigit());
			NoInfoPanel.this.label = (new StringBuffer()).append(text)
					.append(Integer.toString(NoInfoPanel.getCheckDigitValue(NoInfoPanel.this))).toString();
			return result;
		}

		public final int getCount() {
			return NoInfoPanel.getDataLength(NoInfoPanel.this);
		}
	}
}
