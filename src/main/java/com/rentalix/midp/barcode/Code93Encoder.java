package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Defines the Code 93 symbology classes set.
 *
 * @see Code93Writer
 */
public class Code93Encoder {
    public Code93Encoder() {
        super();
    }

    /**
     * Converts data into its bit representation.
     *
     * @param data input data
     * @return data as a BitArray
     * @throws BarcodeException if at least one character (in data) is not Code 93 compliant
     */
    public BitArray encode(String data)
            throws BarcodeException {
        BitArray buffer;
        byte value;
        // convert the data into symbol values
        byte[] values = toBytes(data);
        int	length = values.length;
        // Both check weights count down and wrap, starting so the last data value gets weight 1 in
        // the first sum and 2 in the second. For example, 3 values get weights 3,2,1 and 4,3,2.
        int     weightFirst = length % 20;
        int		weightSecond = (length + 1) % 15;

        int		sumFirst = 0;
        int		sumSecond = 0;
        int		index;

        (buffer = new BitArray()).appendBits(350, 9);

        for (index = 0; index < length; ++index) {
            // A weight that has counted down to 0 restarts at 20, and at 15 for the second sum.
            if (weightFirst == 0) {
                weightFirst = 20;
            }
            if (weightSecond == 0) {
                weightSecond = 15;
            }
            // Each value must lie in 0..46, the index range of codePatterns.
            sumFirst  += (value = values[index]) * weightFirst--;
            sumSecond += value * weightSecond--;
            buffer.appendBits(codePatterns[value], 9);
        }

        index = sumFirst % 47;
        // The second check includes the first check value with weight 1, so it must be computed
        // after it.
        sumFirst = (index + sumSecond) % 47;
        buffer.appendBits(codePatterns[index], 9);
        buffer.appendBits(codePatterns[sumFirst], 9);
        // The closing pattern is 10 bits wide, one more than every other symbol.
        buffer.appendBits(701, 10);
        return buffer;
    }

    byte[] toBytes(String src)
            throws BarcodeException {
        return Code93Writer.toIndices(src);
    }

    static final int[] codePatterns = {
        //	 0		 1		  2		   3		4		 5		  6		   7
            276,	328,	324,	322,	296,	292,	290,	336,	// 0
            274,	266,	424,	420,	418,	404,	402,	394,	// 8
            360,	356,	354,	308,	282,	344,	332,	326,	// 16
            300,	278,	436,	434,	428,	422,	406,	410,	// 24
            364,	358,	310,	314,	302,	468,	466,	458,	// 32
            366,	374,	430,	294,	474,	470,	306
    };
}
