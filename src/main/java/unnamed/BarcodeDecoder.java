package unnamed;

import com.rentalix.midp.io.BitArray;

/**
 * Encoders used by the panels. getCount reports the stored count from the latest encoding.
 */
interface BarcodeDecoder {

    /** Encode the input string argument into a bar matrix. */
    BitArray encode(
        String s) throws Exception;

    /** Returns the count stored by the last encoding. */
    int getCount();
}
