package com.rentalix.midp.barcode;

/**
 * Full ASCII pairs of Code 39 and Code 93, as Code 39 indices: a shift of <CODE>$ / + %</CODE>
 * and a character. Characters written as they are have no pair (blanks below).
 */
final class Code93ExtendedTable {
	/** Characters 0 to '@'. */
	static final byte[][] LOW_CODES = toPairs(
		"%U$A$B$C$D$E$F$G$H$I$J$K$L$M$N$O$P$Q$R$S$T$U$V$W$X$Y$Z%A%B%C%D%E"
		+ "  /A/B/C/D/E/F/G/H/I/J/K/L/M/N/O                    /Z%F%G%H%I%J%V");
	/** Characters '[' (91) to 127. */
	static final byte[][] HIGH_CODES = toPairs(
		"%K%L%M%N%O%W+A+B+C+D+E+F+G+H+I+J+K+L+M+N+O+P+Q+R+S+T+U+V+W+X+Y+Z%P%Q%R%S%T");

	private static byte[][] toPairs (String pairs) {
		byte[][] codes = new byte[pairs.length() / 2][];

		for (int i = 0; i < codes.length; ++i) {
			codes[i] = new byte[] {
				(byte)Code93Writer.ALPHABET.indexOf(pairs.charAt(2 * i)),
				(byte)Code93Writer.ALPHABET.indexOf(pairs.charAt(2 * i + 1))
			};
		}
		return codes;
	}
}
