package com.rentalix.midp.barcode;

/**
 * Code 128: code sets A and B for characters, C for digit pairs; '\u00ca' stands for FNC1.
 */
public class BaseBarcodeWriter {

	static final int START_A = 103;
	static final int START_B = 104;
	static final int START_C = 105;

	/**
	 * Bar patterns, 11 modules from a bar, indexed by symbol value.
	 */
	static final int[] PATTERNS = new int[106];

	static {
		// bar and space widths of each symbol, six to a symbol
		final String widths = "212222222122222221121223121322131222122213122312132212221213"
			+ "221312231212112232122132122231113222123122123221223211221132221231213212223112312131"
			+ "311222321122321221312212322112322211212123212321232121111323131123131321112313132113"
			+ "132311211313231113231311112133112331132131113123113321133121313121211331231131213113"
			+ "213311213131311123311321331121312113312311332111314111221411431111111224111422121124"
			+ "121421141122141221112214112412122114122411142112142211241211221114413111241112134111"
			+ "111242121142121241114212124112124211411212421112421211212141214121412121111143111341"
			+ "131141114113114311411113411311113141114131311141411131211412211214211232";
		for (int i = 0; i < 6 * 106; i++) {
			final int w = widths.charAt (i) - '0';
			// a bar (even place) adds w ones, a space w zeros
			PATTERNS[i / 6] = (PATTERNS[i / 6] << w) | ((i & 1) == 0 ? (1 << w) - 1 : 0);
		}
	}

	/**
	 * Writes a code-128, in code set C where four or more digits follow.
	 * @param text the text version of the code
	 * @return a bit matrix of the encoded code
	 */
	public com.rentalix.midp.io.BitArray encode (final String text)
		throws BarcodeException {
		int digits = 0;
		while (digits < text.length () && isDigit (text.charAt (digits))) {
			digits++;
		}
		return encode (text, digits >= 4 ? START_C : setFor (text, 0));
	}

	/**
	 * Writes a code-128 that starts in the given code set and changes set as the text needs.
	 * @param text the text version of the code
	 * @param startValue 103, 104 or 105 for code set A, B or C
	 * @return a bit matrix of the encoded code
	 */
	final com.rentalix.midp.io.BitArray encode (final String text, final int startValue)
		throws BarcodeException {
		final com.rentalix.midp.io.BitArray matrix = new com.rentalix.midp.io.BitArray ();
		final int length = text.length ();
		int set = startValue;
		int sum = startValue;
		int weight = 0;
		int i = 0;

		matrix.appendBits (PATTERNS[startValue], 11);
		while (i < length) {
			final char c = text.charAt (i);
			int digits = 0;
			while (i + digits < length && isDigit (text.charAt (i + digits))) {
				digits++;
			}
			int value;
			if (c == '\u00ca') {
				value = 102;
				i++;
			} else if (set == START_C) {
				if (digits >= 2) {
					value = (c - '0') * 10 + text.charAt (i + 1) - '0';
					i += 2;
				} else {
					set = setFor (text, i);
					value = set == START_A ? 101 : 100;
				}
			} else if (digits >= 4 && (digits & 1) == 0) {
				// an odd run leaves its first digit in the current set
				set = START_C;
				value = 99;
			} else if (c > 127) {
				throw new BarcodeException ("is not a valid character.", c);
			} else if (set == START_A ? c >= 96 : c < 32) {
				set = set == START_A ? START_B : START_A;
				value = set == START_A ? 101 : 100;
			} else {
				value = c < 32 ? c + 64 : c - 32;
				i++;
			}
			matrix.appendBits (PATTERNS[value], 11);
			sum += ++weight * value;
		}
		matrix.appendBits (PATTERNS[sum % 103], 11);
		// stop: 2331112
		matrix.appendBits (0x18EB, 13);
		return matrix;
	}

	private static boolean isDigit (final char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Code set A if a control character comes before any lower-case one, else B.
	 */
	private static int setFor (final String text, int i) {
		for (; i < text.length (); i++) {
			final char c = text.charAt (i);
			if (c < 32) {
				return START_A;
			}
			if (c >= 96 && c < 128) {
				break;
			}
		}
		return START_B;
	}
}
