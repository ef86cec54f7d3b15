package com.rentalix.midp.barcode;

final class BarcodeTables3 {

    final static char[][] charTables = {
    };

    final static short[][] shortTables = {
    };

}
