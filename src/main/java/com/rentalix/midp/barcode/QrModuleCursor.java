package com.rentalix.midp.barcode;

/** Module cursor walking the module positions of a Qr symbol.
 * <pre>
 *  A code below 0xfc00 is a module index (column = code % size, row = code / size).
 *  A code from 0xfc00 up holds an operation in its high byte
 *  and a repeat count in its low byte.
 * </pre>
 */
public final class QrModuleCursor {
    public int column, row, stepCount;
    private int size, codeIndex, opType, baseColumn, baseRow, remaining;
    private char[] codes;

    public QrModuleCursor(int size, char[] codes) {
        super();
        this.size = size;
        this.codes = codes;
    }

    /**
     * Positions to next module.
     * @return false when no module is left
     */
    final public boolean advance() {
        // An operation's count c includes the base module already returned: c modules up or down a
        // column, or c rows of two modules with the right column first.
        if (remaining == 0) {
            if (codeIndex >= codes.length) {
                return false;
            }
            char c;
            // For example, size 21 and code 440 give column 20, row 20.
            if ((c = codes[codeIndex++]) < 0xfc00) {
                stepCount++;
                baseColumn = (column = c % size);
                baseRow  = (row = c / size);
                return true;
            }
            remaining = (c & 0xff);
            opType = (c - remaining);
            switch (opType) {
                default:
                    throw new RuntimeException("Invalid code.");
                case 0xfc00: // going down
                    column = baseColumn;
                    row = ++baseRow;
                    break;
                case 0xfd00: // going up
                    column = baseColumn;
                    row = --baseRow;
                    break;
                case 0xfe00:
                case 0xff00: // two modules per row
                    remaining <<= 1;
                    column = baseColumn - 1;
                    row  = baseRow;
                    break;
            }
            // The operation's first step is returned now, hence 2 less.
            remaining -= 2;
        } else {
            --remaining;
            switch (opType) {
                default: // going down
                    column = baseColumn;
                    row = ++baseRow;
                    break;
                case 0xfd00: // going up
                    column = baseColumn;
                    row = --baseRow;
                    break;
                case 0xfe00: // two modules per row, going down
                    // An odd remaining moves to the next row in the right column; an even one
                    // takes the left column of the same row.
                    if ((remaining & 1) == 1) {
                        column = baseColumn;
                        row = ++baseRow;
                    } else {
                        column = baseColumn - 1;
                        row  = baseRow;
                    }
                    break;
                case 0xff00: // two modules per row, going up
                    if ((remaining & 1) == 1) {
                        column = baseColumn;
                        row = --baseRow;
                    } else {
                        column = baseColumn - 1;
                        row  = baseRow;
                    }
                    break;
            }
        }
        // stepCount counts every module returned, including absolute codes.
        stepCount++;
        return true;
    }

    /**
     * Placement codes for a symbol: walks the column pairs from the right, upward first, skipping
     * reserved modules, and writes runs as the operations advance reads back.
     * @param reserved true for function and format modules, indexed column + row * size
     */
    static char[] codes(int size, boolean[] reserved) {
        int[] walk = new int[size * size];
        int n = 0, x, y, k;
        for (int right = size - 1, up = 1; right > 0; right -= 2, up ^= 1) {
            // A column reserved from top to bottom (the timing column 6) is stepped over.
            for (y = 0; (y < size) && reserved[right + y * size]; ++y) {
            }
            if (y == size) {
                --right;
            }
            for (k = 0; k < size; ++k) {
                y = (up == 1) ? size - 1 - k : k;
                for (x = right; x > right - 2; --x) {
                    if (!reserved[x + y * size]) {
                        walk[n++] = x + y * size;
                    }
                }
            }
        }
        StringBuffer codes = new StringBuffer();
        int i = 0, c, d;
        while (i < n) {
            int bx = walk[i] % size, by = walk[i++] / size;
            codes.append((char) (bx + by * size));
            // A two module run starts only right after the base module itself was returned.
            boolean pair = true;
            while (i < n) {
                if (pair && (walk[i] == bx - 1 + by * size)) {
                    d = ((i + 1 < n) && (walk[i + 1] == bx + (by + 1) * size)) ? 1 : -1;
                    for (c = 1, ++i; (i + 1 < n) && (walk[i] == bx + (by + d) * size)
                            && (walk[i + 1] == bx - 1 + (by + d) * size); i += 2, ++c) {
                        by += d;
                    }
                    codes.append((char) (((d < 0) ? 0xff00 : 0xfe00) | c));
                    pair = false;
                } else if ((walk[i] == bx + (by + 1) * size) || (walk[i] == bx + (by - 1) * size)) {
                    d = (walk[i] > bx + by * size) ? 1 : -1;
                    for (c = 1; (i < n) && (walk[i] == bx + (by + d) * size); ++i, ++c) {
                        by += d;
                    }
                    codes.append((char) (((d < 0) ? 0xfd00 : 0xfc00) | c));
                    pair = true;
                } else {
                    break;
                }
            }
        }
        return codes.toString().toCharArray();
    }
}
