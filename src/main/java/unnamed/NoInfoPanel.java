package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.CheckDigitEncoder;

/**
 * Check-digit barcode panel; the label is the text with the check digit appended.
 */
public final class NoInfoPanel extends TextOverlayPanel {
	private int primaryValue;
	private int secondaryValue;

	final BarcodeDecoder createEncoder() {
		return new CheckDigitLabelEncoder();
	}

	public final String getInfo() {
		return "No infos yet available";
	}

	static int setPrimaryValue(NoInfoPanel panel, int value) {
		return panel.primaryValue = value;
	}

	static int setSecondaryValue(NoInfoPanel panel, int value) {
		return panel.secondaryValue = value;
	}

	static int getSecondaryValue(NoInfoPanel panel) {
		return panel.secondaryValue;
	}

	static int getPrimaryValue(NoInfoPanel panel) {
		return panel.primaryValue;
	}

	final class CheckDigitLabelEncoder extends CheckDigitEncoder implements BarcodeDecoder {

		public final com.rentalix.midp.io.BitArray encode(String text) throws BarcodeException {
			com.rentalix.midp.io.BitArray result = super.encode(text);
			// getCount returns the full bit count, so BarcodePanel lays the symbol out as a single
			// row.
			NoInfoPanel.setPrimaryValue(NoInfoPanel.this, result.size());
			NoInfoPanel.setSecondaryValue(NoInfoPanel.this, this.getCheckDigit());
			// Text "123" with check digit 4 gives the label "1234".
			NoInfoPanel.this.label = (new StringBuffer()).append(text)
					.append(Integer.toString(NoInfoPanel.getSecondaryValue(NoInfoPanel.this))).toString();
			return result;
		}

		public final int getCount() {
			return NoInfoPanel.getPrimaryValue(NoInfoPanel.this);
		}
	}
}
