package com.rentalix.midp.barcode;

public class Code93Writer {

	/**
	 * Bar patterns, indexed by character index: 12 modules (narrow 1, wide 2) and the gap.
	 */
	static final int[] PATTERNS = {
		0x14DA, 0x1A56, 0x1656, 0x1B2A, 0x14D6, 0x1A6A, 0x166A, 0x14B6, 0x1A5A, 0x165A,
		0x1A96, 0x1696, 0x1B4A, 0x1596, 0x1ACA, 0x16CA, 0x1536, 0x1A9A, 0x169A, 0x159A,
		0x1AA6, 0x16A6, 0x1B52, 0x15A6, 0x1AD2, 0x16D2, 0x1566, 0x1AB2, 0x16B2, 0x15B2,
		0x1956, 0x1356, 0x19AA, 0x12D6, 0x196A, 0x136A, 0x12B6, 0x195A, 0x135A, 0x124A,
		0x1252, 0x1292, 0x1492
	};

	private int checksum;

	/**
	* Encode text as Code 39 bars.
	* @param text the text version of the code
	* @param checksum true if a checksum character is requested
	* @return a bit matrix of the encoded code
	*/
	public final com.rentalix.midp.io.BitArray encode(String text, boolean checksum)
		throws BarcodeException
	{
		final com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray();
		final byte[] indices = getIndices(text);
		final int length = indices.length;

		/* Start */
		matrix.appendBits (0x96D, 12);
		matrix.appendBit (false);

		for (int i = 0; i < length; ++i) {
			matrix.appendBits (PATTERNS[indices[i]], 13);
		}

		if (checksum) {
			int sum = 0;

			for (int i = 0; i < length; ++i) {
				sum += indices[i];
			}
			this.checksum = sum % ALPHABET.length ();
			matrix.appendBits (PATTERNS[this.checksum], 13);
		} else {
			this.checksum = -1;
		}
		/* Stop */
		matrix.appendBits (0x96D, 12);
		return matrix;
	}

	/**
	 * Return the checksum character used by a previous call to {@link #encode}.
	 * @return the checksum character used
	 */
	public final int getChecksum() {
		return checksum;
	}

	/**
	 * Generate indices from text.
	 * @return a byte array of indices
	 */
	byte[] getIndices (String text)
		throws BarcodeException
	{
		return toIndices (text);
	}

	static byte[] toIndices (String text)
		throws BarcodeException
	{
		int len = text.length ();
		byte[] indices = new byte[len];

		for (int i = 0; i < len; ++i) {
			int index = ALPHABET.indexOf (text.charAt (i));

			if (index < 0) {
				throw new BarcodeException ("is not a valid character.", text.charAt (i));
			}
			indices[i] = (byte)index;
		}
		return indices;
	}

	/**
	 * Code 39 characters <CODE>[0..Z]</CODE> and <CODE>-. $/+%</CODE>.
	 */
	static final String ALPHABET =
		"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
}
