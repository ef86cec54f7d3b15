package com.rentalix.midp.barcode;

/**
 * Symbol tables for the QR Code versions 1 to 40: alignment pattern centres and placement codes.
 * The first and last centres are the finder pattern rows; version 1 has no alignment pattern.
 */
final class BarcodeTables {

    static final short[][] alignmentCentres1To20 = {
        {6, 14}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42},
        {6, 26, 46}, {6, 28, 50}, {6, 30, 54}, {6, 32, 58}, {6, 34, 62}, {6, 26, 46, 66},
        {6, 26, 48, 70}, {6, 26, 50, 74}, {6, 30, 54, 78}, {6, 30, 56, 82}, {6, 30, 58, 86},
        {6, 34, 62, 90}
    };
    // Declared after the centres, which it is computed from.
    static final char[][] placementCodes1To20 = placements(1, alignmentCentres1To20);

    static final short[][] alignmentCentres21To28 = {
        {6, 28, 50, 72, 94}, {6, 26, 50, 74, 98}, {6, 30, 54, 78, 102}, {6, 28, 54, 80, 106},
        {6, 32, 58, 84, 110}, {6, 30, 58, 86, 114}, {6, 34, 62, 90, 118}, {6, 26, 50, 74, 98, 122}
    };
    static final char[][] placementCodes21To28 = placements(21, alignmentCentres21To28);

    static final short[][] alignmentCentres29To34 = new short[][] {
        {6, 30, 54, 78, 102, 126}, {6, 26, 52, 78, 104, 130}, {6, 30, 56, 82, 108, 134},
        {6, 34, 60, 86, 112, 138}, {6, 30, 58, 86, 114, 142}, {6, 34, 62, 90, 118, 146}
    };
    static final char[][] placementCodes29To34 = placements(29, alignmentCentres29To34);

    static final short[][] alignmentCentres35To40 = {
        {6, 30, 54, 78, 102, 126, 150}, {6, 24, 50, 76, 102, 128, 154},
        {6, 28, 54, 80, 106, 132, 158}, {6, 32, 58, 84, 110, 136, 162},
        {6, 26, 54, 82, 110, 138, 166}, {6, 30, 58, 86, 114, 142, 170}
    };
    static final char[][] placementCodes35To40 = placements(35, alignmentCentres35To40);

    /**
     * Placement codes of the versions from first on: every module outside the finder, separator,
     * format, timing, alignment and version information areas.
     */
    static char[][] placements(final int first, final short[][] centres) {
        final char[][] codes = new char[centres.length][];
        for (int i = 0; i < codes.length; ++i) {
            final int version = first + i, size = version * 4 + 17;
            final short[] p = centres[i];
            final int last = p.length - 1;
            final boolean[] r = new boolean[size * size];
            reserve(r, size, 0, 0, 9, 9);
            reserve(r, size, size - 8, 0, 8, 9);
            reserve(r, size, 0, size - 8, 9, 8);
            reserve(r, size, 6, 0, 1, size);
            reserve(r, size, 0, 6, size, 1);
            for (int n = 0; n <= last; ++n) {
                for (int m = 0; m <= last; ++m) {
                    // The three finder corners carry no alignment pattern.
                    if ((version > 1) && ((m != 0) || ((n != 0) && (n != last))) && ((m != last) || (n != 0))) {
                        reserve(r, size, p[n] - 2, p[m] - 2, 5, 5);
                    }
                }
            }
            if (version > 6) {
                reserve(r, size, size - 11, 0, 3, 6);
                reserve(r, size, 0, size - 11, 6, 3);
            }
            codes[i] = QrModuleCursor.codes(size, r);
        }
        return codes;
    }

    /** Marks a w by h area at column x, row y. */
    static void reserve(final boolean[] r, final int size, final int x, final int y, final int w, final int h) {
        for (int j = y; j < y + h; ++j) {
            for (int k = x; k < x + w; ++k) {
                r[k + j * size] = true;
            }
        }
    }
}
