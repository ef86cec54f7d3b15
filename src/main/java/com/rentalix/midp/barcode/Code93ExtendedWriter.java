package com.rentalix.midp.barcode;

/**
 * Code 93 Extended: characters outside the Code 93 set are written
 * as a pair of indices.
 */
public class Code93ExtendedWriter extends Code93Encoder {

	/** Code 93 values of the Code 39 shifts <CODE>$ / + %</CODE>. */
	static final byte[] SHIFTS = {43, 45, 46, 44};

	final byte[] toBytes(String text)
		throws BarcodeException
	{
		return getIndices(text, Code93Writer.ALPHABET, SHIFTS);
	}

	/**
	 * Characters of the alphabet are written as they are, the others as a pair whose shift is
	 * mapped through shifts.
	 */
	static byte[] getIndices(String text, String alphabet, byte[] shifts)
		throws BarcodeException
	{
		int len = text.length();
		byte[] indices = new byte[2 * len];
		char chr;
		int j = 0;

		for (int i = 0; i < len; ++i) {
			chr = text.charAt(i);
			int x = alphabet.indexOf (chr);

			if (x >= 0) {
				indices[j++] = (byte)x;
			} else {
				byte[] d;
				if (chr <= '@') {
					d = Code93ExtendedTable.LOW_CODES[chr];
				} else {
					if (chr > 0x007F) {
						throw new BarcodeException("is not a valid character.", text.charAt(i));
					}
					d = Code93ExtendedTable.HIGH_CODES[chr - 91];
				}
				indices[j++] = shifts[d[0] - 39];
				indices[j++] = d[1];
			}
		}
		byte[] trimmed = new byte[j];

		System.arraycopy(indices, 0, trimmed, 0, j);
		return trimmed;
	}

}
