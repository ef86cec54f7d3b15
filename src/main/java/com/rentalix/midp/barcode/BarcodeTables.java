package com.rentalix.midp.barcode;

final class BarcodeTables {

    // Rows 29 to 34, laid out as RowTablePartA's.
    static final short[][] shortTables = new short[][] {
        {6, 30, 54, 78, 102, 126}, {6, 26, 52, 78, 104, 130}, {6, 30, 56, 82, 108, 134},
        {6, 34, 60, 86, 112, 138}, {6, 30, 58, 86, 114, 142}, {6, 34, 62, 90, 118, 146}
    };
    static final char[][] charTables = RowTablePartA.placements(29, shortTables);
}
