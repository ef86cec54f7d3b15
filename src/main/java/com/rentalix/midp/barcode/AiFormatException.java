package com.rentalix.midp.barcode;

/**
 * The Application Identifier of a UCC/EAN code is missing or malformed.
 */

public final class AiFormatException extends BarcodeException {
	AiFormatException (final String message) {
		super (message);
	}
}
