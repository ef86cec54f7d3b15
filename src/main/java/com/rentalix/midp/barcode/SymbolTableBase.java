package com.rentalix.midp.barcode;

/**
 * Symbol tables for the rows up to 20; a row is a QR Code version.
 */
class SymbolTableBase {

	/**
	 * Per version, for the levels L, M, Q and H: error correction codewords per block, blocks of
	 * the first group, their data codewords, and blocks of the second group, which hold one data
	 * codeword more.
	 */
	private static final char[] BLOCKS = {
		7, 1, 19, 0,  10, 1, 16, 0,  13, 1, 13, 0,  17, 1, 9, 0, // 1
		10, 1, 34, 0,  16, 1, 28, 0,  22, 1, 22, 0,  28, 1, 16, 0, // 2
		15, 1, 55, 0,  26, 1, 44, 0,  18, 2, 17, 0,  22, 2, 13, 0, // 3
		20, 1, 80, 0,  18, 2, 32, 0,  26, 2, 24, 0,  16, 4, 9, 0, // 4
		26, 1, 108, 0,  24, 2, 43, 0,  18, 2, 15, 2,  22, 2, 11, 2, // 5
		18, 2, 68, 0,  16, 4, 27, 0,  24, 4, 19, 0,  28, 4, 15, 0, // 6
		20, 2, 78, 0,  18, 4, 31, 0,  18, 2, 14, 4,  26, 4, 13, 1, // 7
		24, 2, 97, 0,  22, 2, 38, 2,  22, 4, 18, 2,  26, 4, 14, 2, // 8
		30, 2, 116, 0,  22, 3, 36, 2,  20, 4, 16, 4,  24, 4, 12, 4, // 9
		18, 2, 68, 2,  26, 4, 43, 1,  24, 6, 19, 2,  28, 6, 15, 2, // 10
		20, 4, 81, 0,  30, 1, 50, 4,  28, 4, 22, 4,  24, 3, 12, 8, // 11
		24, 2, 92, 2,  22, 6, 36, 2,  26, 4, 20, 6,  28, 7, 14, 4, // 12
		26, 4, 107, 0,  22, 8, 37, 1,  24, 8, 20, 4,  22, 12, 11, 4, // 13
		30, 3, 115, 1,  24, 4, 40, 5,  20, 11, 16, 5,  24, 11, 12, 5, // 14
		22, 5, 87, 1,  24, 5, 41, 5,  30, 5, 24, 7,  24, 11, 12, 7, // 15
		24, 5, 98, 1,  28, 7, 45, 3,  24, 15, 19, 2,  30, 3, 15, 13, // 16
		28, 1, 107, 5,  28, 10, 46, 1,  28, 1, 22, 15,  28, 2, 14, 17, // 17
		30, 5, 120, 1,  26, 9, 43, 4,  28, 17, 22, 1,  28, 2, 14, 19, // 18
		28, 3, 113, 4,  26, 3, 44, 11,  26, 17, 21, 4,  26, 9, 13, 16, // 19
		28, 3, 107, 5,  26, 3, 41, 13,  30, 15, 24, 5,  28, 15, 15, 10, // 20
	};
	private static final char[][][] TABLE = toBlockInfo (BLOCKS);

	/** All codewords of each version, data and error correction. */
	private static final char[] CODEWORDS = {
		26, 44, 70, 100, 134, 172, 196, 242, 292, 346, 404, 466, 532, 581, 655, 733, 815, 901,
		991, 1085
	};

	/** Version information of the versions 7 to 20: the version and its 12 bit BCH code. */
	private static final int[] VERSION_INFO = {
		0x07C94, 0x085BC, 0x09A99, 0x0A4D3, 0x0BBF6, 0x0C762, 0x0D847, 0x0E60D, 0x0F928, 0x10B78,
		0x1145D, 0x12A17, 0x13532, 0x149A6
	};

	/**
	 * Block information of each version and level from a table laid out as BLOCKS: the data
	 * capacity in bits, then the four numbers of the table.
	 */
	static char[][][] toBlockInfo (final char[] blocks) {
		final char[][][] cells = new char[blocks.length / 16][4][];
		for (int i = 0, k = 0; i < cells.length; ++i) {
			for (int level = 0; level < 4; ++level, k += 4) {
				cells[i][level] = new char[] {
					(char) (8 * (blocks[k + 1] * blocks[k + 2] + blocks[k + 3] * (blocks[k + 2] + 1))),
					blocks[k], blocks[k + 1], blocks[k + 2], blocks[k + 3]
				};
			}
		}
		return cells;
	}

	char[] getBlockInfo (final int versionIndex, final int ecLevel) {
		return TABLE[versionIndex][ecLevel];
	}

	/**
	 * @param i version number
	 * @return its version information, 0 below version 7
	 */
	int getVersionInfo (final int i) {
		return (i < 7) ? 0 : VERSION_INFO[i - 7];
	}

	/**
	 * @param index version number less one
	 * @return the version's codewords
	 */
	public int getCodewordCount (final int index) {
		return CODEWORDS[index];
	}
}
