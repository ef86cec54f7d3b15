package com.rentalix.midp.barcode;

/**
 * Symbol tables for the rows above 20.
 */
public final class SymbolTables extends SymbolTableBase
{
	/** Version information of the versions 21 to 40. */
	private static final int[] VERSION_INFO = {
		0x15683, 0x168C9, 0x177EC, 0x18EC4, 0x191E1, 0x1AFAB, 0x1B08E, 0x1CC1A, 0x1D33F, 0x1ED75,
		0x1F250, 0x209D5, 0x216F0, 0x228BA, 0x2379F, 0x24B0B, 0x2542E, 0x26A64, 0x27541, 0x28C69
	};
	/** All codewords of the versions 21 to 40. */
	private static final char[] CODEWORDS = {
		1156, 1258, 1364, 1474, 1588, 1706, 1828, 1921, 2051, 2185, 2323, 2465, 2611, 2761, 2876,
		3034, 3196, 3362, 3532, 3706
	};
	private static final char[][][] TABLE;

	static {
		// Laid out as SymbolTableBase's BLOCKS, versions 21 to 40.
		char[] blocks = {
			28, 4, 116, 4,  26, 17, 42, 0,  28, 17, 22, 6,  30, 19, 16, 6, // 21
			28, 2, 111, 7,  28, 17, 46, 0,  30, 7, 24, 16,  24, 34, 13, 0, // 22
			30, 4, 121, 5,  28, 4, 47, 14,  30, 11, 24, 14,  30, 16, 15, 14, // 23
			30, 6, 117, 4,  28, 6, 45, 14,  30, 11, 24, 16,  30, 30, 16, 2, // 24
			26, 8, 106, 4,  28, 8, 47, 13,  30, 7, 24, 22,  30, 22, 15, 13, // 25
			28, 10, 114, 2,  28, 19, 46, 4,  28, 28, 22, 6,  30, 33, 16, 4, // 26
			30, 8, 122, 4,  28, 22, 45, 3,  30, 8, 23, 26,  30, 12, 15, 28, // 27
			30, 3, 117, 10,  28, 3, 45, 23,  30, 4, 24, 31,  30, 11, 15, 31, // 28
			30, 7, 116, 7,  28, 21, 45, 7,  30, 1, 23, 37,  30, 19, 15, 26, // 29
			30, 5, 115, 10,  28, 19, 47, 10,  30, 15, 24, 25,  30, 23, 15, 25, // 30
			30, 13, 115, 3,  28, 2, 46, 29,  30, 42, 24, 1,  30, 23, 15, 28, // 31
			30, 17, 115, 0,  28, 10, 46, 23,  30, 10, 24, 35,  30, 19, 15, 35, // 32
			30, 17, 115, 1,  28, 14, 46, 21,  30, 29, 24, 19,  30, 11, 15, 46, // 33
			30, 13, 115, 6,  28, 14, 46, 23,  30, 44, 24, 7,  30, 59, 16, 1, // 34
			30, 12, 121, 7,  28, 12, 47, 26,  30, 39, 24, 14,  30, 22, 15, 41, // 35
			30, 6, 121, 14,  28, 6, 47, 34,  30, 46, 24, 10,  30, 2, 15, 64, // 36
			30, 17, 122, 4,  28, 29, 46, 14,  30, 49, 24, 10,  30, 24, 15, 46, // 37
			30, 4, 122, 18,  28, 13, 46, 32,  30, 48, 24, 14,  30, 42, 15, 32, // 38
			30, 20, 117, 4,  28, 40, 47, 7,  30, 43, 24, 22,  30, 10, 15, 67, // 39
			30, 19, 118, 6,  28, 18, 47, 31,  30, 34, 24, 34,  30, 20, 15, 61, // 40
		};
		TABLE = toBlockInfo (blocks);
	}

	/**
	 * @param i version number
	 * @return its placement codes
	 */
	final char[] getPlacementCodes (final int i) {
		return (i < 21) ?
			BarcodeTables.placementCodes1To20[i - 1] :
			(i < 29) ? BarcodeTables.placementCodes21To28[i - 21] :
			(i < 35) ? BarcodeTables.placementCodes29To34[i - 29] :
			(i < 41) ? BarcodeTables.placementCodes35To40[i - 35] :
			null;
	}

	/**
	 * @param versionIndex version number less one
	 * @param ecLevel error correction level
	 * @return its block information
	 */
	final char[] getBlockInfo (final int versionIndex, final int ecLevel) {
		if (versionIndex < 20) {
			return super.getBlockInfo (versionIndex, ecLevel);
		}
		return TABLE[versionIndex - 20][ecLevel];
	}

	/**
	 * @param i version number
	 * @return its alignment pattern centres
	 */
	final short[] getAlignmentPositions (final int i) {
		return (i < 21) ?
			BarcodeTables.alignmentCentres1To20[i - 1] :
			(i < 29) ? BarcodeTables.alignmentCentres21To28[i - 21] :
			(i < 35) ? BarcodeTables.alignmentCentres29To34[i - 29] :
			(i < 41) ? BarcodeTables.alignmentCentres35To40[i - 35] :
			null;
	}

	final int getVersionInfo (int i) {
		return (i > 20) ?
			VERSION_INFO[i - 21] :
			super.getVersionInfo (i);
	}

	/**
	 * @param index within CODEWORDS, offset by 20
	 * @return the value at that index
	 */
	public final int getCodewordCount (final int index) {
		return (index < 20) ?
			super.getCodewordCount (index) :
			CODEWORDS[index - 20];
	}

	/**
	 * The highest symbol table number.
	 * @return the largest version number
	 */
	final int getVersionCount() {
		return 40;
	}
}
