package com.rentalix.midp.barcode;

/**
 * Code 25 (industrial 2 of 5) with a check digit: every element is a bar, the spaces are all
 * narrow.
 */
public class CheckDigitEncoder {

	private int checkDigit;

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeException {
		int len = text.length();
		int sum = 0;
		com.rentalix.midp.io.BitArray bits = new com.rentalix.midp.io.BitArray();

		bits.appendBits(0x3BA, 10); // start: wide, wide, narrow bar
		for (int i = 0; i < len; ++i) {
			char ch = text.charAt(i);

			if (ch < '0' || ch > '9') {
				throw new BarcodeException ("is not a valid character.", ch);
			}
			// weights 3, 1, 3, ... from the last digit
			sum += ((len - i) & 1) == 1 ? 3 * (ch - '0') : ch - '0';
			writeDigit(bits, ch - '0');
		}
		checkDigit = (10 - sum % 10) % 10;
		writeDigit(bits, checkDigit);
		bits.appendBits(0x1D7, 9); // stop: wide, narrow, wide bar
		return bits;
	}

	/** The same widths as interleaved 2 of 5, each bar followed by a narrow space. */
	static void writeDigit (com.rentalix.midp.io.BitArray bits, int digit) {
		byte[] widths = Interleaved2Of5Writer.PATTERNS[digit];

		for (int j = 0; j < widths.length; ++j) {
			bits.appendBits(0xFF, widths[j]);
			bits.appendBit(false);
		}
	}

	/**
	 * Get the check digit used by a previous call to {@link #encode}.
	 */
	public final int getCheckDigit () {
		return checkDigit;
	}
}
