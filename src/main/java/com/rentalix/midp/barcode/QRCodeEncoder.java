/*
 * Encodes text as a QR Code symbol. encode maps the level letter through "LMQH", lets
 * QrDataEncoder pick a mode the text fits and write its bits, and has the shared builder choose a
 * version and write the mode and count header. It then packs the codewords with a 4-bit terminator
 * and draws the symbol; the version and mask land in context, which the getters read back after
 * encode.
 */
package com.rentalix.midp.barcode;

/**
 * QR Code writer: the smallest version holding the text at the level, standard mode encoding.
 */
public class QRCodeEncoder {

	private static final QrCodeBuilder BUILDER = new QrCodeBuilder ();

	/**
	 * Defaults are byte mode (4) and level M.
	 */
	private int mode = 4;
	private char level = 'M';
	private int version;
	private int totalCodewords;
	private int dataCodewords;
	// Receives the version and mask the builder picks.
	private final BarcodeContextWriter context = new DefaultBarcodeWriter ();

	public final void setMode (final int mode) {
		this.mode = mode;
	}

	public final void setLevel (final char level) {
		this.level = level;
	}

	public com.rentalix.midp.io.BitArray encode (final String text)
		throws EncoderException {
		final int ecLevel = "LMQH".indexOf (level);
		mode = QrDataEncoder.chooseMode (text, mode);
		final com.rentalix.midp.io.BitArray data = new com.rentalix.midp.io.BitArray ();
		// For byte mode the count is the UTF-8 byte count, not the character count.
		final int characters = QrDataEncoder.append (data, text, mode);
		final com.rentalix.midp.io.BitArray header =
			BUILDER.buildSegment (-1, ecLevel, mode, data.size (), characters, 0, context);
		// buildSegment counts versions from 0.
		version = context.getVersionNumber () + 1;
		final char[] blocks = BUILDER.getBlockInfo (version - 1, ecLevel);
		totalCodewords = BUILDER.getTotalCodewordCount (version);
		// Capacity in bits over 8, e.g. 128 bits give 16 data codewords.
		dataCodewords = blocks[0] >> 3;
		return BUILDER.encode (QrDataEncoder.codewords (header, data, blocks, 4), version, ecLevel, context);
	}

	public final int getMode () {
		return mode;
	}

	public final char getLevel () {
		return level;
	}

	public final int getVersion () {
		return version;
	}

	public final int getMask () {
		return context.getMaskPattern ();
	}

	public final int getTotalCodewords () {
		return totalCodewords;
	}

	public final int getDataCodewords () {
		return dataCodewords;
	}

	/**
	 * @return the symbol's width in modules
	 */
	public final int getCount () {
		return BUILDER.getSize (version);
	}
}
