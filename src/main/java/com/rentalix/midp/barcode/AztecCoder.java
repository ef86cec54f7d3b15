package com.rentalix.midp.barcode;

/**
 * Aztec Code writer. Compiling shell until the Aztec type is built.
 */
public class AztecCoder {

	private int layers;
	private int mode;
	private int errorPercent;

	public final void setLayers (final int layers) {
		this.layers = layers;
	}

	public final void setMode (final int mode) {
		this.mode = mode;
	}

	public final void setErrorPercent (final int errorPercent) {
		this.errorPercent = errorPercent;
	}

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws AztecException {
		throw new AztecException ("Aztec is not built yet.");
	}

	public final int getDataCodewords () {
		return 0;
	}

	public final int getCodewordBits () {
		return 0;
	}

	public final int getCodewordCount () {
		return 0;
	}

	public final int getLayers () {
		return layers;
	}

	public final int getCount () {
		return 0;
	}
}
