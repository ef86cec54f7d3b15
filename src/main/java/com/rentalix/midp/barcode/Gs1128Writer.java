package com.rentalix.midp.barcode;

/**
 * U.C.C. 128 and EAN 128 codes
 */
public class Gs1128Writer extends BaseBarcodeWriter {

	/**
	 * Writes a code-128 with Application Identifiers
	 *
	 * @param text the prefixed UCC or EAN code
	 * @return a bit matrix of the encoded code
	 */
	public com.rentalix.midp.io.BitArray encode(String text)
		throws BarcodeException
	{
		return encodeAi(text, true);
	}

	/**
	 * Writes a code-128 with Application Identifiers
	 * @param text the prefixed UCC or EAN code
	 * @param checksum true if a checksum character is requested
	 * @return a bit matrix of the encoded code
	 */
	public final com.rentalix.midp.io.BitArray encodeAi(String text, boolean checksum)
		throws BarcodeException
	{
		String ai = null; // Application Identifier

		if (text.charAt(0) == '(') {
			int x = text.indexOf(')');
			if (x != -1) {
				ai = text.substring(1, x);
				text = text.substring(x + 1);
			}
		}
		return encodeFields(ai, text, checksum);
	}

	/**
	 * Writes a code-128 with a specific Application Identifier.
	 *
	 * @param ai the application identifier
	 * @param text the text version of the code
	 * @param checksum true if a checksum character is requested
	 * @return a bit matrix of the encoded code
	 */
	public final com.rentalix.midp.io.BitArray encodeFields(String ai, String text, boolean checksum)
		throws BarcodeException
	{
		if (ai == null || ai.length() == 0) {
			throw new AiFormatException("Application Identifier must prefix the code, enclosed between parenthesises.");
		}

		String barTxt = '\u00ca' + ai + text;

		if (checksum) {
			// GS1 check digit: weights 3 and 1 from the last digit leftwards
			int sum = 0;
			int length = text.length ();
			int i = 0;

			if ((length & 1) != 0) {
				sum += 3 * (text.charAt (i++) - '0');
			}

			while (i < length) {
				char value = (char)(text.charAt (i++) - '0');

				value += 3 * (text.charAt(i++) - '0');
				sum += value;
			}
			barTxt += Integer.toString ((10 - sum % 10) % 10);
		}

		return super.encode(barTxt, START_C);
	}

}
