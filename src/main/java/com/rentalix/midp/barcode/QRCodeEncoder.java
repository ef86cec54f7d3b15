package com.rentalix.midp.barcode;

/**
 * QR Code writer. Compiling shell until the QR Code type is built.
 */
public class QRCodeEncoder {

	private int mode = 4;
	private char level = 'M';

	public final void setMode (final int mode) {
		this.mode = mode;
	}

	public final void setLevel (final char level) {
		this.level = level;
	}

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws EncoderException {
		throw new EncoderException ("QR Code is not built yet.");
	}

	public final int getMode () {
		return mode;
	}

	public final char getLevel () {
		return level;
	}

	public final int getVersion () {
		return 0;
	}

	public final int getMask () {
		return 0;
	}

	public final int getTotalCodewords () {
		return 0;
	}

	public final int getDataCodewords () {
		return 0;
	}

	public final int getCount () {
		return 0;
	}
}
