package com.rentalix.midp.barcode;

import com.rentalix.midp.encoder.ReedSolomonEncoder;
import com.rentalix.midp.io.BitArray;

/**
 * DataMatrix ECC 200 writer: ASCII encodation, pads, Reed-Solomon blocks and the standard
 * placement of the codewords into the symbol that AztecSymbol describes.
 */
public class DataMatrixEncoder {

	// module positions of the codeword shapes as row, column pairs, most significant bit first:
	// the usual shape relative to its lower right module, then the four corner shapes, where a
	// negative value counts back from the far edge of the mapping matrix
	private static final int[][] SHAPES = {
		{-2, -2, -2, -1, -1, -2, -1, -1, -1, 0, 0, -2, 0, -1, 0, 0},
		{-1, 0, -1, 1, -1, 2, 0, -2, 0, -1, 1, -1, 2, -1, 3, -1},
		{-3, 0, -2, 0, -1, 0, 0, -4, 0, -3, 0, -2, 0, -1, 1, -1},
		{-3, 0, -2, 0, -1, 0, 0, -2, 0, -1, 1, -1, 2, -1, 3, -1},
		{-1, 0, -1, -1, 0, -3, 0, -2, 0, -1, 1, -3, 1, -2, 1, -1}
	};

	private int size;
	private int width;
	private int messageCodewords;
	private int dataCodewords;
	private int checkCodewords;

	// mapping matrix while placing: 0 free, 1 light, 2 dark
	private byte[] mapping;
	private int nrow;
	private int ncol;

	/**
	 * 0 picks the smallest square that holds the data; 1 to 24 are the squares and 25 to 30 the
	 * rectangles, smallest first.
	 */
	public final void setSize (final int size) {
		this.size = size;
	}

	public BitArray encode (final String text)
		throws EncoderException {
		final int length = text.length ();
		final byte[] message = new byte[2 * length];
		int n = 0;
		for (int i = 0; i < length; ++i) {
			char c = text.charAt (i);
			if (c > 255) {
				throw new EncoderException ("\"" + c + "\" is not a Latin-1 character.");
			}
			char d = (i + 1 < length) ? text.charAt (i + 1) : 0;
			if (c >= '0' && c <= '9' && d >= '0' && d <= '9') {
				// two digits share one codeword
				message[n++] = (byte) (130 + 10 * (c - '0') + d - '0');
				++i;
			} else {
				if (c > 127) {
					// upper shift: the next codeword stands for the byte less 128
					message[n++] = (byte) 235;
					c -= 128;
				}
				message[n++] = (byte) (c + 1);
			}
		}
		final int quality = (size > 24) ? 1 : 0;
		int table = (size > 24) ? size - 25 : size - 1;
		if (size == 0) {
			for (table = 0; table < 23 && AztecSymbol.getDataCodewords (0, table) < n; ++table) {
			}
		}
		final int capacity = AztecSymbol.getDataCodewords (quality, table);
		final AztecSymbol symbol = new AztecSymbol (quality, table);
		if (n > capacity) {
			throw new EncoderException ("The text needs " + n + " codewords; the " + symbol.height
				+ "x" + symbol.width + " symbol holds " + capacity + ".");
		}
		final byte[] codewords = new byte[AztecSymbol.getCapacity (quality, table)];
		System.arraycopy (message, 0, codewords, 0, n);
		for (int k = n; k < capacity; ++k) {
			// pads after the first are scrambled by their position, counted from 1
			int pad = 130 + (149 * (k + 1)) % 253;
			codewords[k] = (byte) ((k == n) ? 129 : (pad > 254 ? pad - 254 : pad));
		}

		// codeword i belongs to block i % blocks, data and check codewords alike: in the 144x144
		// the first check codeword goes to block 8, as the data of the first 8 blocks is longer
		final int blocks = symbol.blockCount;
		final int check = symbol.blockCheckCodewords;
		final byte[] block = new byte[symbol.blockDataCodewords];
		final ReedSolomonEncoder rs = new ReedSolomonEncoder (8);
		for (int b = 0; b < blocks; ++b) {
			int count = 0;
			int i = b;
			for (; i < capacity; i += blocks) {
				block[count++] = codewords[i];
			}
			byte[] ecc = new byte[check];
			rs.encode (block, 0, count, ecc, 0, check);
			for (int j = 0; j < check; ++j, i += blocks) {
				codewords[i] = ecc[j];
			}
		}

		nrow = symbol.innerHeight;
		ncol = symbol.innerWidth;
		mapping = new byte[nrow * ncol];
		int row = 4;
		int col = 0;
		int k = 0;
		do {
			if (row == nrow && col == 0) {
				place (1, 0, 0, codewords[k++]);
			}
			if (row == nrow - 2 && col == 0 && ncol % 4 != 0) {
				place (2, 0, 0, codewords[k++]);
			}
			if (row == nrow - 2 && col == 0 && ncol % 8 == 4) {
				place (3, 0, 0, codewords[k++]);
			}
			if (row == nrow + 4 && col == 2 && ncol % 8 == 0) {
				place (4, 0, 0, codewords[k++]);
			}
			// diagonal sweep up and right, then down and left
			do {
				if (row < nrow && col >= 0 && mapping[row * ncol + col] == 0) {
					place (0, row, col, codewords[k++]);
				}
				row -= 2;
				col += 2;
			} while (row >= 0 && col < ncol);
			row += 1;
			col += 3;
			do {
				if (row >= 0 && col < ncol && mapping[row * ncol + col] == 0) {
					place (0, row, col, codewords[k++]);
				}
				row += 2;
				col -= 2;
			} while (row < nrow && col >= 0);
			row += 3;
			col += 1;
		} while (row < nrow || col < ncol);

		// the corner pattern of modules left free comes with the finder and timing
		final BitArray matrix = symbol.toBitMatrix ();
		width = symbol.width;
		for (int r = 0; r < nrow; ++r) {
			for (int c = 0; c < ncol; ++c) {
				if (mapping[r * ncol + c] == 2) {
					// each data region sits inside its own finder and timing
					matrix.set ((1 + r + 2 * (r / symbol.regionHeight)) * width
						+ 1 + c + 2 * (c / symbol.regionWidth));
				}
			}
		}
		messageCodewords = n;
		dataCodewords = capacity;
		checkCodewords = codewords.length - capacity;
		return matrix;
	}

	private void place (final int shape, final int row, final int col, final byte value) {
		final int[] s = SHAPES[shape];
		for (int i = 0; i < 16; i += 2) {
			int r = s[i];
			int c = s[i + 1];
			if (shape == 0) {
				r += row;
				c += col;
				// modules beyond an edge wrap round to the other side
				if (r < 0) {
					r += nrow;
					c += 4 - (nrow + 4) % 8;
				}
				if (c < 0) {
					c += ncol;
					r += 4 - (ncol + 4) % 8;
				}
			} else {
				if (r < 0) {
					r += nrow;
				}
				if (c < 0) {
					c += ncol;
				}
			}
			mapping[r * ncol + c] = (byte) (1 + ((value >> (7 - i / 2)) & 1));
		}
	}

	public final int getMessageCodewords () {
		return messageCodewords;
	}

	public final int getDataCodewords () {
		return dataCodewords;
	}

	public final int getCheckCodewords () {
		return checkCodewords;
	}

	public final int getCount () {
		return width;
	}
}
