package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Defines Codabar symbology classes set.
 */
public class CodabarEncoder {
    public CodabarEncoder() {
        super();
    }

    /**
     * Converts data into its bit representation.
     *
     * @param data input data
     * @return data as a BitArray
     * @throws BarcodeException if at least one character (in data) is not Codabar compliant
     */
    public BitArray encode(String data)
            throws BarcodeException {
        BitArray      buffer = new BitArray();
        int		start = 0;
        int		length = data.length();

        // Empty data throws StringIndexOutOfBoundsException here.
        char start_stop = toStartStopChar(data.charAt(0));
        char stop_start = toStartStopChar(data.charAt(length - 1));

        // A leading start/stop letter or alias is used and skipped, otherwise 'A' is used. A
        // trailing one works the same way, with 'C' as the default. A single such character serves
        // as both.
        if (start_stop == 0) {
            // missing start character
            start_stop = 'A';
        } else {
            start = 1;
        }
        if (stop_start == 0) {
            // missing stop character
            stop_start = 'C';
        } else {
            --length;
        }
        char[] response = new char[3 + (length - start)];
        int		index;
        int     sym = 0;

        writeChar(buffer, start_stop);
        // A single 0 bit follows the start character only.
        buffer.appendBits(0, 1);
        response[sym] = start_stop;
        for (index = start; index < length; ++index) {
            // Spaces and tabs inside the data are skipped.
            if (((start_stop = data.charAt(index))  != ' ') && (start_stop  != '\t')) {
                // Start/stop letters and their aliases may not appear inside the data.
                if (toStartStopChar(start_stop) != 0) {
                    throw new BarcodeException("is not a valid character.", start_stop);
                }
                writeChar(buffer, start_stop);
                response[++sym] = start_stop;
            }
        }

        writeChar(buffer, stop_start);
        response[++sym] = stop_start;
        new String(response, 0, sym + 1);
        return buffer;
    }

    // maps a start/stop character (or its alias) to its canonical form, 0 if none
    private static char toStartStopChar(char c) {
        // '*', 'e', 't' and 'n' are accepted as aliases of C, D, A and B.
        switch (c) {
            default: return 0;
            case '*':
            case 'C':
            case 'c': return 'C';
            case 'D':
            case 'd':
            case 'e': return 'D';
            case 't':
            case 'A':
            case 'a': return 'A';
            case 'n':
            case 'B':
            case 'b': return 'B';
        }
    }

    /**
     * Writes a character pattern.
     *
     * @param buffer BitArray to write into
     * @param c input char
     * @throws BarcodeException if char is not Codabar compliant
     */
    static void writeChar(BitArray buffer, char c)
            throws BarcodeException {
        final int pattern;
        final int index;
        if ((index = "0123456789-$:/.+ABCD".indexOf(c)) == -1) {
            throw new BarcodeException("is not a valid character.", c);
        }
        // The width follows the value: 714 takes 10 bits, 1718 takes 11.
        if (((pattern = codePatterns[index]) > 1000)) {
            buffer.appendBits(pattern, 11);
        } else {
            buffer.appendBits(pattern, 10);
        }
    }

    static final int[] codePatterns = {
            // 0123456789-$:/.+ABCD
            678,	690,	662,   810,	   722,	   850,	   598,	602,
            618,	842,	666,   714,	  1718,	  1750,   1754, 1462,
            713,	587,	659,   665
    };
}
