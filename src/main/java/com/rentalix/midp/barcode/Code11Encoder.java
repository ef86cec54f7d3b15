package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Defines the Code 11 symbology classes set.
 */
public class Code11Encoder {
    public Code11Encoder() {
        super();
    }

    /**
     * Converts data into its bit representation.
     *
     * @param data input data
     * @return data as a BitArray
     * @throws BarcodeException if at least one character (in data) is not Code 11 compliant
     */
    public BitArray encode(String data)
            throws BarcodeException {
        BitArray      buffer;
        int		length = data.length();
        char	theChar;
        int		digit;
        int		index;

        int		sumC = 0;
        int		sumK = 0;
        // C weights cycle 10..1 and K weights 9..1, so the last digit gets weights 1 and 2. For
        // example, length 3 gives 3,2,1 and 4,3,2, which leaves K weight 1 for the C digit.
        int		weightC = length%10;
        int		weightK = (length+1)%9;

        writeSymbol(buffer = new BitArray(), 0x00b2);
        for (index = 0; index < length; ++index) {
            // '-' has value 10.
            if ((digit = "0123456789-".indexOf(theChar = data.charAt(index))) == -1) {
                throw new BarcodeException("is not a valid character.", theChar);
            }
            if (weightC == 0) {
                weightC = 10;
            }
            if (weightK == 0) {
                weightK = 9;
            }
            sumC += digit*weightC--;
            sumK += digit*weightK--;
            writeSymbol(buffer, codePatterns[digit]);
        }

        digit = sumC%11;
        writeSymbol(buffer, codePatterns[digit]);
        // The K check digit is written only for data of 10 or more characters.
        if (length >= 10) {
            writeSymbol(buffer, codePatterns[(sumK + digit )%11]);
        }
        writeSymbol(buffer, 0x00b2);
        return buffer;
    }

    static void writeSymbol(BitArray buffer, int pattern) {
        // The width comes from the value: 214 takes 8 bits and 86 takes 7.
        buffer.appendBits(pattern, (pattern > 0x78) ? 8 : 7);
    }

    static final int[] codePatterns = {
        // "0123456789-"
                86,	214,	150,	202,	182,	218,	154,	166,	210,	106,	90
    };
}
