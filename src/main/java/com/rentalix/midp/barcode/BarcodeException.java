/*
 * Barcode writer failure whose message can name the offending character and its code.
 */
package com.rentalix.midp.barcode;

/**
 * Something went wrong with a barcode writer.
 */
public class BarcodeException extends Exception {
	BarcodeException (final String message) {
		super (message);
	}
	BarcodeException (final String message, char bad) {
		super ("\"" + bad + "\" (" + toHex(bad) + ") " + message);
	}
	/**
	 * Left-pads the char code with zeros to four hex digits, e.g. 'A' gives 0041.
	 */
	static String toHex (char x) {
		final String h = Integer.toHexString (x);
		return "" + "0000".substring (0, 4 - h.length ()) + h;
	}
}
