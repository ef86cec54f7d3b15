package com.rentalix.midp.barcode;

/*
 * A class to encapsulate all the parameters of a DataMatrix ECC 200 symbol
 */
public final class AztecSymbol {

	int moduleCount;   // size of the bit matrix
	int blockCount;
	int hRegionCount;
	int vRegionCount;
	int blockCheckCodewords;
	int checkCodewords;
	int blockDataCodewords; // data codewords per block
	int width;
	int height;
	int regionWidth;
	int regionHeight;
	int innerWidth;
	int innerHeight;
	boolean hasCornerPattern; // true if the corner pattern is needed

	// ECC 200 squares: modules, side, data regions per side, blocks, check codewords, data
	// codewords; a seventh entry marks the sizes whose mapping matrix leaves the corner pattern
	private static final int[][] FULL_TABLE = {
		{100, 10, 1, 1, 5, 3}, {144, 12, 1, 1, 7, 5, 1}, {196, 14, 1, 1, 10, 8},
		{256, 16, 1, 1, 12, 12, 1}, {324, 18, 1, 1, 14, 18}, {400, 20, 1, 1, 18, 22, 1},
		{484, 22, 1, 1, 20, 30}, {576, 24, 1, 1, 24, 36, 1}, {676, 26, 1, 1, 28, 44},
		{1024, 32, 2, 1, 36, 62}, {1296, 36, 2, 1, 42, 86}, {1600, 40, 2, 1, 48, 114},
		{1936, 44, 2, 1, 56, 144}, {2304, 48, 2, 1, 68, 174}, {2704, 52, 2, 2, 84, 204},
		{4096, 64, 4, 2, 112, 280}, {5184, 72, 4, 4, 144, 368}, {6400, 80, 4, 4, 192, 456},
		{7744, 88, 4, 4, 224, 576}, {9216, 96, 4, 4, 272, 696}, {10816, 104, 4, 6, 336, 816},
		{14400, 120, 6, 6, 408, 1050}, {17424, 132, 6, 8, 496, 1304}, {20736, 144, 6, 10, 620, 1558}
	};

	// ECC 200 rectangles, one block each: modules, width, data regions, height, check codewords,
	// data codewords
	private static final int[][] COMPACT_TABLE = {
		{144, 18, 1, 8, 7, 5}, {256, 32, 2, 8, 11, 10}, {312, 26, 1, 12, 14, 16},
		{432, 36, 2, 12, 18, 22}, {576, 36, 2, 16, 24, 32}, {768, 48, 2, 16, 28, 49}
	};

	private int cursor;
	private int[] params;

	AztecSymbol(int shape, int table) {
		if (shape == 0) {
			params = FULL_TABLE[table];
			blockCount = params[3];
			width = params[1];
			height = width;
			hRegionCount = params[2];
			vRegionCount = hRegionCount;
			regionWidth = width / hRegionCount - 2;
			regionHeight = regionWidth;
			innerHeight = innerWidth = width - 2 * hRegionCount;
			hasCornerPattern = params.length > 6;
		} else {
			params = COMPACT_TABLE[table];
			blockCount = 1;
			width = params[1];
			height = params[3];
			hRegionCount = params[2];
			vRegionCount = 1;
			regionWidth = width / hRegionCount - 2;
			regionHeight = height - 2;
			innerWidth = width - 2 * hRegionCount;
			innerHeight = height - 2;
			hasCornerPattern = false;
		}
		cursor = 5;
		checkCodewords = params[4];

		blockCheckCodewords = checkCodewords / blockCount;
		blockDataCodewords = params[5] / blockCount;

		// table 23 has its first 8 blocks one data codeword longer
		if (table == 23) {
			++blockDataCodewords;
		}
		moduleCount = params[0];
	}

	public static int getDataCodewords(int shape, int table) {
		return (shape == 0 ? FULL_TABLE[table][5] : COMPACT_TABLE[table][5]);
	}

	public static int getWidthParam(int shape, int table) {
		return (shape == 0 ? FULL_TABLE[table][1] : COMPACT_TABLE[table][1]);
	}

	public static int getHeightParam(int shape, int table) {
		return (shape == 0 ? FULL_TABLE[table][1] : COMPACT_TABLE[table][3]);
	}

	public static int getAreaParam(int shape, int table) {
		return (shape == 0 ? FULL_TABLE[table][2] * FULL_TABLE[table][2] : COMPACT_TABLE[table][2]);
	}

	/**
	 * Get the capacity in bytes of a symbol.
	 */
	public static int getCapacity(int shape, int table) {
		int x, y;

		if (shape == 0) {
			x = y = FULL_TABLE[table][1] - 2 * FULL_TABLE[table][2];
		} else {
			x = COMPACT_TABLE[table][1] - 2 * COMPACT_TABLE[table][2];
			y = COMPACT_TABLE[table][3] - 2;
		}
		return x * y / 8;
	}

	/************************************************************************
	 * Assemble the barcode bit pattern.
	 *
	 * @return the bit matrix of the barcode
	 */
	final com.rentalix.midp.io.BitArray toBitMatrix() {
		com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray(moduleCount);

		matrix.setSize(moduleCount);

		int w = regionWidth + 2;
		int h = regionHeight + 2;
		int span = width * h;
		int rowStart = 0;
		int index1, index2, index3, index4;

		for (int ix = 0; ix < vRegionCount; ++ix, rowStart += span) {
			index1 = rowStart;
			for (int x = 0; x < hRegionCount; ++x, index1 += w) {
				index2 = index1 + span - width;
				for (int i = 0; i < w; ++i, ++index2) {
					matrix.set(index2);
				}

				index3 = index1;
				for (int i = 0; i < w; i += 2, index3 += 2) {
					matrix.set(index3);
				}

				index4 = index1 + width;
				for (int i = 2; i < h; ++i, index4 += width) {
					matrix.set(index4);
				}
				index4 = index1 + w - 1 + width;
				for (int i = 2; i < h; i += 2, index4 += width << 1) {
					matrix.set(index4);
				}
			}
		}
		if (hasCornerPattern) {
			int pel1 = moduleCount - width - 2;
			matrix.set(pel1);
			matrix.set(pel1 - width - 1);
		}
		return matrix;
	}

	private int nextParam() {
		return (++cursor < params.length) ? params[cursor] : -1;
	}

	static int advance(AztecSymbol symbol) {
		return symbol.nextParam();
	}

}
