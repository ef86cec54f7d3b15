package com.rentalix.midp.barcode;

/**
 * Code 39 Extended: the full ASCII pairs of Code 93 Extended, written with the Code 39 shifts.
 * <CODE>$ / + %</CODE> are shifts here, so they go as pairs too.
 */
public class Code39ExtendedWriter extends Code93Writer {

	static final byte[] SHIFTS = {39, 40, 41, 42};

	final byte[] getIndices (String text)
		throws BarcodeException
	{
		return Code93ExtendedWriter.getIndices (text, ALPHABET.substring (0, 39), SHIFTS);
	}
}
