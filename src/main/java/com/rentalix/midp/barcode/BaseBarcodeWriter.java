package com.rentalix.midp.barcode;

/**
 * Code 128. Compiling shell until the linear symbologies are built.
 */
public class BaseBarcodeWriter {

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeException {
		return encode (text, 104);
	}

	final com.rentalix.midp.io.BitArray encode (final String text, final int startValue)
		throws BarcodeException {
		throw new BarcodeException ("Code 128 is not built yet.");
	}
}
