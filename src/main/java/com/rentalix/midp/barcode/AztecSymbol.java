package com.rentalix.midp.barcode;

/*
 * A class to encapsulate all the parameters of an Aztec symbol
 */
public final class AztecSymbol {

	int dataBits;   // size of the bit matrix
	int bitsPerUnit;
	int segmentCount;
	int segmentSize;
	int layerCount;
	int rawLayers;
	int alignOffset;// offset of alignement mark
	int width;
	int height;
	int hGridCount;
	int vGridCount;
	int innerWidth;
	int innerHeight;
	boolean hasReferenceMarks; // true if reference marks are needed

	private static final int[][] FULL_TABLE = {};

	private static final int[][] COMPACT_TABLE = {};

	private int cursor;
	private int[] params;

	AztecSymbol(int quality, int table) {
		if (quality == 0) {
			params = FULL_TABLE[table];
			bitsPerUnit = params[3];
			width = params[1];
			height = width;
			segmentCount = params[2];
			segmentSize = segmentCount;
			hGridCount = width / segmentCount - 2;
			vGridCount = hGridCount;
			innerHeight = innerWidth = width - 2 * segmentCount;
			hasReferenceMarks = params.length > 6;
		} else {
			params = COMPACT_TABLE[table];
			bitsPerUnit = 1;
			width = params[1];
			height = params[3];
			segmentCount = params[2];
			segmentSize = 1;
			hGridCount = width / segmentCount - 2;
			vGridCount = height - 2;
			innerWidth = width - 2 * segmentCount;
			innerHeight = height - 2;
			hasReferenceMarks = false;
		}
		cursor = 5;
		rawLayers = params[4];
		final int alMark = params[5];

		layerCount = rawLayers / bitsPerUnit;
		alignOffset = alMark / bitsPerUnit;

		// table 23 has its alignment offset shifted by one
		if (table == 23) {
			++alignOffset;
		}
		dataBits = params[0];
	}

	public static int getCodewordBits(int quality, int table) {
		return (quality == 0 ? FULL_TABLE[table][5] : COMPACT_TABLE[table][5]);
	}

	public static int getWidthParam(int quality, int table) {
		return (quality == 0 ? FULL_TABLE[table][1] : COMPACT_TABLE[table][1]);
	}

	public static int getHeightParam(int quality, int table) {
		return (quality == 0 ? FULL_TABLE[table][1] : COMPACT_TABLE[table][3]);
	}

	public static int getAreaParam(int quality, int table) {
		return (quality == 0 ? FULL_TABLE[table][2] * FULL_TABLE[table][2] : COMPACT_TABLE[table][2]);
	}

	/**
	 * Get the capacity in bytes of a symbol.
	 */
	public static int getCapacity(int quality, int table) {
		int x, y;

		if (quality == 0) {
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
		com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray(dataBits);

		matrix.setSize(dataBits);

		int w = hGridCount + 2;
		int h = vGridCount + 2;
		int span = width * h;
		int rowStart = 0;
		int index1, index2, index3, index4;

		for (int ix = 0; ix < segmentSize; ++ix, rowStart += span) {
			index1 = rowStart;
			for (int x = 0; x < segmentCount; ++x, index1 += w) {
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
		if (hasReferenceMarks) {
			int pel1 = dataBits - width - 2;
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
