package com.rentalix.midp.barcode;

/**
 * Symbol tables for the rows 1 to 20. Compiling shell until the QR Code type is built.
 */
final class RowTablePartA {
	static final char[][] charTables = {};
	static final short[][] shortTables = {};
}
