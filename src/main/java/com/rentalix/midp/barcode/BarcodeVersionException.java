package com.rentalix.midp.barcode;

/**
 * No symbol version can hold that many data.
 */

public final class BarcodeVersionException extends EncodingException {
	BarcodeVersionException (final String message) {
		super (message);
	}
}
