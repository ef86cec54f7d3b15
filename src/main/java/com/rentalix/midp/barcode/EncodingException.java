package com.rentalix.midp.barcode;

/**
 * Something went wrong while encoding data into a QR or Micro QR symbol.
 */

public class EncodingException extends EncoderException {
	EncodingException (final String message) {
		super (message);
	}
}
