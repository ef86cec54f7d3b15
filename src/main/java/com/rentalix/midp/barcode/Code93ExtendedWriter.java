package com.rentalix.midp.barcode;

/**
 * Code 93 Extended: characters outside the Code 93 set are written
 * as a pair of indices.
 */
public class Code93ExtendedWriter extends Code93Encoder {

	static final byte[] EMPTY_BYTES = {};

	final byte[] getIndices(String text)
		throws BarcodeException
	{
		int len = text.length();
		int full = 2 * len;
		byte[] indices = new byte[full];
		char chr;
		int j = 0;

		for (int i = 0; i < len; ++i) {
			chr = text.charAt(i);
			int x = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".indexOf (chr);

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
				indices[j++] = EMPTY_BYTES[d[0] - 39];
				indices[j++] = d[1];
			}
		}
		byte[] indices2 = new byte[j];

		System.arraycopy(indices, 0, indices2, 0, j);
		return indices2;
	}

}
