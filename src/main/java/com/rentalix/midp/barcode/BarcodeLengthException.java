/*
 * Barcode length or character error built on the base exception's messages.
 */
package com.rentalix.midp.barcode;

/**
 * Something went wrong with the barcode length.
 */

public final class BarcodeLengthException extends BarcodeException {
	/**
	 * The message must end ready for the count, e.g. "Data must be exactly " with 12 gives "Data
	 * must be exactly 12 characters long."
	 */
	BarcodeLengthException (final String message, final int len) {
		super (message + len + " characters long.");
	}
	BarcodeLengthException (final String message, final char bad) {
		super (message, bad);
	}
	BarcodeLengthException (final String message) {
		super (message);
	}
}
