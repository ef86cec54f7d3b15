package com.rentalix.midp.barcode;

/**
 * Something went wrong with a 2D symbol encoder.
 */

public class EncoderException extends BarcodeException {
	EncoderException (final String message) {
		super (message);
	}
}
