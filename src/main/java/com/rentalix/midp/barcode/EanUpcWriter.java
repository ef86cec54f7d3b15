package com.rentalix.midp.barcode;

/**
 * U.P.C. E, the zero-suppressed U.P.C. Compiling shell until the linear symbologies are built.
 */
public class EanUpcWriter {

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeLengthException {
		throw new BarcodeLengthException ("UPC-E is not built yet.");
	}

	public final int getTrailingDigit () {
		return 0;
	}

	public final String getDigits () {
		return "";
	}

	public static int[] getTextPositions (final int left, final int width, final int scale, final int margin) {
		return new int[8];
	}
}
