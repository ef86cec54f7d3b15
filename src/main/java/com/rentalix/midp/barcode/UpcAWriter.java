package com.rentalix.midp.barcode;

/**
 * U.P.C. A is a special subset of European Article numbers.
 */

public class UpcAWriter extends Ean13Writer {

	/**
	 * U.P.C.A barcode for <CODE>text</CODE>.
	 * @param text the number to encode
	 * @return a {@link com.rentalix.midp.io.BitArray bit matrix} of the encoded barcode
	 */
	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeLengthException
	{
		if (text.length() != 11) {
			throw new BarcodeLengthException("Data must be exactly ", 11);
		}
		return super.encode("0" + text);
	}
}
