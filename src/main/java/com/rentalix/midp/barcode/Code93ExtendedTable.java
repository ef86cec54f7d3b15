package com.rentalix.midp.barcode;

/**
 * Full ASCII pairs of Code 39 and Code 93. Compiling shell until the linear symbologies are built.
 */
final class Code93ExtendedTable {
	static final byte[][] LOW_CODES = {};
	static final byte[][] HIGH_CODES = {};
}
