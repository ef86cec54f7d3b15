package com.rentalix.midp.barcode;

/**
 * Tables and guards shared by the EAN and UPC writers. Patterns are 7 modules, 1 a bar.
 */
public abstract class EanUpcBase {

	/** Odd parity (set A) digits. */
	static final int[] LEFT_ODD = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
	/** Right-hand (set C) digits: odd ones inverted. */
	static final int[] RIGHT_PATTERNS = new int[10];
	/** Even parity (set B) digits: right ones mirrored. */
	static final int[] LEFT_EVEN = new int[10];
	/** For each leading digit of an EAN-13, the tables of left digits 2 to 6 (digit 1 is odd). */
	static final int[][][] PARITY_PATTERNS = new int[10][5][];

	/** Quiet zone written on each side, in modules; the panel adds 5 more. */
	static final int MARGIN = 7;

	static {
		// One bit for each of digits 2 to 6, digit 2 the highest: a set bit picks even parity.
		final int[] masks = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};
		for (int d = 0; d < 10; d++) {
			RIGHT_PATTERNS[d] = ~LEFT_ODD[d] & 0x7F;
			for (int k = 0; k < 7; k++) {
				if ((RIGHT_PATTERNS[d] & (1 << k)) != 0) {
					LEFT_EVEN[d] |= 0x40 >> k;
				}
			}
			for (int k = 0; k < 5; k++) {
				PARITY_PATTERNS[d][k] = (masks[d] & (0x10 >> k)) != 0 ? LEFT_EVEN : LEFT_ODD;
			}
		}
	}

	int checkDigit;

	static void writeMargin (final com.rentalix.midp.io.BitArray matrix) {
		matrix.appendBits (0, MARGIN);
	}

	static void writeGuard (final com.rentalix.midp.io.BitArray matrix) {
		matrix.appendBits (0x5, 3);
	}

	static void writeCenterGuard (final com.rentalix.midp.io.BitArray matrix) {
		matrix.appendBits (0xA, 5);
	}

	/**
	 * Return the check digit computed by the last encode.
	 */
	public final int getChecksum () {
		return checkDigit;
	}

	/**
	 * Slots under an EAN-13, UPC-A or EAN-8 symbol: the digit left of the bars, each half, the
	 * digit right of the bars. Width is in pixels with both quiet zones; 35 modules are no digits.
	 */
	public static int[] getTextPositions (final int left, final int width, final int scale, final int margin) {
		final int half = (width / scale - 35) / 2;
		return getTextPositions (left, width, scale, margin, half, 5, half);
	}

	/**
	 * x/width pairs of the four slots; digit boxes stay off the guards by half a margin.
	 */
	static int[] getTextPositions (final int left, final int width, final int scale, final int margin,
		final int leftDigits, final int center, final int rightDigits) {
		final int side = (5 + MARGIN) * scale;
		final int x = left + side + 3 * scale + margin / 2;
		return new int[] {left, side - margin, x, leftDigits * scale - margin,
			x + (leftDigits + center) * scale, rightDigits * scale - margin,
			left + width - side + margin, side - margin};
	}
}
