package com.rentalix.midp.barcode;

/**
 * Something went wrong while building a barcode.
 */
public final class BarcodeFormatException extends Exception {
	BarcodeFormatException (final String message) {
		super(message);
	}
}
