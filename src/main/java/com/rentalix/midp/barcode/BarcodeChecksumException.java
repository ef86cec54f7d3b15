package com.rentalix.midp.barcode;

/**
 * The data does not have one of the digit counts a checksummed code allows.
 */

public final class BarcodeChecksumException extends BarcodeException {
	BarcodeChecksumException (final int... counts) {
		super (listCounts (counts));
	}
	/** "Data must be 5, 9 or 11 digits long." for 5, 9, 11. */
	private static String listCounts (final int[] counts) {
		StringBuffer buffer = new StringBuffer ("Data must be ");
		for (int i = 0; i < counts.length; i++) {
			if (i > 0) {
				buffer.append (i == counts.length - 1 ? " or " : ", ");
			}
			buffer.append (counts[i]);
		}
		return buffer.append (" digits long.").toString ();
	}
}
