package com.rentalix.midp.barcode;

final class BarcodeTables2 {
	// Rows 21 to 28, laid out as RowTablePartA's.
	static final short[][] shortTables = {
		{6, 28, 50, 72, 94}, {6, 26, 50, 74, 98}, {6, 30, 54, 78, 102}, {6, 28, 54, 80, 106},
		{6, 32, 58, 84, 110}, {6, 30, 58, 86, 114}, {6, 34, 62, 90, 118}, {6, 26, 50, 74, 98, 122}
	};
	static final char[][] charTables = RowTablePartA.placements (21, shortTables);
}
