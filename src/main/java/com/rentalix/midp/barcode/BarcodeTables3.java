package com.rentalix.midp.barcode;

final class BarcodeTables3 {

    // Rows 35 to 40, laid out as RowTablePartA's.
    final static short[][] shortTables = {
        {6, 30, 54, 78, 102, 126, 150}, {6, 24, 50, 76, 102, 128, 154},
        {6, 28, 54, 80, 106, 132, 158}, {6, 32, 58, 84, 110, 136, 162},
        {6, 26, 54, 82, 110, 138, 166}, {6, 30, 58, 86, 114, 142, 170}
    };

    final static char[][] charTables = RowTablePartA.placements(35, shortTables);

}
