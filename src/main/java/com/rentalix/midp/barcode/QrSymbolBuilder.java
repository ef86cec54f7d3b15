package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Builds the Qr symbology function patterns, format information and data segments.
 */
public abstract class QrSymbolBuilder extends QrEncoder {

    /**
     * Size of image for given version number.
     *
     * @param version version number
     * @return ((version-1)*4)&nbsp;+&nbsp;21 = (version<<2)&nbsp;+&nbsp;17
     */
    final int getSize(int version) {
        // Version 1 gives 21 and version 40 gives 177.
        return version * 4 + 17;
    }

    /**
     * Function pattern, functional and format modules for given version number.
     *
     * @param version version number
     * @return a BitArray with size<sup>2</sup> length
     */
    final BitArray buildFunctionPattern(int version) {
        int m, n, k, p, q;
        int size, size2;
        short column;
        short[] position;

        n = (size = getSize(version)) * size;
        // Module (x, y) is bit x + y * size, row by row. The length is set first so every module
        // index can be set.
        BitArray buffer = new BitArray(n);
        buffer.setSize(n);

        // finder patterns and alignment patterns
        position = alignmentPositions(version);
        // n picks the column and m the row. The top-left, top-right and bottom-left pairs carry
        // finder patterns, and every other pair carries an alignment pattern.
        for (n = 0; n < position.length; ++n) {
            column = position[n];
            for (m = 0; m < position.length; ++m) {
                if (((m == 0) && ((n == 0) || (n == position.length - 1)))
                    || ((m == position.length - 1) && (n == 0))
                        ) {
                    // k is the top-left module of the 7x7 finder: 0, size - 7 for top right, or
                    // size * (size - 7) for bottom left.
                    k = 0;
                    if (m == 0) {
                        if (n != 0) {
                            k = size - 7;
                        }
                    } else {
                        k = size * (size - 7);
                    }

                    // Sets the outer 7x7 ring; the ring just inside it stays unset.
                    for (p = 0, q = k; p <= 6; ++p, q += size) {
                        buffer.set(q);
                        buffer.set(q + 6);
                        buffer.set(k + p);
                        buffer.set(k + p + 6 * size);
                    }

                    // Sets the solid 3x3 centre at offsets 2..4.
                    for (p = 2; p <= 4; ++p) {
                        buffer.set(k + p + 2 * size);
                        buffer.set(k + p + 3 * size);
                        buffer.set(k + p + 4 * size);
                    }
                } else if (version != 1) {
                    // Version 1 has no alignment patterns. k is the centre, and a 5x5 ring plus
                    // the centre module is set.
                    k = column + position[m] * size;
                    for (p = -2, q = k - 2; p <= 2; ++p, ++q) {
                        buffer.set(q - 2 * size);
                        buffer.set(q + 2 * size);
                    }
                    for (p = -1, q = k - size; p <= 1; ++p, q += size) {
                        buffer.set(q - 2);
                        buffer.set(q + 2);
                    }
                    buffer.set(k);
                }
            }
        }
        // Fixed dark module at column 8, row size - 8.
        buffer.set(8 + size * (size - 8));
        // Timing patterns along row 6 and column 6, set on even positions.
        for (n = 0, m = 6; n < size; n += 2, m += 2 * size) {
            buffer.set(n + 6 * size);
            buffer.set(m);
        }
        // Version information starts at version 7. Its 18 bits go most significant first into a
        // 6x3 block at columns 0..5, rows size-11..size-9, and into its transpose at the top
        // right.
        if (version > 6) {
            n = getVersionInfo(version);
            size2 = size - 4;
            m = -5;
            k = 2;
            for (int bit = 0x20000; ; ) {
                if ((n & bit) != 0) {
                    buffer.set(k + 3 + size * (m + size2));
                    buffer.set(m + size2 + size * (k + 3));
                }
                bit >>= 1;
                --m;
                // Three rows per k, then k steps down; k below -3 ends the loop after 18 bits.
                if (m == -8) {
                    m = -5;
                    --k;
                    if (k < -3) {
                        break;
                    }
                }
            }
        }
        return buffer;
    }

    /**
     * Alignment pattern center positions for given version number.
     */
    abstract short[] alignmentPositions(int version);

    /**
     * Version information bits for given version number.
     */
    abstract int getVersionInfo(int version);

    /**
     * Build a Qr data stream.
     *
     * @param version  version number: -1 for calculate one
     * @param ecLevel  ECC level
     * @param mode     mode of encoding
     * @param length   data length in bits
     * @param count    value of the character count indicator
     * @param segment  structured append information (0 for none)
     * @param context  receives the calculated version
     * @return encoded data in a bits stream
     * @throws BarcodeVersionException if no version can contain that many data
     */
    final BitArray buildSegment(int version, int ecLevel, int mode, int length, int count, int segment, BarcodeContextWriter context)
            throws BarcodeVersionException {
        int neededBits;
        BitArray buffer = new BitArray();

        // Here version is zero based: capacity comes from getBlockInfo(index), but the count width
        // uses index + 1, as does a given version below.
        if (version == -1) {
            // Needed bits are the data, 4 for the mode indicator, and 20 for a structured append
            // header (4 + 4 + 4 + 8).
            neededBits = length + 4 + ((segment > 0) ? 20 : 0);
            int versionCount = getVersionCount();
            for (int index = 0; index < versionCount; index++) {
                // The smallest version whose data capacity in bits fits is taken.
                if (getBlockInfo(index, ecLevel)[0] >= (neededBits + characterCountBits(index + 1, mode))) {
                    version = index;
                    context.setVersion(version);
                    break;
                }
            }
            if (version == -1) {
                throw new BarcodeVersionException("Version number too small for that many data");
            }
        }

        // Indicator 3 is followed by the segment value in fields of 4, 4 and 8 bits.
        if (segment > 0) {
            // structured append header
            buffer.appendBits(3, 4);
            buffer.appendBits((segment >> 12), 4);  // high bits, top
            buffer.appendBits((segment >> 8), 4);  // med. bits
            buffer.appendBits(segment, 8);  // low bits, bottom
        }

        // encoding modes : numeric=1 alphanumeric=2 byte=4 Kanji=8
        buffer.appendBits(mode, 4);
        buffer.appendBits(count, characterCountBits(version + 1, mode));

        return buffer;
    }

    /**
     * Number of bits of the mode indicator.
     *
     * @param mode mode of encoding
     * @return 4 (bits)
     */
    final int getModeIndicatorBits(int mode) {
        return 4;
    }

    /**
     * Length of the character count indicator.
     *
     * @param version version number
     * @param mode    mode of encoding
     * @return number of bits of the character count indicator
     */
    static int characterCountBits(int version, int mode) {
        // version is one based, and widths change at versions 10 and 27. Mode 1 gives 10/12/14,
        // mode 2 gives 9/11/13, mode 8 gives 8/10/12, and any other mode gives 8/16/16. For
        // example, mode 1 at version 10 takes 12 bits.
        return (mode == 1) ?
                ((version <= 9) ? 10 : (version <= 26) ? 12 : 14)
                :
                ((mode == 2) ?
                        ((version <= 9) ? 9 : (version <= 26) ? 11 : 13)
                        :
                        ((mode == 8)
                                ? (version <= 9) ? 8 : (version <= 26) ? 10 : 12
                                : (version <= 9) ? 8 : 16
                        )
                );
    }

    /**
     * Mask pattern reference for given mask number.
     */
    final int getMaskPattern(int mask) {
        return mask;
    }

    private static final int[] formatBitsL = {
            0x77c4, 0x72f3, 0x7daa, 0x789d, 0x662f,
            0x6318, 0x6c41, 0x6976};

    private static final int[] formatBitsM = {
            0x5412, 0x5125, 0x5e7c, 0x5b4b, 0x45f9,
            0x40ce, 0x4f97, 0x4aa0};

    private static final int[] formatBitsQ = {
            0x355f, 0x3068, 0x3f31, 0x3a06, 0x24b4,
            0x2183, 0x2eda, 0x2bed};

    private static final int[] formatBitsH = {
            0x1689, 0x13be, 0x1ce7, 0x19d0, 0x0762,
            0x0255, 0x0d0c, 0x083b};

    /**
     * Put format bit rows and columns, most significant bit first.
     *
     * @param buffer  BitArray
     * @param version version number
     * @param ecLevel ECC level
     * @param mask    mask number
     */
    final void writeFormatInfo(BitArray buffer, int version, int ecLevel, int mask) {
        int n, m;
        int size = getSize(version);
        int index;

        // ecLevel 0..3 selects the L, M, Q or H table, and any other value uses H. mask must be
        // 0..7.
        switch (ecLevel) {
            case 0:
                n = formatBitsL[mask];
                break;
            case 1:
                n = formatBitsM[mask];
                break;
            case 2:
                n = formatBitsQ[mask];
                break;
            default:
                n = formatBitsH[mask];
        }

        // Each of the 15 bits is written twice. Bits 0-5 go to row 8, columns 0..5, and to column
        // 8 upward from the bottom. Bits 9-14 go to column 8, rows 5..0, and to row 8, columns
        // size-6..size-1. Bits 6-8 step around the timing row and column at index 6.
        for (index = 0, m = 0x4000; index < 15; ++index, m >>= 1) {
            if ((n & m) != 0) {
                if (index < 6) {
                    buffer.set(index + 8 * size);
                    buffer.set(8 + (size - index - 1) * size);
                } else if (index > 8) {
                    buffer.set(8 + (14 - index) * size);
                    buffer.set((size - 15 + index) + 8 * size);
                } else if (index == 6) {
                    buffer.set(7 + 8 * size);
                    buffer.set(8 + (size - 7) * size);
                } else if (index == 7) {
                    buffer.set(8 + 8 * size);
                    buffer.set((size - 8) + 8 * size);
                } else {
                    buffer.set(8 + 7 * size);
                    buffer.set((size - 7) + 8 * size);
                }
            }
        }
    }

    /**
     * Evaluates the penalty of each of the 8 masks at once (one bit per mask
     * in each module byte) and returns the mask number with the lowest one.
     *
     * @param matrix      module bytes
     * @param moduleCount number of placed modules
     */
    final int selectMask(byte[][] matrix, int moduleCount) {
        // Each matrix byte holds the module under all 8 masks, with bit k for mask 7 - k, so every
        // mask is scored in one pass.
        int k, m, val, tval, width = matrix.length;
        int n, p, q, p2, bit;
        int[] penalties = new int[8];   // penalty per mask
        // Four state machines per mask: b[k] for row runs, b[k+8] for row finder-like sequences,
        // b[k+16] for column runs and b[k+24] for column finder-like sequences. All are reset for
        // each line.
        byte[] b = new byte[32];
        int[] darkCounts = new int[8];   // dark modules per mask
        int best = -1;
        byte prev;

        for (p = 0; p < width; ++p) {
            for (k = 0; k < b.length; ++k) {
                b[k] = 0;
            }
            for (q = 0; q < width; ++q) {
                // val walks along row p and tval down column p.
                val = matrix[q][p] & 0xff;
                tval = matrix[p][q] & 0xff;
                if ((q > 0) && (p > 0)) {
                    // Bit k of n is 0 only when the 2x2 block ending here is one colour under mask
                    // k, which adds 3. The first row and first column form no block.
                    n = ((val ^ matrix[q - 1][p])
                            | (matrix[q][p - 1] ^ matrix[q - 1][p - 1])
                            | (val ^ matrix[q][p - 1])
                    );
                } else {
                    n = 0xffff;
                }
                for (k = 0; k < 8; ++k, val >>= 1, tval >>= 1, n >>= 1) {
                    darkCounts[k] += val & 1;
                    m = ((n & 1) == 0) ? 3 : 0;
                    p2 = k;
                    bit = val & 1;
                    // rows first, then columns
                    while (p2 < 32) {
                        prev = b[p2];
                        // runStates counts runs, with odd states for 0s and even states for 1s.
                        // States 9 and 10 mean five or more in a row: reaching them adds 3, and
                        // each further module adds 1.
                        if (8 < (b[p2] = runStates[prev][bit])) {
                            m += (prev > 8) ? 1 : 3;
                        }
                        p2 += 8;
                        // Reaching state 7 in finderStates marks a finder-like
                        // sequence and adds 40.
                        if (7 == (b[p2] = finderStates[b[p2]][bit])) {
                            m += 40;
                        }
                        p2 += 8;
                        bit = tval & 1;
                    }
                    penalties[k] += m;
                }
            }
        }
        int lowestPenalty = Integer.MAX_VALUE;
        for (k = 0; k < 8; ++k) {
            // Balance penalty from the share of set bits. For example, 100 modules with 58 set
            // give 100 - 200*42/100 = 16, truncated to 10. moduleCount must be non-zero.
            if (((m = 10 * ((100 - 200 * (moduleCount - darkCounts[k]) / moduleCount) / 10)) < 0)) {
                m = -m;
            }
            // Strict < keeps the lowest bit index on ties.
            if ((n = m + penalties[k]) < lowestPenalty) {
                best = k;
                lowestPenalty = n;
            }
        }
        // Converts the bit index to the mask number.
        return 7 - best;
    }

    /**
     * Statemachines to detect runs.
     */
    private static final byte[][] runStates = {
            {1, 2},
            {3, 2},
            {1, 4},
            {5, 2},
            {1, 6},
            {7, 2},
            {1, 8},
            {9, 2},
            {1, 10},
            {9, 2},
            {1, 10}
    };

    /**
     * Statemachines to detect finder-like patterns.
     */
    private static final byte[][] finderStates = {
            {0, 1},
            {2, 1},
            {0, 3},
            {2, 4},
            {2, 5},
            {6, 1},
            {0, 7},
            {2, 4}
    };
}
