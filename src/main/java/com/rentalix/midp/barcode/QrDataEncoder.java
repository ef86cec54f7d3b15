package com.rentalix.midp.barcode;

import com.rentalix.midp.encoder.ReedSolomonEncoder;
import com.rentalix.midp.io.BitArray;

import java.io.UnsupportedEncodingException;

/**
 * Mode encoding shared by the QR Code and Micro QR Code writers. Modes are 1 numeric,
 * 2 alphanumeric, 4 byte and 8 kanji.
 */
final class QrDataEncoder {

    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    /**
     * The mode asked for when the text fits its character set, else the smallest mode holding it.
     */
    static int chooseMode(String text, int mode) {
        if (fits(text, mode)) {
            return mode;
        }
        return fits(text, 1) ? 1 : fits(text, 2) ? 2 : 4;
    }

    private static boolean fits(String text, int mode) {
        if (mode == 4) {
            return true;
        }
        if (mode == 8) {
            return kanji(text) != null;
        }
        for (int i = 0; i < text.length(); ++i) {
            int value = ALPHANUMERIC.indexOf(text.charAt(i));
            if ((value < 0) || ((mode == 1) && (value > 9))) {
                return false;
            }
        }
        return (mode == 1) || (mode == 2);
    }

    /**
     * Shift JIS bytes of the text, or null when a character is not one of the double byte ones
     * kanji mode holds (0x8140 to 0x9ffc and 0xe040 to 0xebbf).
     */
    private static byte[] kanji(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("Shift_JIS");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // A character Shift JIS lacks becomes a one byte '?'.
        if (bytes.length != 2 * text.length()) {
            return null;
        }
        for (int i = 0; i < bytes.length; i += 2) {
            int c = ((bytes[i] & 255) << 8) | (bytes[i + 1] & 255);
            if ((c < 0x8140) || ((c > 0x9ffc) && (c < 0xe040)) || (c > 0xebbf)) {
                return null;
            }
        }
        return bytes;
    }

    /**
     * Appends the data bits of the text in the mode.
     * @return the value of the character count indicator
     */
    static int append(BitArray bits, String text, int mode) {
        int n = text.length(), i, j, k, value;
        if ((mode == 1) || (mode == 2)) {
            // Digits go in threes into 10 bits (two into 7, one into 4), and alphanumeric
            // characters in pairs into 11 bits (one into 6).
            int group = 4 - mode;
            for (i = 0; i < n; i += group) {
                k = Math.min(group, n - i);
                for (value = 0, j = i; j < i + k; ++j) {
                    value = value * ((mode == 1) ? 10 : 45) + ALPHANUMERIC.indexOf(text.charAt(j));
                }
                bits.appendBits(value, (mode == 1) ? 3 * k + 1 : 5 * k + 1);
            }
            return n;
        }
        byte[] bytes;
        if (mode == 8) {
            bytes = kanji(text);
            // 0x8140 and up less 0x8140, 0xe040 and up less 0xc140; then the high byte times
            // 0xc0 plus the low byte, in 13 bits.
            for (i = 0; i < bytes.length; i += 2) {
                value = (((bytes[i] & 255) << 8) | (bytes[i + 1] & 255)) - (((bytes[i] & 255) < 0xe0) ? 0x8140 : 0xc140);
                bits.appendBits((value >> 8) * 0xc0 + (value & 255), 13);
            }
            return n;
        }
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        for (i = 0; i < bytes.length; ++i) {
            bits.appendBits(bytes[i], 8);
        }
        return bytes.length;
    }

    /**
     * Joins header and data, adds the terminator, padding and error correction, and returns the
     * codewords in symbol order: the blocks' data codewords interleaved, then their error
     * correction codewords. A capacity 4 bits short of whole bytes (Micro QR M1, M3) ends in a
     * half codeword, kept in the high bits of its byte.
     *
     * @param blockInfo  capacity in bits, error correction codewords per block, blocks of the first
     *                   group, their data codewords, blocks of the second group (one more each)
     * @param terminator length of the terminator in bits
     */
    static byte[] codewords(BitArray header, BitArray data, char[] blockInfo, int terminator) {
        int capacity = blockInfo[0], i, j;
        for (i = 0; i < data.size(); ++i) {
            header.appendBit(data.get(i));
        }
        // The terminator is cut short where the capacity ends.
        for (i = 0; (i < terminator) && (header.size() < capacity); ++i) {
            header.appendBit(false);
        }
        while (((header.size() & 7) != 0) && (header.size() < capacity)) {
            header.appendBit(false);
        }
        for (i = 0xec; header.size() + 8 <= capacity; i ^= 0xec ^ 0x11) {
            header.appendBits(i, 8);
        }
        // A half codeword of padding is 0000.
        while (header.size() < capacity) {
            header.appendBit(false);
        }
        int dataCount = (capacity + 7) >> 3;
        byte[] codewords = new byte[dataCount];
        for (i = 0; i < capacity; ++i) {
            if (header.get(i)) {
                codewords[i >> 3] |= 0x80 >> (i & 7);
            }
        }
        int ecc = blockInfo[1], shortBlocks = blockInfo[2], shortData = blockInfo[3];
        int blocks = shortBlocks + blockInfo[4];
        byte[] result = new byte[dataCount + blocks * ecc];
        byte[] check = new byte[blocks * ecc];
        ReedSolomonEncoder rs = new ReedSolomonEncoder(8, 0x11d, 0, 1);
        for (int block = 0, offset = 0, length; block < blocks; ++block, offset += length) {
            length = (block < shortBlocks) ? shortData : shortData + 1;
            rs.encode(codewords, offset, length, check, block * ecc, ecc);
            // The last codeword of a long block follows the others' last ones.
            for (j = 0; j < length; ++j) {
                result[j * blocks + block - ((j == shortData) ? shortBlocks : 0)] = codewords[offset + j];
            }
            for (j = 0; j < ecc; ++j) {
                result[dataCount + j * blocks + block] = check[block * ecc + j];
            }
        }
        return result;
    }
}
