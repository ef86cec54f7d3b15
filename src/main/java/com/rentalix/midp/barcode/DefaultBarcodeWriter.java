package com.rentalix.midp.barcode;

/**
 * shorthand for {@link BarcodeContextWriter} with a default context.
 */
public class DefaultBarcodeWriter extends BarcodeContextWriter {

	public DefaultBarcodeWriter () {
		super (new BarcodeContext ());
	}
}
