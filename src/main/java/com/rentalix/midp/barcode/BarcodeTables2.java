package com.rentalix.midp.barcode;

final class BarcodeTables2 {
	static final char[][] charTables = {
	};
	static final short[][] shortTables = {
	};
}
