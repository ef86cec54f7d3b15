package com.rentalix.midp.barcode;

import com.rentalix.midp.io.BitArray;

/**
 * Base of the Qr symbology: places the data modules and selects the mask.
 */
public abstract class QrEncoder {
    /**
     * Number of valid versions.
     */
    abstract int getVersionCount();

    /**
     * Mask pattern reference for given mask number.
     */
    abstract int getMaskPattern(int mask);

    /**
     * Size of image for given version number.
     * @param version version number
     */
    abstract int getSize(int version);

    /**
     * Function pattern, functional and format modules for given version number.
     * @param version version number
     */
    abstract BitArray buildFunctionPattern(int version);

    /**
     * the bits to write the encoded mode.
     */
    abstract int getModeIndicatorBits(int mode);

    /**
     * Build a Qr data stream.
     *
     * @param version  version number: -1 for calculate one
     * @param ecLevel  ECC level
     * @param mode     mode of encoding
     * @param length   data length in bits
     * @param count    value of the character count indicator
     * @param segment  structured append information (0 for none)
     * @param context  receives the calculated version
     * @return encoded data in a bits stream
     * @throws BarcodeVersionException if no version can contain that many data
     */
    abstract BitArray buildSegment(int version, int ecLevel, int mode, int length, int count, int segment, BarcodeContextWriter context)
            throws BarcodeVersionException;

    /**
     * Put format bit rows and columns.
     * @param buffer  BitArray
     * @param version version number
     * @param ecLevel ECC level
     * @param mask    mask number
     */
    abstract void writeFormatInfo(BitArray buffer, int version, int ecLevel, int mask);

    /**
     * Selects the mask with the lowest penalty.
     */
    abstract int selectMask(byte[][] matrix, int moduleCount);

    abstract char[] getPlacementCodes(int version);

    /**
     * Contains information to split data-stream into blocks and add ECC bytes.
     */
    abstract char[] getBlockInfo(int versionIndex, int ecLevel);

    /**
     * Number of codewords after error correction coding: data and error correction together.
     */
    abstract public int getTotalCodewordCount(int version);

    /**
     * Encodes into standard data stream.
     *
     * @param data		byte data
     * @param version	code version
     * @param ecLevel	ecc level
     * @param context	receives the mask pattern
     * @return standard encoded data
     */
    final BitArray encode(byte[] data, int version, int ecLevel, BarcodeContextWriter context)
            throws BarcodeVersionException {
        // version sensible fields
        int halfCodeword, size = getSize(version);
        // Here version is one based; element 0 is the data capacity in bits.
        char dataBits = getBlockInfo(version - 1, ecLevel)[0];
        // set when the data bits are not a multiple of 8
        halfCodeword = (((dataBits & 7) == 0) ? 0 : 1);

        // data to hold the bits
        int length;
        if ((length = data.length) == 0) {
            throw new BarcodeVersionException("Can't encode");
        }

        int bit;
        int index;
        int mask;
        int value;

        int bytes = (dataBits >> 3);
        int w;

        QrModuleCursor cursor = new QrModuleCursor(size, getPlacementCodes(version));
        byte[][] modules = new byte[size][size];

        for (index = 0; index < length; ++index) {
            bit = 128;
            // When capacity is not a whole number of bytes, codewords from index dataBits/8 on are
            // built across byte halves, and the last one writes only 4 modules.
            if ((halfCodeword != 0) && (index >= bytes)) {
                // from the short codeword on: its 4 bits (the high half of its byte), or the low
                // half of a later byte, then the high half of the next byte
                if ((index + 1) < length) {
                    value = (((index == bytes) ? data[index] : data[index] << 4) & 240) | ((data[index + 1] >> 4) & 15);
                } else {
                    bit = 8;
                    value = data[index];
                }
            } else {
                value = data[index] & 255;
            }
            for (; bit > 0; bit >>= 1) {
                // Running out of module positions means the data does not fit this version.
                if (!cursor.advance()) {
                    throw new BarcodeVersionException("Version number too small for that many data");
                }
                // All 8 masks are stored per module: flags for a 1 bit, their complement for a 0.
                mask = maskFlags(cursor.column, cursor.row);
                modules[cursor.column][cursor.row] = (byte) (((value & bit) == 0) ? ~mask : mask);
            }
        }

        // remaining modules
        while (cursor.advance()) {
            // Modules past the data are remainder bits, stored as 0 bits.
            modules[cursor.column][cursor.row] = (byte) ~maskFlags(cursor.column, cursor.row);
        }

        mask = selectMask(modules, cursor.stepCount);
        // Mask m is read from bit 7 - m, matching selectMask's numbering.
        bit = 128 >> mask;

        BitArray buffer = buildFunctionPattern(version);

        // other bits
        for (index = 0, w = 0; w < size; ++w) {
            // modules is indexed [column][row], and the buffer bit is column + row * size. Bits
            // are only set, so they add to the function pattern.
            for (int x = 0; x < size; ++x, ++index) {
                if ((modules[x][w] & bit) != 0) {
                    buffer.set(index);
                }
            }
        }
        writeFormatInfo(buffer, version, ecLevel, mask);
        context.setMaskPattern(getMaskPattern(mask));
        return buffer;
    }

    /**
     * Packs the conditions of the eight mask patterns for a module into one byte.
     */
    private static int maskFlags(int x, int y) {
        // Bit 7 - m is set when mask m's condition is non-zero, that is, when the module is not
        // inverted. For example, bit 7 is (x + y) & 1 for mask 0.
        int value = x * y;
        int flags = 0;
        if (((value & 1) + value % 3) != 0) {
            flags = 4;
        }
        if ((x + y) % 3 != 0) {
            flags |= 0x10;
        }
        if (x % 3 != 0) {
            flags |= 0x20;
        }
        return flags
                | (((x + y) & 1) << 7)
                | ((y & 1) << 6)
                | ((((y >> 1) + x / 3) & 1) << 3)
                | ((((value & 1) + value % 3) & 1) << 1)
                | ((value % 3 + ((x + y) & 1)) & 1);
    }
}
