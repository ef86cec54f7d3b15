package com.rentalix.midp.encoder;

/** Generates Reed/Solomon error correction code words over GF(2^n).
 *
 * This implementation is <b>not thread safe</b>: the generator polynomial
 * is cached per instance, so each thread should use its own encoder.
 */
public final class ReedSolomonEncoder {

    /** Primitive polynomials for codeword sizes of 3 to 16 bits. */
    private static final int PRIMITIVE_POLYNOMIALS[] = {
        0x00b, 0x013, 0x025, 0x043, 0x083, 0x12d, 0x211, 0x409, 0x805, 0x1069, 0x201b, 0x402b, 0x8003, 0x1002d
    };
    private int logTable[];
    private int expTable[];
    private int rootStep;
    private int firstRoot;
    private int maxIndex;

    /** Constructs new encoder for a codeword size of <code>sizeInBits</code>. */
    public ReedSolomonEncoder(final int sizeInBits) {
        // Index 0 of the table is the 3-bit entry, so only sizes 3 to 16 are accepted; others
        // throw ArrayIndexOutOfBoundsException. The first root and the root step are both 1.
        this(sizeInBits, PRIMITIVE_POLYNOMIALS[sizeInBits - 3], 1, 1);
    }

    /** Constructs new encoder for a codeword size of <code>sizeInBits</code> and given generator polynomial params. */
    public ReedSolomonEncoder(final int sizeInBits, final int polynomial, final int firstRoot, final int rootStep) {
        int mask = 0x1;
        int size = 1 << sizeInBits;
        maxIndex = size - 1;
        logTable = new int[size];
        expTable = new int[size];
        // Zero has no logarithm, so maxIndex stands for log(0); process tests for it to skip zero
        // feedback.
        logTable[0] = maxIndex;
        expTable[maxIndex] = 0;
        // Walks the powers of the generator element: expTable[i] is its i-th power and logTable is
        // the inverse. With 8 bits, size is 256 and maxIndex is 255.
        for (int i = 0; i < maxIndex; ++i) {
            logTable[mask] = i;
            expTable[i] = mask;
            // Multiplies by the generator element; a carry into bit sizeInBits is reduced by XOR
            // with the polynomial.
            if (0 != ((mask <<= 1) & size)) {
                mask ^= polynomial;
            }
            // Keeps mask inside the field, below size.
            mask &= maxIndex;
        }
        // A primitive polynomial returns to 1 after exactly maxIndex steps. Any other value means
        // the tables do not cover every nonzero element.
        if (mask != 1) {
            throw new RuntimeException("Not a primitve polynomial.");
        }
        this.firstRoot = firstRoot;
        this.rootStep = rootStep;
    }

    /** Computes the generator polynomial for <code>eccCount</code> correction words, in log form. */
    private int[] generatorPolynomial(final int eccCount) {
        // Builds the product of (x - a^r) for eccCount roots. The monic leading term is implicit,
        // poly[0] holds the next degree, and poly[end] holds the constant. With two roots r0 and
        // r1: poly = {a^r0 ^ a^r1, a^(r0+r1)}.
        int[] poly = new int[eccCount];
        int end = eccCount - 1;
        poly[end] = 1;
        int p = end;
        // The first root exponent is firstRoot times rootStep, not their sum. Each later root adds
        // rootStep.
        for (int r = firstRoot * rootStep; p >= 0; r += rootStep) {
            poly[p] = 1;
            for (int i = p; i < end; ++i) {
                // A zero coefficient has no log, so it only takes the next coefficient.
                if (0 != poly[i]) {
                    poly[i] = poly[i + 1] ^ expTable[(logTable[poly[i]] + r) % maxIndex];
                } else {
                    poly[i] = poly[i + 1];
                }
            }
            poly[end] = expTable[(logTable[poly[end]] + r) % maxIndex];
            --p;
        }
        for (int i = 0; i < eccCount; ++i) {
            // Stored as logs so process can multiply by adding exponents.
            poly[i] = logTable[poly[i]];
        }
        return poly;
    }

    /** Encodes the message bytes [offset...offset+messageLength-1] of <code>array</code>
     * and stores the error correction bytes in
     * <code>targetArray</code>[start...start+eccCount-1].
     * That is you have to call this method per block and you have to take care
     * about interleaving those blocks yourself.
     * @param array byte array containing the message at [offset,...].
     * @param offset starting offset of first message byte
     * @param messageLength length of the message
     * @param targetArray array receiving the error correction bytes
     * @param start offset of the first error correction byte in <code>targetArray</code>
     * @param eccCount the number of error correction bytes. */
    public final void encode(final byte[] array, final int offset, final int messageLength, final byte[] targetArray, final int start, final int eccCount) {
        // The correction area in targetArray is the division register and starts from its current
        // contents, so it has to be zero before the call. Values are cast to byte, so only
        // codewords of up to 8 bits survive.
        process(
            new CodewordAccessor() {

                private byte[] source = array;
                private byte[] target = targetArray;

                public final void set(
                    final int index, final int value) {
                    target[index] = (byte) value;
                }

                public final void setXorNext(
                    final int index, final int value) {
                    target[index] = (byte) (target[index + 1] ^ value);
                }

                public final int xorWith(
                    final int index, final int otherIndex) {
                    // Masks the sign so a negative byte indexes the tables as 0..255.
                    return (target[index] ^ source[otherIndex]) & 0xff;
                }

                public final void shiftLeft(
                    final int index, final int count) {
                    System.arraycopy(target, 1 + index, target, index, count);
                    target[index + count] = 0;
                }
            }, offset, messageLength, start, eccCount);
    }

    /** Encodes the message by writing correction bytes directly at the end
     * of the char array.<br>
     * Only the chars [0...messageLength-1] are encoded. The ecc will be stored
     * in [messageLength,...,chars.length-1]. ECC chars are stored directly after message block.
     * @param chars character array containing message at [0,...] and having capacity
     * of <code>messageLength+eccCount</code>. */
    public final void encode(final char[] chars, final int messageLength) {
        // chars[messageLength...] is the register and must be zero before the call. char holds up
        // to 16 bits without masking.
        process(
            new CodewordAccessor() {

                private char[] source = chars;
                private char[] target = chars;

                public final void set(
                    final int index, final int value) {
                    target[index] = (char) value;
                }

                public final void setXorNext(
                    final int index, final int value) {
                    target[index] = (char) (target[index + 1] ^ value);
                }

                public final int xorWith(
                    final int index, final int otherIndex) {
                    return target[index] ^ source[otherIndex];
                }

                public final void shiftLeft(
                    final int index, final int count) {
                    System.arraycopy(target, 1 + index, target, index, count);
                    target[index + count] = 0;
                }
            }, 0, messageLength, messageLength, chars.length - messageLength);
    }

    private void process(
        final CodewordAccessor accessor, final int start, final int messageLength, final int eccStart, final int eccCount) {
        int eccMax = eccCount - 1;
        int end = start + messageLength;
        // The generator is rebuilt only when eccCount changes. That shared cache is why one
        // instance must not be used by two threads.
        if (null == generator || generator.length != eccCount) {
            generator = generatorPolynomial(eccCount);
        }
        final int[] gen = generator;
        for (int offLead = start; offLead < end; ++offLead) {
            int ecci = eccStart;
            // The feedback is the leading register codeword XOR the next message codeword.
            int correctionByte = accessor.xorWith(ecci, offLead);
            if (maxIndex != (correctionByte = logTable[correctionByte])) {
                // Ascending order matters: each setXorNext reads register i+1 before that slot is
                // overwritten.
                for (int i = 0; i < eccMax; ++i, ++ecci) {
                    accessor.setXorNext(ecci, expTable[(correctionByte + gen[i]) % maxIndex]);
                }
                // The last register has no successor and takes only the product.
                accessor.set(ecci, expTable[(correctionByte + gen[eccMax]) % maxIndex]);
            } else {
                // Shifts the registers one place and zeroes the last one.
                accessor.shiftLeft(eccStart, eccMax);
            }
        }
    }

    private int[] generator; // ECC generator polynomial in log form
} // end "ReedSolomonEncoder"
