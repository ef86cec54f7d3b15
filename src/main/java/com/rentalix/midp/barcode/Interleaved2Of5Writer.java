package com.rentalix.midp.barcode;

/**
 * Generate a bit matrix with interleaved 2 of 5 bar code.
 */
public class Interleaved2Of5Writer {

	/**
	 * Graphic pattern table: the five widths of each digit, narrow 1 and wide 3
	 */
	static final byte[][] PATTERNS = {
		{1, 1, 3, 3, 1}, {3, 1, 1, 1, 3}, {1, 3, 1, 1, 3}, {3, 3, 1, 1, 1}, {1, 1, 3, 1, 3},
		{3, 1, 3, 1, 1}, {1, 3, 3, 1, 1}, {1, 1, 1, 3, 3}, {3, 1, 1, 3, 1}, {1, 3, 1, 3, 1}
	};

	/**
	 * Interleaved Code 2 of 5 bit matrix generator.
	 * @param text the source text to encode
	 * @return the bit pattern
	 */
	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeException {
		int len = text.length();
		boolean even = (len & 1) == 0;
		int barSum = 0, spaceSum = 0;
		int barDigit = 0;

		com.rentalix.midp.io.BitArray bitMatrix = new com.rentalix.midp.io.BitArray();

		// start pattern
		bitMatrix.appendBits(0x0A, 4);

		for (int i = 0; i < len; ++i) {
			char ch = text.charAt (i);

			if (!Character.isDigit(ch)) {
				throw new BarcodeException ("is not a valid character.", ch);
			}
			int x = ch - '0';

			if (!even) {
				barDigit = x;
				barSum += x;
				even = true;
			} else {
				byte[] bars = PATTERNS[barDigit];

				even = false;
				byte[] spaces = PATTERNS[x];

				for (int j = 0; j < bars.length; ++j) {
					bitMatrix.appendBits(0xFF, bars[j]);
					bitMatrix.appendBits(0x00, spaces[j]);
				}
				spaceSum += x;
			}
		}
		// modulo 10 check character
		checksum = 10 - (barSum + spaceSum + (barSum << 1)) % 10;
		if (checksum == 10) {
			checksum = 0;
		}
		byte[] bars = PATTERNS [barDigit];
		byte[] spaces = PATTERNS[checksum];

		for (int j = 0; j < bars.length; ++j) {
			bitMatrix.appendBits(0xFF, bars[j]);
			bitMatrix.appendBits(0x00, spaces[j]);
		}
		bitMatrix.appendBits(0x1D, 5); // stop pattern

		return bitMatrix;
	}

	/**
	 * Get the checksum character used by a previous call to {@link #encode}.
	 * @return the checksum character that was used
	 */
	public final int getChecksum() {
		return checksum;
	}

	private int checksum;
}
