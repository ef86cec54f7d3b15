package com.rentalix.midp.barcode;

/**
 * The data does not fit into the chosen or the largest Aztec symbol, or holds a character above 255.
 */

public final class AztecException extends BarcodeException {
	AztecException (final String message) {
		super (message);
	}
}
