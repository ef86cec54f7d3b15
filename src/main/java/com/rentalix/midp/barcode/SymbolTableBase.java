package com.rentalix.midp.barcode;

/**
 * Symbol tables for the rows up to 20. Compiling shell until the QR Code type is built.
 */
class SymbolTableBase {

	char[] getCharCell (final int rowIndex, final int value) {
		return null;
	}

	int getWidth (final int i) {
		return 0;
	}

	public int getValue (final int index) {
		return 0;
	}
}
