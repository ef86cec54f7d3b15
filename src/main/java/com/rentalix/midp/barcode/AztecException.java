package com.rentalix.midp.barcode;

/**
 * The data does not fit into the chosen or the largest Aztec symbol.
 */

public final class AztecException extends BarcodeException {
	AztecException (final String message) {
		super (message);
	}
}
