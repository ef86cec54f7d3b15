package com.rentalix.midp.barcode;

/**
 * PDF417 writer. Compiling shell until the PDF417 type is built.
 */
public class Pdf417Encoder {

	/** Compact (truncated) form. */
	protected boolean dense;

	private int mode;
	private int columns;
	private int errorLevel;

	public final void setMode (final int mode) {
		this.mode = mode;
	}

	public final void setColumns (final int columns) {
		this.columns = columns;
	}

	public final void setErrorLevel (final int errorLevel) {
		this.errorLevel = errorLevel;
	}

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeFormatException {
		throw new BarcodeFormatException ("PDF417 is not built yet.");
	}

	public final int getPadCodewords () {
		return 0;
	}

	public final int getMessageCodewords () {
		return 0;
	}

	public final int getErrorCodewords () {
		return 0;
	}

	public final int getMode () {
		return mode;
	}

	public final int getColumns () {
		return columns;
	}

	public final int getRows () {
		return 0;
	}

	public final int getErrorLevel () {
		return errorLevel;
	}

	public final int getCount () {
		return 0;
	}
}
