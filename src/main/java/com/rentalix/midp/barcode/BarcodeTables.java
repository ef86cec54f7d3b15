package com.rentalix.midp.barcode;

final class BarcodeTables {

    static final char[][] charTables = new char[][] {};
    static final short[][] shortTables = new short[][] {};
}
