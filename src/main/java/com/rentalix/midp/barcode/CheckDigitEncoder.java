package com.rentalix.midp.barcode;

/**
 * Code 25 (industrial 2 of 5) with a check digit. Compiling shell until the linear symbologies
 * are built.
 */
public class CheckDigitEncoder {

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeException {
		throw new BarcodeException ("Code 25 is not built yet.");
	}

	public final int getCheckDigit () {
		return 0;
	}
}
