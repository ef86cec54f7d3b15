package com.rentalix.midp.barcode;

/**
 * U.P.C. E, the zero-suppressed U.P.C.
 */
public class EanUpcWriter extends EanUpcBase {

	/**
	 * Parity of the six digits by check digit, for number system 0: first digit the high bit, a
	 * set bit even. Number system 1 inverts it.
	 */
	private static final int[] PARITY = {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25};

	private String digits = "";

	/**
	 * U.P.C. E barcode for <CODE>text</CODE>.
	 * @param text six digits, or seven with number system 0 or 1 first
	 * @return a {@link com.rentalix.midp.io.BitArray bit matrix} of the encoded barcode
	 */
	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeLengthException {
		final int length = text.length ();
		if (length != 6 && length != 7) {
			throw new BarcodeLengthException ("Data must be 6 or ", 7);
		}
		final String s = length == 6 ? "0" + text : text;
		for (int i = 0; i < 7; i++) {
			final char c = s.charAt (i);
			if (c < '0' || c > '9' || (i == 0 && c > '1')) {
				throw new BarcodeLengthException ("is not a valid character.", c);
			}
		}
		// The check digit is that of the U.P.C. A number the six digits stand for.
		final char last = s.charAt (6);
		final String upcA;
		if (last <= '2') {
			upcA = s.substring (0, 3) + last + "0000" + s.substring (3, 6);
		} else if (last == '3') {
			upcA = s.substring (0, 4) + "00000" + s.substring (4, 6);
		} else if (last == '4') {
			upcA = s.substring (0, 5) + "00000" + s.charAt (5);
		} else {
			upcA = s.substring (0, 6) + "0000" + last;
		}
		int sum = 0;
		for (int i = 0; i < 11; i++) {
			sum += (upcA.charAt (i) - '0') * ((i & 1) == 0 ? 3 : 1);
		}
		checkDigit = (10 - sum % 10) % 10;
		int parity = PARITY[checkDigit];
		if (s.charAt (0) == '1') {
			parity ^= 0x3F;
		}
		final com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray ();
		writeMargin (matrix);
		writeGuard (matrix);
		for (int i = 1; i < 7; i++) {
			final int d = s.charAt (i) - '0';
			matrix.appendBits ((parity & (0x40 >> i)) != 0 ? LEFT_EVEN[d] : LEFT_ODD[d], 7);
		}
		// end guard
		matrix.appendBits (0x15, 6);
		writeMargin (matrix);
		digits = s;
		return matrix;
	}

	/**
	 * Return the number system and the six digits of the last encode.
	 */
	public final String getDigits () {
		return digits;
	}

	/**
	 * Slots under a U.P.C. E symbol: number system, the six digits, none, check digit.
	 */
	public static int[] getTextPositions (final int left, final int width, final int scale, final int margin) {
		return getTextPositions (left, width, scale, margin, 42, 6, 0);
	}
}
