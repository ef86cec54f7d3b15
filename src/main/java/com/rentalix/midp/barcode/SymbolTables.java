package com.rentalix.midp.barcode;

/**
 * Symbol tables for the rows above 20.
 */
public final class SymbolTables extends SymbolTableBase
{
	private static final int[] ROW_WIDTHS = {};
	private static final char[] CHARS = {};
	private static final char[][][] TABLE;

	static {
		char[] cells = {};
		TABLE = new char[][][]{};
	}

	/**
	 * @param i row number
	 * @return a character row
	 */
	final char[] getCharRow (final int i) {
		return (i < 21) ?
			RowTablePartA.charTables[i - 1] :
			(i < 29) ? BarcodeTables2.charTables[i - 21] :
			(i < 35) ? BarcodeTables.charTables[i - 29] :
			(i < 41) ? BarcodeTables3.charTables[i - 35] :
			null;
	}

	/**
	 * @param rowIndex row index
	 * @param value value in the row
	 * @return a character cell
	 */
	final char[] getCharCell (final int rowIndex, final int value) {
		if (rowIndex < 20) {
			return super.getCharCell (rowIndex, value);
		}
		return TABLE[rowIndex - 20][value];
	}

	/**
	 * @param i row number
	 * @return a short row
	 */
	final short[] getShortRow (final int i) {
		return (i < 21) ?
			RowTablePartA.shortTables[i - 1] :
			(i < 29) ? BarcodeTables2.shortTables[i - 21] :
			(i < 35) ? BarcodeTables.shortTables[i - 29] :
			(i < 41) ? BarcodeTables3.shortTables[i - 35] :
			null;
	}

	final int getWidth (int i) {
		return (i > 20) ?
			ROW_WIDTHS[i - 21] :
			super.getWidth (i);
	}

	/**
	 * @param index within CHARS, offset by 20
	 * @return the value at that index
	 */
	public final int getValue (final int index) {
		return (index < 20) ?
			super.getValue (index) :
			CHARS[index - 20];
	}

	/**
	 * The highest symbol table number.
	 * @return the largest row number
	 */
	final int getMaxCount() {
		return 40;
	}
}
