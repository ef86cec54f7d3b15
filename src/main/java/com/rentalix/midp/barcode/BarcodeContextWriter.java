package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Micro QR Code writer working on a context: the smallest symbol, M1 to M4, that holds the text
 * at the level.
 */
public class BarcodeContextWriter {

	private static final MicroQrBuilder BUILDER = new MicroQrBuilder ();

	private final BarcodeContext context;

	public BarcodeContextWriter (final BarcodeContext context) {
		this.context = context;
	}

	public final void setEncodingMode (final int mode) {
		context.encodingMode = mode;
	}

	public final void setCorrectionLevel (final char level) {
		context.correctionLevel = level;
	}

	public BitArray encode (final String text)
		throws EncodingException {
		final int ecLevel = "LMQ".indexOf (context.correctionLevel);
		final int mode = context.encodingMode = QrDataEncoder.chooseMode (text, context.encodingMode);
		final BitArray data = new BitArray ();
		final int characters = QrDataEncoder.append (data, text, mode);
		final BitArray header = BUILDER.buildSegment (-1, ecLevel, mode, data.size (), characters, 0, this);
		final int version = context.version;
		final char[] blocks = BUILDER.getBlockInfo (version - 1, ecLevel);
		context.codewordCount = BUILDER.getTotalCodewordCount (version);
		context.dataCodewordCount = (blocks[0] + 7) >> 3;
		context.width = BUILDER.getSize (version);
		// The terminator is 3, 5, 7 or 9 bits for M1 to M4.
		return BUILDER.encode (QrDataEncoder.codewords (header, data, blocks, 2 * version + 1), version, ecLevel, this);
	}

	// Package access: the panels in unnamed have static setters of these names.
	final void setVersion (final int version) {
		context.version = version;
	}

	final void setMaskPattern (final int maskPattern) {
		context.maskPattern = maskPattern;
	}

	public final int getEncodingMode () {
		return context.encodingMode;
	}

	public final char getCorrectionLevel () {
		return context.correctionLevel;
	}

	public final int getVersionNumber () {
		return context.version;
	}

	public final int getMaskPattern () {
		return context.maskPattern;
	}

	public final int getCodewordCount () {
		return context.codewordCount;
	}

	public final int getDataCodewordCount () {
		return context.dataCodewordCount;
	}

	public final int getCount () {
		return context.width;
	}
}
