package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Defines the classes set for the EAN-8 symbology.
 */
 public class Ean8Encoder  extends EanUpcBase {
	/**
	 * Converts data into its bit representation.
	 * 
	 * @param raw input data
	 * @return data as a BitArray
	 * @throws BarcodeLengthException if data is not 7 digits long or a character is not EAN-8 compliant
	 */
	public BitArray encode(String raw)
			throws BarcodeLengthException {
		final int length;
		// Exactly seven data digits; the eighth is the computed check digit.
		if ((length = raw.length()) != 7) {
			throw new BarcodeLengthException("Data must be exactly ", 7);
		}
		BitArray buffer = new BitArray();
		int digit, index;
		int oddSum = 0;
		int evenSum = 0;
		int[] pat = LEFT_ODD;

		writeMargin(buffer);
		writeGuard(buffer);
		for (index = 0; index < length; ++index) {
			char theChar = raw.charAt(index);
			// after the fourth digit, switch to right patterns and write the center guard
			if (index == 4) {
				// The first four digits use left patterns; the last three and the check digit use
				// right patterns.
				pat = RIGHT_PATTERNS;
				writeCenterGuard(buffer);
			}
			if (!Character.isDigit(theChar)) {
				throw new BarcodeLengthException("is not a valid character.", theChar);
			}
			digit = theChar - '0';
			buffer.appendBits(pat[digit], 7);
			// Digits at even indices weigh 3. For example, "1234567" gives 12 + 3*16 = 60, so the
			// check digit is 0.
			if ((index&1) != 0) {
				oddSum += digit;
			} else {
				evenSum += digit;
			}
		}
		checkDigit = (10 - ((oddSum + evenSum + (evenSum << 1)) % 10));
		if (checkDigit == 10) {
			checkDigit = 0;
		}
		buffer.appendBits(pat[checkDigit], 7);
		writeGuard(buffer);
		writeMargin(buffer);
		return buffer;
	}
 }
