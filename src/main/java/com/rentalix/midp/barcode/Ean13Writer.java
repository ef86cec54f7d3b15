package com.rentalix.midp.barcode;

/**
 * EAN-13 European Article Numbers.
 */
public class Ean13Writer extends EanUpcBase{
	/**
	 * EAN-13 (European Article Numbers).
	 * @param text the number to encode
	 * @return a {@link com.rentalix.midp.io.BitArray bit matrix} of the encoded barcode
	 */
	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeLengthException {
		if (text.length() != 12) {
			throw new BarcodeLengthException("Data must be exactly ", 12);
		}
		com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray ();
		char chr = 0;
		int oddSum = 0;
		int evenSum = 0;
		char digit = text.charAt (0);

		if (!Character.isDigit(digit)) {
			throw new BarcodeLengthException ("is not a valid character.", digit);
		}

		int sysCode = digit - '0';
		int[][] parity = PARITY_PATTERNS[sysCode]; 
		int[] currentPattern = LEFT_ODD;

		// the first digit counts in the even sum
		evenSum += sysCode;
		writeMargin (matrix);
		writeGuard (matrix);

		for (int i = 1; i < 12; ++i) {
			chr = text.charAt (i);

			switch (i) {
				case 1 :
				break;
				case 7 :
					writeCenterGuard (matrix);
					currentPattern = RIGHT_PATTERNS;
				break;
				default :
					if (i < 7) {
						currentPattern = parity[i - 2];
					}
			}
			if (!Character.isDigit(chr)) {
				throw new BarcodeLengthException ("is not a valid character.", chr);
			}
			int value = chr - '0';
			matrix.appendBits (currentPattern[value], 7);

			if ((i & 0x01) != 0) {
				oddSum += value;
			} else {
				evenSum += value;
			}
		}
		// compute check digit
		checkDigit = 10 - (oddSum + evenSum + (oddSum << 1)) % 10;

		if (checkDigit == 10) {
			checkDigit = 0; // special case
		}
		matrix.appendBits (currentPattern[checkDigit], 7);
		writeGuard (matrix);
		writeMargin (matrix);
		return matrix;
	}

}
