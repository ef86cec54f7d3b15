package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Builds Micro QR Code symbols M1 to M4 (version numbers 1 to 4): one finder pattern, timing
 * along row 0 and column 0, format information next to the finder.
 */
final class MicroQrBuilder extends QrEncoder {

    /**
     * Per symbol and level (L, M, Q): data capacity in bits, error correction codewords, and one
     * block of the data codewords. M1 has error detection only, taken for level L.
     */
    private static final char[][][] BLOCKS = {
            {{20, 2, 1, 3, 0}},
            {{40, 5, 1, 5, 0}, {32, 6, 1, 4, 0}},
            {{84, 6, 1, 11, 0}, {68, 8, 1, 9, 0}},
            {{128, 8, 1, 16, 0}, {112, 10, 1, 14, 0}, {80, 14, 1, 10, 0}}
    };

    /**
     * The QR masks that are the Micro QR masks 0 to 3.
     */
    private static final int[] MASKS = {1, 4, 6, 7};

    private static final char[][] PLACEMENT = new char[4][];

    static {
        for (int version = 1; version <= 4; ++version) {
            int size = version * 2 + 9;
            boolean[] reserved = new boolean[size * size];
            // finder, separator and format information; timing row and column
            BarcodeTables.reserve(reserved, size, 0, 0, 9, 9);
            BarcodeTables.reserve(reserved, size, 0, 0, size, 1);
            BarcodeTables.reserve(reserved, size, 0, 0, 1, size);
            PLACEMENT[version - 1] = QrModuleCursor.codes(size, reserved);
        }
    }

    int getVersionCount() {
        return 4;
    }

    /**
     * @return the Micro QR mask number of a QR mask: 1, 4, 6, 7 give 0, 1, 2, 3
     */
    int getMaskPattern(int mask) {
        return (mask - 1) >> 1;
    }

    int getSize(int version) {
        return version * 2 + 9;
    }

    BitArray buildFunctionPattern(int version) {
        int size = getSize(version), i;
        BitArray buffer = new BitArray(size * size);
        buffer.setSize(size * size);
        // The finder's outer 7x7 ring and solid 3x3 centre.
        for (i = 0; i < 7; ++i) {
            buffer.set(i);
            buffer.set(i + 6 * size);
            buffer.set(i * size);
            buffer.set(6 + i * size);
        }
        for (i = 0; i < 9; ++i) {
            buffer.set(2 + i % 3 + (2 + i / 3) * size);
        }
        // Timing along row 0 and column 0, dark on even positions.
        for (i = 8; i < size; i += 2) {
            buffer.set(i);
            buffer.set(i * size);
        }
        return buffer;
    }

    /**
     * @return the mode indicator bits in the smallest symbol taking the mode: numeric M1 0,
     * alphanumeric M2 1, byte and kanji M3 2; symbol Mn has n - 1
     */
    int getModeIndicatorBits(int mode) {
        return (mode < 4) ? mode - 1 : 2;
    }

    BitArray buildSegment(int version, int ecLevel, int mode, int length, int count, int segment, BarcodeContextWriter context)
            throws BarcodeVersionException {
        // The character count is 3 to 6 bits for numeric, 3 to 5 for alphanumeric and byte, 3 to 4
        // for kanji, one more per symbol.
        int countBits = (mode == 1) ? 2 : (mode == 8) ? 0 : 1;
        if (version == -1) {
            for (int v = getModeIndicatorBits(mode) + 1; v <= 4; ++v) {
                // M1 takes L only, M2 and M3 L and M, M4 L, M and Q.
                if ((ecLevel < BLOCKS[v - 1].length)
                        && (v - 1 + v + countBits + length <= BLOCKS[v - 1][ecLevel][0])) {
                    version = v;
                    context.setVersion(version);
                    break;
                }
            }
            if (version == -1) {
                throw new BarcodeVersionException("Version number too small for that many data");
            }
        }
        BitArray buffer = new BitArray();
        // Mode indicators are numeric 0, alphanumeric 1, byte 2, kanji 3: 1, 2, 4, 8 give
        // (mode >> 1) - (mode >> 3).
        buffer.appendBits((mode >> 1) - (mode >> 3), version - 1);
        buffer.appendBits(count, version + countBits);
        return buffer;
    }

    void writeFormatInfo(BitArray buffer, int version, int ecLevel, int mask) {
        int size = getSize(version);
        // Symbol number (M1 0, M2-L 1, M2-M 2, M3-L 3, M3-M 4, M4-L 5, M4-M 6, M4-Q 7) and mask,
        // a BCH (15, 5) code, and the Micro QR format mask 0x4445.
        int n = (((version == 1) ? 0 : 2 * version - 3 + ecLevel) << 2) | getMaskPattern(mask);
        int bits = n << 10;
        for (int i = 14; i >= 10; --i) {
            if (((bits >> i) & 1) != 0) {
                bits ^= 0x537 << (i - 10);
            }
        }
        bits = ((n << 10) | bits) ^ 0x4445;
        // Bits 14 to 7 go along row 8 from column 1, bits 6 to 0 up column 8 from row 7 to row 1.
        for (int i = 0; i < 15; ++i) {
            if (((bits >> (14 - i)) & 1) != 0) {
                buffer.set((i < 8) ? i + 1 + 8 * size : 8 + (15 - i) * size);
            }
        }
    }

    /**
     * The Micro QR rule: with the dark modules along the right edge and along the bottom edge
     * (timing modules left out), the mask with the highest smaller sum * 16 + larger sum wins.
     */
    int selectMask(byte[][] matrix, int moduleCount) {
        int size = matrix.length, best = 1, score = -1;
        for (int m = 0; m < MASKS.length; ++m) {
            int bit = 128 >> MASKS[m], right = 0, bottom = 0;
            for (int i = 1; i < size; ++i) {
                if ((matrix[size - 1][i] & bit) != 0) {
                    ++right;
                }
                if ((matrix[i][size - 1] & bit) != 0) {
                    ++bottom;
                }
            }
            int s = (right < bottom) ? right * 16 + bottom : bottom * 16 + right;
            if (s > score) {
                score = s;
                best = MASKS[m];
            }
        }
        return best;
    }

    char[] getPlacementCodes(int version) {
        return PLACEMENT[version - 1];
    }

    char[] getBlockInfo(int versionIndex, int ecLevel) {
        return BLOCKS[versionIndex][ecLevel];
    }

    public int getTotalCodewordCount(int version) {
        char[] blocks = BLOCKS[version - 1][0];
        return ((blocks[0] + 7) >> 3) + blocks[1];
    }
}
