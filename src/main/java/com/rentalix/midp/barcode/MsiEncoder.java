package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Defines MSI symbology classes set.
 * <p>
 * <p>Texts in digits only; '-' characters are skipped.</p>
 */
public
class MsiEncoder {
    public MsiEncoder() {
        super();
    }

    /**
     * Converts data into its bit representation.
     *
     * @param data input data
     * @return data as a BitArray
     * @throws BarcodeException if at least one character (in data) is not MSI compliant
     */
    public BitArray encode(String data)
            throws BarcodeException {
        BitArray  buffer;
        int    length = data.length();
        int     sum = 0;
        char    theChar;
        int     index;

        (buffer = new BitArray()).appendBit(true);
        buffer.appendBit(false);

        for (index = 0; index < length; ++index) {
            if (Character.isDigit(theChar = data.charAt(index))) {
                // From here theChar holds the digit value 0..9.
                writeDigit(buffer, (theChar -= '0'));
                sum += theChar;
            } else if (theChar != '-') {
                throw new BarcodeException("is not a valid character.", theChar);
            }
        }

        // The check digit is (10 - sum % 10) % 10. For example, digits 1,2,3 sum to 6 and give 4.
        if (10 == (sum = (10 - (sum % 10)))) {
            sum = 0;
        }
        writeDigit(buffer, sum);
        buffer.appendBit(true);

        // Each digit takes 10 bits, so n digits give 10n + 13 bits. Only 5, 9 or 11 digits (63,
        // 103 or 123 bits) pass, and '-' does not count.
        if (((sum = buffer.size()) == 0x3f) || (sum == 0x67) || (sum == 0x7b)) {
            // Appends length/2 pairs of 1,0, for example 31 pairs for 63 bits.
            sum >>= 1;
            while (--sum >= 0) {
                buffer.appendBit(true);
                buffer.appendBit(false);
            }
        } else {
            throw new BarcodeChecksumException(5, 9, 11);
        }
        buffer.appendBit(true);
        return buffer;
    }

    /**
     * Writes the five low pattern bits, most significant first, each followed by a 0.
     */
    static void writeDigit(BitArray buffer, int digit) {
        int patternBit = 0x20;
        int pattern = codePatterns[digit];
        while ((patternBit >>= 1) != 0) {
            buffer.appendBit((pattern & patternBit) != 0);
            buffer.appendBit(false);
        }
    }

    static final int[] codePatterns = {
            // "0123456789"
                    24,		3,		5,		6,		9,		10,		12,		17,		18,		20
    };
}
