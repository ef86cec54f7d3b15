package com.rentalix.midp.barcode;

/**
 * Micro QR Code writer working on a context. Compiling shell until the Micro QR Code type is
 * built.
 */
public class BarcodeContextWriter {

	private int encodingMode = 4;
	private char correctionLevel = 'L';
	private int version;
	private int maskPattern;

	public BarcodeContextWriter (final BarcodeContext context) {
	}

	public final void setEncodingMode (final int mode) {
		encodingMode = mode;
	}

	public final void setCorrectionLevel (final char level) {
		correctionLevel = level;
	}

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws EncodingException {
		throw new EncodingException ("Micro QR Code is not built yet.");
	}

	// Package access: the panels in unnamed have static setters of these names.
	final void setVersion (final int version) {
		this.version = version;
	}

	final void setMaskPattern (final int maskPattern) {
		this.maskPattern = maskPattern;
	}

	public final int getEncodingMode () {
		return encodingMode;
	}

	public final char getCorrectionLevel () {
		return correctionLevel;
	}

	public final int getVersionNumber () {
		return version;
	}

	public final int getMaskPattern () {
		return maskPattern;
	}

	public final int getCodewordCount () {
		return 0;
	}

	public final int getDataCodewordCount () {
		return 0;
	}

	public final int getCount () {
		return 0;
	}
}
