package com.rentalix.midp.barcode;

/**
 * Tables and guards shared by the EAN and UPC writers. Compiling shell until the linear
 * symbologies are built.
 */
public abstract class EanUpcBase {

	static final int[][][] PARITY_PATTERNS = {};
	static final int[] LEFT_ODD = {};
	static final int[] RIGHT_PATTERNS = {};
	static final int[] leftPatterns = LEFT_ODD;
	static final int[] rightPatterns = RIGHT_PATTERNS;

	int checkDigit;

	static void writeGuardA (final com.rentalix.midp.io.BitArray matrix) {
	}

	static void writeGuardB (final com.rentalix.midp.io.BitArray matrix) {
	}

	static void writeMargin (final com.rentalix.midp.io.BitArray matrix) {
	}

	static void writeGuard (final com.rentalix.midp.io.BitArray matrix) {
	}

	static void writeCenterGuard (final com.rentalix.midp.io.BitArray matrix) {
	}

	public final int getChecksum () {
		return checkDigit;
	}

	public final int getPadding () {
		return checkDigit;
	}

	public static int[] getTextPositions (final int left, final int width, final int scale, final int margin) {
		return new int[8];
	}
}
