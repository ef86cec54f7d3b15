package com.rentalix.midp.barcode;

/**
 * Settings and results of one Micro QR encoding: the mode (1 numeric, 2 alphanumeric, 4 byte,
 * 8 kanji) and level asked for and used, then the symbol the writer built.
 */
public class BarcodeContext {
	int encodingMode = 4;
	char correctionLevel = 'L';
	int version;
	int maskPattern;
	int codewordCount;
	int dataCodewordCount;
	// width in modules
	int width;
}
