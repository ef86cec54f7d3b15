package com.rentalix.midp.barcode;

import com.rentalix.midp.encoder.ReedSolomonEncoder;
import com.rentalix.midp.io.BitArray;

/**
 * Aztec Code writer (ISO/IEC 24778): compact symbols of 1 to 4 layers and full-range symbols of
 * 1 to 32 layers. The result is the symbol row by row, set bits dark.
 */
public class AztecCoder {

	private int layers;
	private int mode;
	private int errorPercent;
	private int dataCodewords;
	private int codewordBits;
	private int codewordCount;
	private int width;

	private static final int UPPER = 0, LOWER = 1, MIXED = 2, PUNCT = 3, DIGIT = 4;
	// Actions on the cheapest path
	private static final int DIRECT = 0, PSHIFT = 1, USHIFT = 2, BSTART = 3, BMORE = 4, BEND = 5;
	// States: the five latched modes, then binary runs of 1 to 31 and of more bytes, left from
	// Upper, Lower or Mixed and returning there; a run of more than 31 bytes has an 11-bit count
	private static final int BINARY = 5, STATES = BINARY + 3 * 32;

	/** Characters of each mode; a code is the index plus one. The Punct pairs hold codes 2 to 5. */
	private static final String[] CHARS = {
		" ABCDEFGHIJKLMNOPQRSTUVWXYZ",
		" abcdefghijklmnopqrstuvwxyz",
		" \1\2\3\4\5\6\7\b\t\n\13\f\r\33\34\35\36\37@\\^_`|~\177",
		"\r\0\0\0\0!\"#$%&'()*+,-./:;<=>?[]{}",
		" 0123456789,."
	};
	/** The Punct pairs CR LF, ". ", ", ", ": " */
	private static final String PAIRS = "\r\n. , : ";

	/** Latch from mode to mode: bit count << 16 | the codes, the cheapest way the modes allow. */
	private static final int[] LATCH = {
		0, 5 << 16 | 28, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30, 5 << 16 | 30,
		9 << 16 | 30 << 4 | 14, 0, 5 << 16 | 29, 10 << 16 | 29 << 5 | 30, 5 << 16 | 30,
		5 << 16 | 29, 5 << 16 | 28, 0, 5 << 16 | 30, 10 << 16 | 29 << 5 | 30,
		5 << 16 | 31, 10 << 16 | 31 << 5 | 28, 10 << 16 | 31 << 5 | 29, 0, 10 << 16 | 31 << 5 | 30,
		4 << 16 | 14, 9 << 16 | 14 << 5 | 28, 9 << 16 | 14 << 5 | 29, 14 << 16 | 14 << 10 | 29 << 5 | 30, 0
	};

	public final void setLayers (final int layers) {
		this.layers = layers;
	}

	/** 0 automatic, 1 compact, 2 full range; the last two with the layers set. */
	public final void setMode (final int mode) {
		this.mode = mode;
	}

	/** Automatic mode keeps at least this share of the codewords for check words. */
	public final void setErrorPercent (final int errorPercent) {
		this.errorPercent = errorPercent;
	}

	public BitArray encode (final String text)
		throws AztecException {
		BitArray bits = highLevel (text);
		boolean compact = mode != 2;
		int first = mode == 0 ? 1 : layers;
		int last = mode == 0 ? 33 : layers;
		char[] words = null;
		int w = 0, total = 0, data = 0, n = 0;
		for (n = first; n <= last; n++) {
			if (mode == 0) {
				// Full range of 1 to 3 layers is no larger than compact of 2 to 4 and holds less
				compact = n <= 4;
				layers = compact ? n : n - 1;
			}
			int ww = layers <= 2 ? 6 : layers <= 8 ? 8 : layers <= 22 ? 10 : 12;
			if (ww != w) {
				w = ww;
				words = stuff (bits, w);
			}
			data = words.length;
			total = ((compact ? 88 : 112) + 16 * layers) * layers / w;
			// At least one check word; the compact mode message counts up to 64 data words
			if (data < total && (!compact || data <= 64)
				&& (mode != 0 || (total - data) * 100 >= errorPercent * total)) {
				break;
			}
		}
		if (n > last) {
			throw new AztecException (mode == 0
				? "The text does not fit into an Aztec symbol with " + errorPercent + " % of check words."
				: "The text does not fit into " + (compact ? "a compact" : "an") + " Aztec symbol of "
					+ layers + " layer(s).");
		}
		dataCodewords = data;
		codewordBits = w;
		codewordCount = total;

		char[] all = new char[total];
		System.arraycopy (words, 0, all, 0, data);
		new ReedSolomonEncoder (w).encode (all, data);
		int totalBits = ((compact ? 88 : 112) + 16 * layers) * layers;
		BitArray stream = new BitArray (totalBits);
		// The bits a codeword cannot fill go first, as zeros
		stream.appendBits (0, totalBits - total * w);
		for (int i = 0; i < total; i++) {
			stream.appendBits (all[i], w);
		}

		int base = compact ? 11 + 4 * layers : 14 + 4 * layers;
		int[] map = new int[base];
		width = base;
		int c = base / 2;
		if (compact) {
			for (int i = 0; i < base; i++) {
				map[i] = i;
			}
		} else {
			// A reference grid line every 16 modules from the centre, skipped by the data
			width = base + 1 + 2 * ((c - 1) / 15);
			int mid = width / 2;
			for (int i = 0; i < c; i++) {
				map[c - 1 - i] = mid - 1 - i - i / 15;
				map[c + i] = mid + 1 + i + i / 15;
			}
			c = mid;
		}
		BitArray m = new BitArray (width * width);
		m.setSize (width * width);

		// Layers from the outside in, each side two modules deep, turning anticlockwise
		int at = 0;
		for (int i = 0; i < layers; i++) {
			int side = (layers - i) * 4 + (compact ? 9 : 12);
			int a = 2 * i, b = base - 1 - 2 * i;
			for (int j = 0; j < side; j++) {
				for (int k = 0; k < 2; k++) {
					int x = at + 2 * j + k;
					if (stream.get (x)) dot (m, map[a + k], map[a + j]);
					if (stream.get (x + 2 * side)) dot (m, map[a + j], map[b - k]);
					if (stream.get (x + 4 * side)) dot (m, map[b - k], map[b - j]);
					if (stream.get (x + 6 * side)) dot (m, map[b - j], map[a + k]);
				}
			}
			at += 8 * side;
		}

		if (!compact) {
			for (int d = 0; d <= c; d += 16) {
				for (int k = c & 1; k < width; k += 2) {
					dot (m, c - d, k);
					dot (m, c + d, k);
					dot (m, k, c - d);
					dot (m, k, c + d);
				}
			}
		}
		int r = compact ? 5 : 7;
		for (int i = 0; i < r; i += 2) {
			for (int j = -i; j <= i; j++) {
				dot (m, c + j, c - i);
				dot (m, c + j, c + i);
				dot (m, c - i, c + j);
				dot (m, c + i, c + j);
			}
		}
		dot (m, c - r, c - r);
		dot (m, c - r + 1, c - r);
		dot (m, c - r, c - r + 1);
		dot (m, c + r, c - r);
		dot (m, c + r, c - r + 1);
		dot (m, c + r, c + r - 1);

		// Mode message: layers - 1 and data codewords - 1 in 4-bit words with their own check words
		char[] msg = new char[compact ? 7 : 10];
		int info = compact ? (layers - 1) << 6 | (data - 1) : (layers - 1) << 11 | (data - 1);
		int words4 = compact ? 2 : 4;
		for (int i = 0; i < words4; i++) {
			msg[i] = (char) (info >> 4 * (words4 - 1 - i) & 15);
		}
		new ReedSolomonEncoder (4).encode (msg, words4);
		BitArray mm = new BitArray (40);
		for (int i = 0; i < msg.length; i++) {
			mm.appendBits (msg[i], 4);
		}
		// Clockwise from the top left; full range skips the grid line in the middle of each side
		int per = msg.length;
		for (int i = 0; i < per; i++) {
			int o = compact ? c - 3 + i : c - 5 + i + i / 5;
			if (mm.get (i)) dot (m, o, c - r);
			if (mm.get (i + per)) dot (m, c + r, o);
			if (mm.get (3 * per - 1 - i)) dot (m, o, c + r);
			if (mm.get (4 * per - 1 - i)) dot (m, c - r, o);
		}
		return m;
	}

	private final void dot (final BitArray m, final int x, final int y) {
		m.set (y * width + x);
	}

	/** Cuts the bits into codewords; one that would be all zeros or all ones gives up its last bit. */
	private static char[] stuff (final BitArray bits, final int w) {
		int n = bits.size ();
		char[] out = new char[n / (w - 1) + 1];
		int k = 0;
		int mask = (1 << w) - 2;
		for (int i = 0; i < n; k++) {
			int word = 0;
			for (int j = 0; j < w; j++) {
				// The last codeword is padded with ones
				if (i + j >= n || bits.get (i + j)) {
					word |= 1 << (w - 1 - j);
				}
			}
			if ((word & mask) == mask) {
				word &= mask;
				i += w - 1;
			} else if ((word & mask) == 0) {
				word |= 1;
				i += w - 1;
			} else {
				i += w;
			}
			out[k] = (char) word;
		}
		char[] words = new char[k];
		System.arraycopy (out, 0, words, 0, k);
		return words;
	}

	private static int code (final int mode, final int ch) {
		return ch == 0 ? 0 : CHARS[mode].indexOf (ch) + 1;
	}

	/** The Punct code of the pair at i, or 0. */
	private static int pair (final int[] s, final int i) {
		for (int k = 0; i + 1 < s.length && k < 8; k += 2) {
			if (s[i] == PAIRS.charAt (k) && s[i + 1] == PAIRS.charAt (k + 1)) {
				return 2 + k / 2;
			}
		}
		return 0;
	}

	/**
	 * The shortest bit stream over the five modes and binary shift: the cheapest cost of each
	 * state after each character.
	 */
	private static BitArray highLevel (final String text) throws AztecException {
		int n = text.length ();
		int[] s = new int[n];
		for (int i = 0; i < n; i++) {
			char ch = text.charAt (i);
			if (ch > 255) {
				throw new AztecException ("Aztec holds no character above 255.");
			}
			s[i] = ch;
		}
		int[] cost = new int[STATES * (n + 1)];
		int[] from = new int[STATES * (n + 1)];
		int[] act = new int[STATES * (n + 1)];
		java.util.Arrays.fill (cost, Integer.MAX_VALUE);
		cost[UPPER] = 0;
		for (int i = 0; i <= n; i++) {
			int here = STATES * i;
			for (int b = 0; b < 3 * 32; b++) {
				relax (cost, from, act, here + BINARY + b, here + b / 32, 0, BEND);
			}
			for (int st = 0; i < n && st < STATES; st++) {
				int c = cost[here + st];
				if (c == Integer.MAX_VALUE) {
					continue;
				}
				int next = here + STATES;
				if (st >= BINARY) {
					int len = (st - BINARY) % 32;
					relax (cost, from, act, here + st, next + st + (len < 31 ? 1 : 0), len == 30 ? 19 : 8, BMORE);
					continue;
				}
				int size = st == DIGIT ? 4 : 5;
				int p = pair (s, i);
				for (int t = 0; t < 5; t++) {
					int l = LATCH[5 * st + t] >> 16;
					if (code (t, s[i]) > 0) {
						relax (cost, from, act, here + st, next + t, l + (t == DIGIT ? 4 : 5), DIRECT);
					}
					if (t == PUNCT && p > 0) {
						relax (cost, from, act, here + st, next + STATES + t, l + 5, DIRECT);
					}
					if (t < 3) {
						relax (cost, from, act, here + st, next + BINARY + 32 * t, l + 18, BSTART);
					}
				}
				if (st != PUNCT && code (PUNCT, s[i]) > 0) {
					relax (cost, from, act, here + st, next + st, size + 5, PSHIFT);
				}
				if (st != PUNCT && p > 0) {
					relax (cost, from, act, here + st, next + STATES + st, size + 5, PSHIFT);
				}
				if ((st == LOWER || st == DIGIT) && code (UPPER, s[i]) > 0) {
					relax (cost, from, act, here + st, next + st, size + 5, USHIFT);
				}
			}
		}
		int end = STATES * n;
		for (int st = 1; st < STATES; st++) {
			if (cost[STATES * n + st] < cost[end]) {
				end = STATES * n + st;
			}
		}
		// Walk the path back, then write it forwards
		int steps = 0;
		for (int at = end; at != UPPER; at = from[at]) {
			steps++;
		}
		int[] path = new int[steps];
		for (int at = end, k = steps; at != UPPER; at = from[at]) {
			path[--k] = at;
		}
		BitArray out = new BitArray (cost[end] + 64);
		int latched = UPPER, left = 0, run = 0;
		for (int k = 0; k < steps; k++) {
			int at = path[k];
			int st = at % STATES, i = from[at] / STATES, a = act[at];
			if (a == DIRECT) {
				latch (out, latched, st);
				latched = st;
				if (at / STATES - i == 2) {
					out.appendBits (pair (s, i), 5);
				} else {
					out.appendBits (code (st, s[i]), st == DIGIT ? 4 : 5);
				}
			} else if (a == PSHIFT || a == USHIFT) {
				int size = st == DIGIT ? 4 : 5;
				out.appendBits (a == PSHIFT ? 0 : st == LOWER ? 28 : 15, size);
				out.appendBits (at / STATES - i == 2 ? pair (s, i) : code (a == PSHIFT ? PUNCT : UPPER, s[i]), 5);
			} else if (a != BEND) {
				if (a == BSTART) {
					latch (out, latched, (st - BINARY) / 32);
					latched = (st - BINARY) / 32;
					run = 1;
					while (k + run < steps && act[path[k + run]] == BMORE) {
						run++;
					}
				}
				if (left == 0) {
					// B/S, then the count in 5 bits, or 0 and the count less 31 in 11 bits
					left = Math.min (run, 2078);
					run -= left;
					out.appendBits (31, 5);
					out.appendBits (left < 32 ? left : left - 31, left < 32 ? 5 : 16);
				}
				out.appendBits (s[i], 8);
				left--;
			}
		}
		return out;
	}

	private static void latch (final BitArray out, final int from, final int to) {
		int l = LATCH[5 * from + to];
		out.appendBits (l & 0xffff, l >> 16);
	}

	private static void relax (final int[] cost, final int[] from, final int[] act,
		final int at, final int to, final int bits, final int a) {
		if (cost[at] != Integer.MAX_VALUE && cost[at] + bits < cost[to]) {
			cost[to] = cost[at] + bits;
			from[to] = at;
			act[to] = a;
		}
	}

	public final int getDataCodewords () {
		return dataCodewords;
	}

	public final int getCodewordBits () {
		return codewordBits;
	}

	public final int getCodewordCount () {
		return codewordCount;
	}

	public final int getLayers () {
		return layers;
	}

	/** The width of the symbol in modules. */
	public final int getCount () {
		return width;
	}
}
